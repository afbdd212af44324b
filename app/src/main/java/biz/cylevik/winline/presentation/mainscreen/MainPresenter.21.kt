package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.battle_pass.CheckIsUserRegisterOnSeason
import biz.cylevik.winline.data.battle_pass.GetLocalOrNewActiveSeason
import biz.cylevik.winline.data.battle_pass.GetMyActiveSeasonLocal
import biz.cylevik.winline.data.battle_pass.SendMarkLevelChangeNotified
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.BattlePassActiveSeason
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.BattlePassMyActiveSeason
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

class MainPresenter(
    private val appRepository: AppRepository,
    private val getMyActiveSeasonLocal: GetMyActiveSeasonLocal,
    private val getLocalOrNewActiveSeason: GetLocalOrNewActiveSeason,
    private val sendMarkLevelChangeNotified: SendMarkLevelChangeNotified,
    private val checkIsUserRegisterOnSeason: CheckIsUserRegisterOnSeason,
    private val view: View
) : DisposablesPresenter() {

    private var isNowLoggedIn = false
    private var profile: Profile? = null

    private var extendedProfile: ExtendedProfile? = null

    private fun loadAnimationVideo(activeSeason: BattlePassActiveSeason) {
        loadResources(activeSeason)

        // Animation video URLs are derived from the loot box image URLs
        activeSeason.result?.levels
            ?.filter { it.lootBox?.imageUrl != null }
            ?.map { it.lootBox?.imageUrl!!.replace(".png", "_animation.mp4") }
            ?.distinct()
            ?.apply {
                view.loadVideosForBattlePass(this)
            }
    }

    fun loadVideo(url: String, filePath: String, fileName: String) {
        disposables += appRepository.loadFile(url, filePath, fileName)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // On success the view decides whether another video is pending; on failure the
                    // chain stops here, so any remaining videos are not requested from this
                    // callback.
                    view.checkNeedLoadNextVideo()
                },
                { it.printStackTrace() }
            )
    }

    private fun loadResources(activeSeason: BattlePassActiveSeason) {
        val imagesLoads = arrayListOf<String>()
        val itemsImages = arrayListOf<String>()
        activeSeason.result?.levels?.forEach { level ->
            if (!level.lootBox?.imageUrl.isNullOrBlank()) {
                imagesLoads.add(level.lootBox?.imageUrl!!)
            }
            level.lootBox?.items?.forEach { item ->
                if (!item.imageUrl.isNullOrBlank()) {
                    itemsImages.add(item.imageUrl!!)
                }
            }
        }

        val resultLoads = arrayListOf<String>()
        // Loot box images are queued before item images; each group is de-duplicated on its own,
        // so a URL found in both groups appears twice.
        resultLoads.addAll(imagesLoads.distinct())
        resultLoads.addAll(itemsImages.distinct())

        view.loadImagesPreload(resultLoads)
    }

    fun sendMarkLevelChangeNotified() {
        // Without a loaded profile the empty string is sent as the login.
        disposables += sendMarkLevelChangeNotified.execute(profile?.digitsLogin ?: "")
            .subscribeOn(WinSchedulers.io)
            .subscribe(
                { },
                { it.printStackTrace() }
            )
    }

    fun openBattlePassFaq(source: String) {
        // Logged-out users skip the season lookup; -1 marks that no level order is known.
        if (!isNowLoggedIn) {
            checkOpenNotAuthBattlePass(source, -1, true)
            return
        }

        disposables += getLocalOrNewActiveSeason.execute()
            .flatMap {
                if (it?.result?.seasonId != null) {
                    checkIsUserRegisterOnSeason.execute(it.result?.seasonId!!)
                        .map { isExist ->
                            it!! to isExist
                        }
                } else {
                    // Without a season id there is nothing to check registration against, so the
                    // chain fails and only the stack trace is printed.
                    Single.error(Exception("BattlePassSeason is null"))
                }
            }
            .flatMap {
                val season = it.first

                // Unregistered users get an empty placeholder so the chain still emits a pair; its
                // null seasonId then never equals the active season's id.
                val myActiveSeasonSingle = if (it.second) {
                    getMyActiveSeasonLocal.execute()
                } else {
                    Single.just(BattlePassMyActiveSeason(null, null, null))
                }

                myActiveSeasonSingle.map { myActiveSeason ->
                    season to myActiveSeason
                }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val activeSeason = it.first
                    val myActiveSeason = it.second

                    // A mismatch means the user's own season data belongs to another season or is
                    // absent (unregistered users get an all-null placeholder), so the main Battle
                    // Pass screen opens instead of the FAQ.
                    if (activeSeason.result?.seasonId != myActiveSeason.result?.seasonId && isNowLoggedIn()) {
                        openBattlePassMain(source, -1)
                        return@subscribe
                    }

                    val seasonId = activeSeason.result?.seasonId
                    // Defaults to level 1 when the season has no levels or the user's current
                    // level is not among them.
                    var levelOrder = 1

                    activeSeason.result?.levels?.let {
                        val currentMyActiveSeasonLevelId = myActiveSeason.result?.currentLevel?.levelId
                        levelOrder =
                            it.firstOrNull { activeSeasonLevel -> activeSeasonLevel.levelId == currentMyActiveSeasonLevelId }?.order
                                ?: 1
                    }

                    view.openBattlePassFaq(
                        seasonId,
                        levelOrder.toString()
                    )
                },
                { it.printStackTrace() }
            )
    }

    fun openBattlePassProfile(source: String) {
        disposables += appRepository.getAppSettings().subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // When Win Pass is disabled in the app settings, nothing opens.
                    if (!it.isWinPassAvailable) {
                        return@subscribe
                    }

                    // A missing profile is treated as unauthorised and routed to the
                    // non-authorised flow without the FAQ.
                    if (getProfile() == null) {
                        checkOpenNotAuthBattlePass(source, -1, needOpenFaq = false)
                    } else {
                        checkOpenAuthBattlePass(source, -1, needOpenProfile = true)
                    }
                },
                { it.printStackTrace() }
            )
    }

    fun openLootBox(source: String) {
        if (!isNowLoggedIn) {
            checkOpenNotAuthBattlePass(source, -1, needOpenFaq = false)
            return
        }

        disposables += getLocalOrNewActiveSeason.execute()
            .flatMap {
                if (it?.result?.seasonId != null) {
                    checkIsUserRegisterOnSeason.execute(it.result?.seasonId!!)
                        .map { isExist ->
                            it!! to isExist
                        }
                } else {
                    Single.error(Exception("BattlePassSeason is null"))
                }
            }
            .flatMap {
                val season = it.first

                val myActiveSeasonSingle = if (it.second) {
                    getMyActiveSeasonLocal.execute()
                } else {
                    Single.just(BattlePassMyActiveSeason(null, null, null))
                }

                myActiveSeasonSingle.map { myActiveSeason ->
                    season to myActiveSeason
                }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val activeSeason = it.first
                    val myActiveSeason = it.second

                    // Only rewards whose status enum ordinal is 0, 1 or 2 count as opened levels,
                    // so reordering that enum's constants changes which levels qualify.
                    val openedLevelIds =
                        myActiveSeason.result?.userRewards?.filter { it.status?.ordinal in 0..2 }
                            ?.map { it.levelId } ?: emptyList()

                    // With no opened levels there is no loot box to show, so the main screen opens
                    // instead.
                    if (openedLevelIds.isEmpty()) {
                        openBattlePassMain(source, -1)
                        return@subscribe
                    }

                    // The highest-order level among the opened ones is chosen; a level with a null
                    // order ranks as 0, so it loses to any positive order.
                    val currentActiveSeasonLevel =
                        activeSeason.result?.levels?.filter { openedLevelIds.contains(it.levelId) }
                            ?.maxBy { it.order ?: 0 }

                    if (currentActiveSeasonLevel == null) {
                        openBattlePassMain(source, -1)
                        return@subscribe
                    }

                    // first throws NoSuchElementException if no reward matches, but the chosen
                    // level came from the same userRewards list, so a match exists; the 0 applies
                    // only when the matched reward's id is null.
                    val userRewardId =
                        myActiveSeason.result?.userRewards?.first { it.levelId == currentActiveSeasonLevel.levelId }?.userRewardId
                            ?: 0
                    currentActiveSeasonLevel.lootBox?.game
                    // -1 stands in when the chosen level has no order.
                    val levelOrder = currentActiveSeasonLevel.order ?: -1
                    val lootBoxImageUrl = currentActiveSeasonLevel.lootBox?.imageUrl ?: ""

                    checkOpenLootBox(
                        levelOrder,
                        userRewardId,
                        lootBoxImageUrl
                    )
                },
                { it.printStackTrace() }
            )
    }

    private fun checkOpenLootBox(levelOrder: Int, userRewardId: Int, lootBoxImageUrl: String) {
        // The loot box opens only for identified users; when the extended profile is null, neither
        // the loot box nor identification is shown.
        if (extendedProfile?.isIdentified == true) {
            view.openLootBox(levelOrder, userRewardId, lootBoxImageUrl)
        } else {
            extendedProfile?.apply { view.showIdentification(this, false) }
        }
    }
}
