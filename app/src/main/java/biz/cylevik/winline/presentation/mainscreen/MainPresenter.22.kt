package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.CheckIsUserRegisterOnSeason
import biz.cylevik.winline.data.battle_pass.GetLocalOrNewActiveSeason
import biz.cylevik.winline.data.battle_pass.GetMyActiveSeasonLocal
import biz.cylevik.winline.data.battle_pass.RegisterOnSeason
import biz.cylevik.winline.data.battle_pass.WinPassDisabledException
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.BattlePassActiveSeason
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.BattlePassMyActiveSeason
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.BattlePassSourceScreen
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

/**
 * Main screen presenter: opens the battle pass flows for
 * authorised and guest users and handles the battle pass registration deeplink.
 */
class MainPresenter(
    val profileRepository: ProfileRepository,
    val appRepository: AppRepository,
    private val battlePassRepository: BattlePassRepository,
    private val getMyActiveSeasonLocal: GetMyActiveSeasonLocal,
    private val getLocalOrNewActiveSeason: GetLocalOrNewActiveSeason,
    private val checkIsUserRegisterOnSeason: CheckIsUserRegisterOnSeason,
    private val registerOnSeason: RegisterOnSeason,
    val view: View,
) : DisposablesPresenter() {

    private var isNowLoggedIn = false

    fun openTaskOfBattlePassMain(source: String) {
        // Guests skip the season lookup and go to the guest flow with order -1.
        if (!isNowLoggedIn) {
            checkOpenNotAuthBattlePass(source, -1, false)
            return
        }
        disposables.plusAssign(
            getLocalOrNewActiveSeason.execute()
                .flatMap {
                    val season = it.result?.seasonId
                    if (season != null) {
                        checkIsUserRegisterOnSeason.execute(season)
                            .map { isRegistered ->
                                Pair(it, isRegistered)
                            }
                    } else {
                        // A season without an id ends the chain in the error handler, which only
                        // logs it, so no screen opens.
                        return@flatMap Single.error<Pair<BattlePassActiveSeason, Boolean>>(
                            Exception(
                                "BattlePassSeason is null"
                            )
                        )
                    }
                }
                .flatMap {
                    val isRegistered = it.second
                    val result = if (isRegistered) {
                        getMyActiveSeasonLocal.execute()
                    } else {
                        // An unregistered user gets an empty season, so the level lookup below
                        // falls back to the first level.
                        Single.just(BattlePassMyActiveSeason(null, null, null))
                    }
                    result.map { seasonMy ->
                        Pair(it.first, seasonMy)
                    }
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val currentSeason = it.first.result
                    val currentUserSeason = it.second.result
                    val currentLevel = currentSeason?.let { season ->
                        val levelId = currentUserSeason?.currentLevel?.levelId
                        val levelForOpen = season.levels?.find { level ->
                            level.levelId == levelId
                        }

                        // If the user's level is not in the season's levels, or the user has no
                        // level, the first level is used; with no levels at all the order becomes
                        // -1.
                        return@let levelForOpen ?: season.levels?.firstOrNull()
                    }

                    // Order -1 is passed when no season or level is found.
                    openBattlePassMain(source, currentLevel?.order ?: -1)
                }, { Timber.e(it) },)
        )
    }

    fun openBattlePassMain(source: String, orderForTask: Int) {
        disposables.plusAssign(
            profileRepository.shortProfile
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Profile data present means an authorised user; otherwise the guest flow
                    // runs.
                    if (it.data != null) {
                        checkOpenAuthBattlePass(source, orderForTask, false)
                    } else {
                        checkOpenNotAuthBattlePass(source, orderForTask, false)
                    }
                }, { Timber.e(it) },)
        )
    }

    private fun checkOpenAuthBattlePass(
        source: String,
        orderForTask: Int,
        needOpenProfile: Boolean,
    ) {
        disposables.plusAssign(
            getLocalOrNewActiveSeason.execute()
                .flatMap {
                    val seasonId = it.result?.seasonId
                    if (seasonId != null) {
                        checkIsUserRegisterOnSeason.execute(seasonId)
                            .map { isRegister ->
                                Pair(it, isRegister)
                            }
                    } else {
                        // A missing season id goes to the error handler, which closes the battle
                        // pass only for WinPassDisabledException, so here nothing opens.
                        return@flatMap Single.error<Pair<BattlePassActiveSeason, Boolean>>(
                            Exception(
                                "BattlePassSeason is null"
                            )
                        )
                    }
                }
                .flatMap {
                    val userIsRegistered = it.second
                    val result = if (userIsRegistered) {
                        getMyActiveSeasonLocal.execute()
                    } else {
                        Single.just(BattlePassMyActiveSeason(null, null, null))
                    }
                    result.map { myBattlePassSeason ->
                        Pair(it.first, myBattlePassSeason)
                    }
                }
                .flatMap {
                    val userSeasonId = it.second.result?.seasonId
                    val currentSeasonId = it.first.result?.seasonId
                    // Actual only when the user's season id matches the current season id and the
                    // time check passes; a null user season against a non-null current one is
                    // never actual.
                    val isActualSeason =
                        (userSeasonId == currentSeasonId && it.first.checkCurrentBattlePassTimeInActiveSeasonDate(
                            false
                        ))
                    Single.just(Pair(it.first, isActualSeason))
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val isActualSeason = it.second
                    val activeSeason = it.first
                    if (isActualSeason) {
                        val profile = getProfile()
                        // A VIP user in the actual season sees story "49820" first, and the target
                        // screen opens from its callback; the early return skips the fallback
                        // below.
                        if (profile?.isVipClient == true) {
                            view.closeBattlePassIfNeed()
                            view.openStoryOnce("49820") {
                                if (needOpenProfile) {
                                    view.openBattlePassProfileFragment(source)
                                } else {
                                    view.openBattlePassMainFragment(orderForTask, source, false)
                                }
                            }
                            return@subscribe
                        }
                    }
                    val currentProfile = getProfile()
                    val isVip = currentProfile?.isVipClient
                    // Only a known non-VIP profile closes the battle pass
                    if (isVip == false) {
                        view.closeBattlePassIfNeed()
                    } else {
                        when {
                            needOpenProfile -> view.openBattlePassProfileFragment(source)
                            else -> view.openBattlePassMainFragment(orderForTask, source, false)
                        }
                    }
                }, {
                    Timber.e(it)
                    // Only a disabled battle pass closes the screen; other errors are just logged.
                    if (it is WinPassDisabledException) {
                        view.closeBattlePassIfNeed()
                    }
                },)
        )
    }

    fun openAreaBattlePass(source: String, orderForTask: Int) {
        disposables.plusAssign(
            getLocalOrNewActiveSeason.execute()
                .flatMap {
                    val seasonId = it.result?.seasonId
                    if (seasonId != null) {
                        checkIsUserRegisterOnSeason.execute(seasonId)
                            .map { isRegister ->
                                Pair(it, isRegister)
                            }
                    } else {
                        return@flatMap Single.error<Pair<BattlePassActiveSeason, Boolean>>(
                            Exception(
                                "BattlePassSeason is null"
                            )
                        )
                    }
                }
                .flatMap {
                    val userIsRegistered = it.second
                    val result = if (userIsRegistered) {
                        getMyActiveSeasonLocal.execute()
                    } else {
                        Single.just(BattlePassMyActiveSeason(null, null, null))
                    }
                    result.map { myBattlePassSeason ->
                        Pair(it.first, myBattlePassSeason)
                    }
                }
                .flatMap {
                    val currentSeasonId = it.first.result?.seasonId
                    val userSeasonId = it.second.result?.seasonId
                    // The story shows when the user's season id differs from the current one,
                    // including an unregistered user whose season id is null, and only while the
                    // time check passes.
                    val isNeedShowStory =
                        (userSeasonId != currentSeasonId && it.first.checkCurrentBattlePassTimeInActiveSeasonDate(
                            false
                        ))
                    appRepository.getAppSettings().map { settings ->
                        Triple(
                            it.first,
                            isNeedShowStory,
                            settings?.data?.data?.isNeedSlingshotLab == false
                        )
                    }
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.second) {
                        view.openSdkStory("49820", false, false, false, false, emptyMap())
                    } else {
                        val currentProfile = getProfile()
                        val isVip = currentProfile?.isVipClient
                        // Only a known non-VIP profile closes the battle pass
                        if (isVip == false) {
                            view.closeBattlePassIfNeed()
                        } else {
                            val isNeedTournament = it.third
                            if (isNeedTournament)
                                view.openBattlePassTournamentFragment()
                            else
                                view.openBattlePassMainFragment(orderForTask, source, true)
                        }
                    }
                }, { Timber.e(it) },))
    }

    private fun checkOpenNotAuthBattlePass(
        source: String,
        orderForTask: Int,
        needOpenFaq: Boolean,
    ) {
        disposables.plusAssign(
            getLocalOrNewActiveSeason.execute()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Read before opening the screen so that the flag reflects whether the landing
                    // was already shown.
                    val needShowNotAuthLanding =
                        battlePassRepository.needShowNotAuthLanding()
                    if (needOpenFaq) {
                        view.openBattlePassFaq(it.result?.seasonId, "1")
                    } else {
                        view.openBattlePassMainFragment(orderForTask, source, false)
                    }
                    // The guest landing story shows once: setNotAuthLandingIsShown is called right
                    // after, so needShowNotAuthLanding should return false from then on.
                    if (needShowNotAuthLanding && it.checkCurrentBattlePassTimeInActiveSeasonDate(
                            true
                        )
                    ) {
                        view.openSdkStory("50218", false, false, false, false, emptyMap())
                        battlePassRepository.setNotAuthLandingIsShown()
                    }
                }, {
                    Timber.e("checkOpenNotAuthBattlePass error: $it")
                    if (it is WinPassDisabledException) {
                        view.closeBattlePassIfNeed()
                    }
                },)
        )
    }

    private fun processBattlePassRegistrationDeeplink(deeplink: DeeplinkProcessor.Deeplink.WinPassRegistration) {
        // Registration runs here only for deeplinks from stories or the main screen; other sources
        // just open the deeplink's screen.
        if (deeplink.sourceScreen != BattlePassSourceScreen.STORIES && deeplink.sourceScreen != BattlePassSourceScreen.MAIN) {
            view.showScreenForDeeplink(deeplink)
            return
        }
        disposables.plusAssign(
            getLocalOrNewActiveSeason.execute()
                .flatMap {
                    val seasonId = it.result?.seasonId
                    if (seasonId != null) {
                        // The registration response is discarded; the season id is passed on for
                        // the registration check.
                        registerOnSeason.execute(seasonId).map { data ->
                            seasonId
                        }
                    } else {
                        // With no season id the screen update runs here and again in the error
                        // handler, since the error below also reaches it.
                        updateMainBattlePassScreen(deeplink.sourceScreen, false, true)
                        return@flatMap Single.error<Int>(Exception("BattlePassSeason is null"))
                    }
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    checkUserRegisteredOnSeason(it, deeplink.sourceScreen, deeplink)
                }, {
                    Timber.e(it)
                    // Any failure, including a failed registration, refreshes the battle pass
                    // screen with the same arguments as a missing season.
                    updateMainBattlePassScreen(deeplink.sourceScreen, false, true)
                },)
        )
    }

}
