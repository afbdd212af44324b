/*
 * Drives the tournament screen. On start it shows loading and zips six sources: tournament
 * details, season structure, battle pass profile, the user's active season, the active season and
 * the extended profile. From these it works out the user's grade level and loot box, fetches that
 * loot box's contents and turns everything into list items plus header data that the View renders.
 * Version change events are listened to only after that first load succeeds; each one rebuilds the
 * same items and header, refetching loot box contents only when the level's loot box id changes.
 * Requests are subscribed on the io scheduler, items are built on the computation scheduler and
 * View updates run on the Android main thread, while the first render also decides between
 * landing, onboarding or scrolling to the user's place.
 */
package biz.cylevik.winline.presentation.battle_pass.tournament_51

import biz.cylevik.winline.data.network.responses.battle_pass.tournament.GradeLevel
import android.content.res.Resources

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.extension.safetyToInt
import biz.cylevik.winline.R
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.GetActiveSeasonArea51
import biz.cylevik.winline.data.battle_pass.GetArea51LootBoxContents
import biz.cylevik.winline.data.battle_pass.GetLocalOrNewActiveSeason
import biz.cylevik.winline.data.battle_pass.GetMyActiveSeasonLocal
import biz.cylevik.winline.data.battle_pass.GetUserProfileBattlePass
import biz.cylevik.winline.data.custom_tournaments.TournamentDetailedData
import biz.cylevik.winline.data.custom_tournaments.UserTournamentArea51Info
import biz.cylevik.winline.data.file.FileVersionRepository
import biz.cylevik.winline.data.network.responses.battle_pass.profile.BattlePassUserProfileResponse
import biz.cylevik.winline.data.network.responses.battle_pass.profile.BattlePassUserProfileResult
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.BattlePassActiveSeason
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.BattlePassMyActiveSeason
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.RewardStatus
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.UserRateRaceReward
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.UserSeason
import biz.cylevik.winline.data.network.responses.battle_pass.tournament.AreaTournamentStructure
import biz.cylevik.winline.data.network.responses.battle_pass.tournament.LootBoxContent
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.presentation.battle_pass.BattlePassHelper
import biz.cylevik.winline.presentation.battle_pass.tournament_51.BattlePassTournamentHeaderView.State
import biz.cylevik.winline.presentation.battle_pass.tournament_51.delegates.BattlePassTournamentEmptyTableDelegate
import biz.cylevik.winline.presentation.battle_pass.tournament_51.delegates.BattlePassTournamentNoTopPlayerDelegate
import biz.cylevik.winline.presentation.battle_pass.tournament_51.delegates.BattlePassTournamentPrizeDelegate
import biz.cylevik.winline.presentation.battle_pass.tournament_51.delegates.BattlePassTournamentTableHeaderDelegate
import biz.cylevik.winline.presentation.battle_pass.tournament_51.delegates.BattlePassTournamentTopPlayerDelegate
import biz.cylevik.winline.presentation.utils.WinSchedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import org.koin.core.Koin

/**
 * Every dependency defaults to a lookup in the passed Koin container, so callers only need di and
 * view, and any of them can be replaced by passing another instance.
 */
class BattlePassTournamentPresenter(
    private val di: Koin,
    private val getExtendedProfile: GetExtendedProfile = di.get(),
    private val fileVersionRepository: FileVersionRepository = di.get(),
    private val battlePassRepository: BattlePassRepository = di.get(),
    private val getLocalOrNewActiveSeason: GetLocalOrNewActiveSeason = di.get(),
    private val getActiveSeasonArea51: GetActiveSeasonArea51 = di.get(),
    private val getUserProfileBattlePass: GetUserProfileBattlePass = di.get(),
    private val getMyActiveSeasonLocal: GetMyActiveSeasonLocal = di.get(),
    private val getArea51LootBoxContents: GetArea51LootBoxContents = di.get(),
    private val view: View
) : DisposablesPresenter(null) {

    /**
     * updateItems, setupHeader and setupData run after the first load and after every version
     * update; showLoading, showContent and the landing, onboarding and scroll calls happen only
     * around the first load; getResources is called while building the header on the computation
     * scheduler.
     */
    interface View {
        fun showLoading()
        fun showContent()
        fun updateItems(listItems: List<Any>)
        fun setupData(endDate: String?)
        fun scrollRecycler(positionLevel: Int)
        fun setupHeader(headerViewData: BattlePassTournamentHeaderView.HeaderViewData)
        fun showOnboarding()
        fun showLanding()
        fun getResources(): Resources
    }

    /**
     * Everything one render needs. lootBoxContent is nullable: when it is null no player row gets
     * a reward, and a user in places 1..100 gets no reward in the header.
     */
    class AdditionalData(
        var tournamentDetailedData: TournamentDetailedData,
        var userTournamentInfo: UserTournamentArea51Info,
        val areaTournamentStructure: AreaTournamentStructure,
        val battlePassUserProfile: BattlePassUserProfileResponse,
        val myActiveSeason: BattlePassMyActiveSeason,
        var lootBoxContent: LootBoxContent?,
        val battlePassActiveSeason: BattlePassActiveSeason,
        val extendedProfile: ExtendedProfile?
    )

    // флаг, который говорит о том, что после лэндинга объязательно покажется онбоардинг
    var needShowOnboardingAfterLanding = false

    /**
     * Set from the battle pass profile on the first load and left empty when the profile has no
     * result or no link; only this class writes it.
     */
    var userTradeLink: String = ""
        private set

    /**
     * Loot box id of the level reached on the latest load; the version listener compares against
     * it to skip refetching contents. 0 means no level was reached or the level has no loot box.
     */
    private var currentLootBoxId = 0

    internal lateinit var additionalData: AdditionalData

    /**
     * 1-based index of the highest grade level whose minimum drop is reached, rewritten by both
     * loads. With grade levels but none reached it becomes 0 (indexOf of null is -1); with no
     * grade levels at all it becomes 1.
     */
    var currentLevel = 0

    /**
     * The base start runs first, then the initial load begins.
     */
    override fun start() {
        super.start()
        loadStartData()
    }

    private fun loadStartData() {
        view.showLoading()

        // Single.zip waits for all six sources and fails if any of them fails; the closure merges
        // their results into the data the flatMap reads.
        disposables += Single.zip(
            fileVersionRepository.getArea51TournamentDetailed(),
            getActiveSeasonArea51.execute(),
            getUserProfileBattlePass.execute(),
            getMyActiveSeasonLocal.execute(),
            getLocalOrNewActiveSeason.execute(),
            getExtendedProfile.execute(),
            BattlePassTournamentPresenterLoadStartDataClosure
        )
            .flatMap { additionalData ->
                userTradeLink = additionalData.battlePassUserProfile.result?.tradeLink ?: ""

                // lastOrNull below relies on this order to find the highest level reached; e.g. if
                // sorting gives minimums 0, 1000, 5000 and the drop is 3000, the 1000 level is
                // selected.
                val levels = additionalData.areaTournamentStructure.result?.gradeLevels?.sortedWith(
                    BattlePassTournamentPresenterLoadStartDataApplyInlinedSortedByClosure2x1<GradeLevel>()
                )
                // A missing total drop counts as 0, which only reaches levels whose minimum is 0
                // or missing.
                val currentDrop = additionalData.tournamentDetailedData.allSumDrop ?: 0

                val currentLevelData =
                    levels?.lastOrNull { (it.dropAmountMin ?: 0) <= currentDrop }
                val lootBoxId = currentLevelData?.lootBox?.lootBoxId ?: 0
                // The id is stored before the contents request so the version listener has a
                // baseline to compare against.
                currentLootBoxId = lootBoxId

                // In the example above the 1000 level sits at index 1, giving level 2.
                currentLevel = (levels?.indexOf(currentLevelData) ?: 0) + 1

                // The request runs even when the id is 0, and the closure attaches the contents to
                // the zipped data.
                getArea51LootBoxContents.execute(currentLootBoxId)
                    .map(BattlePassTournamentPresenterLoadStartDataClosure2x1(additionalData, this))
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(Schedulers.computation())
            .map { getItemsAndHeaderData(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (listItems, headerViewData) ->
                    listeningArea51VersionChanged()

                    // The version listener is started just before this, so updates can only follow
                    // a successful first render; a failed first load never starts it.
                    view.updateItems(listItems)
                    view.setupHeader(headerViewData)
                    view.setupData(headerViewData.endDate)
                    view.showContent()
                    // The landing, onboarding or scroll decision is made once, after the content
                    // is visible.
                    checkNeedShowOnBoardingOrLanding(listItems, headerViewData)
                },
                BattlePassTournamentPresenterLoadStartDataClosure5
            )
    }

    /**
     * Each event refetches tournament details and redoes the level selection, then refreshes items
     * and header without touching loading state or the onboarding check. flatMap does not cancel
     * an earlier refresh when a newer event arrives, so results reach the View in completion
     * order.
     */
    private fun listeningArea51VersionChanged() {
        disposables += fileVersionRepository.listeningArea51VersionChangedEvent()
            .flatMap {
                // Fresh tournament details are fetched for each event and mapped, with the
                // presenter passed in, into the data the next step reads.
                fileVersionRepository.getArea51TournamentDetailed()
                    .map(BattlePassTournamentPresenterListeningArea51VersionChangedClosure1x1(this))
                    .toObservable()
            }
            .flatMap { additionalData ->
                val levels = additionalData.areaTournamentStructure.result?.gradeLevels?.sortedWith(
                    BattlePassTournamentPresenterListeningArea51VersionChangedApplyInlinedSortedByClosure2x1<GradeLevel>()
                )
                // Same level selection as the first load, so both paths agree on currentLevel and
                // the loot box id.
                val currentDrop = additionalData.tournamentDetailedData.allSumDrop ?: 0

                val currentLevelData =
                    levels?.lastOrNull { (it.dropAmountMin ?: 0) <= currentDrop }
                val lootBoxId = currentLevelData?.lootBox?.lootBoxId ?: 0
                currentLevel = (levels?.indexOf(currentLevelData) ?: 0) + 1

                // Contents are refetched only when the reached level's loot box differs, e.g. when
                // the drop crosses from the 1000 minimum to the 5000 one; currentLootBoxId is
                // updated first.
                if (currentLootBoxId != lootBoxId) {
                    currentLootBoxId = lootBoxId
                    getArea51LootBoxContents.execute(currentLootBoxId)
                        .map(BattlePassTournamentPresenterListeningArea51VersionChangedClosure2x1(additionalData, this))
                        .toObservable()
                } else {
                    // No contents request is made on this path; the data goes on as it is.
                    Observable.just(
                        additionalData
                    )
                }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(Schedulers.computation())
            .map { getItemsAndHeaderData(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (listItems, headerViewData) ->
                    view.updateItems(listItems)
                    // showContent is not called because this path only runs after the first load
                    // has shown the content.
                    view.setupHeader(headerViewData)
                    view.setupData(headerViewData.endDate)
                },
                BattlePassTournamentPresenterListeningArea51VersionChangedClosure5
            )
    }

    /**
     * Takes at most one of three actions, in priority order: landing, onboarding, then scrolling
     * to the user's row.
     */
    private fun checkNeedShowOnBoardingOrLanding(
        listPlayers: List<Any>,
        headerViewData: BattlePassTournamentHeaderView.HeaderViewData
    ) {
        // AUTH_WITHOUT_LOOT_GET_51 is what getStateAndReward returns when the race is declined or
        // its acceptance is unknown; no scroll happens then.
        val isNotOutOfTheLeaderboard =
            headerViewData.state != BattlePassTournamentHeaderView.State.AUTH_WITHOUT_LOOT_GET_51
        val place = headerViewData.place
        val needShowOnboarding = fileVersionRepository.needShowTournamentOnboarding()
        // The empty-table item is present only when no place had users, so this tells whether
        // there are rows to onboard over.
        val hasOtherPlayers = !listPlayers.contains(BattlePassTournamentEmptyTableDelegate.Item)

        if (battlePassRepository.needShowTournamentLanding()) {
            // Records whether onboarding was due so it can follow the landing; the onboarding
            // shown flag is not set on this path.
            needShowOnboardingAfterLanding = needShowOnboarding && hasOtherPlayers
            view.showLanding()
            // выставляем лэндинг, как показанный
            battlePassRepository.setTournamentLandingIsShown()
        } else if (needShowOnboarding && hasOtherPlayers) {
            // Onboarding is marked shown right after it is displayed.
            view.showOnboarding()
            setTournamentOnboardingIsShown()
        } else if (isNotOutOfTheLeaderboard && headerViewData.place in 4..100 && headerViewData.currentDrop != 0L) {
            // Only places 4 to 100 with a nonzero drop scroll, e.g. place 57 scrolls while place 2
            // or 150 does not; the place number itself is passed as the position.
            view.scrollRecycler(place)
        }
    }

    /**
     * Also called by checkNeedShowOnBoardingOrLanding right after showOnboarding; this flag lives
     * in the file version repository, while the landing flag lives in the battle pass repository.
     */
    fun setTournamentOnboardingIsShown() {
        fileVersionRepository.setTournamentOnboardingIsShown()
    }

    /**
     * Order matters: players are added first, then the prize item is inserted at index 0, giving
     * prize, table header, players, or prize followed by the empty-table item when nobody is
     * listed.
     */
    private fun getItemsAndHeaderData(data: AdditionalData): Pair<MutableList<Any>, BattlePassTournamentHeaderView.HeaderViewData> {
        val listItems = mutableListOf<Any>()

        getPlayerList(
            listItems,
            data.userTournamentInfo,
            data.tournamentDetailedData,
            data.lootBoxContent
        )

        getPrizeItem(
            listItems,
            data.tournamentDetailedData,
            data.areaTournamentStructure
        )

        val headerViewData = getHeaderInfo(
            data.battlePassActiveSeason,
            data.userTournamentInfo,
            data.tournamentDetailedData,
            data.battlePassUserProfile.result,
            data.myActiveSeason.result,
            data.lootBoxContent,
            data.extendedProfile
        )

        return listItems to headerViewData
    }

    /**
     * Derives the level progress shown on the prize card from the grade levels and the total drop.
     */
    private fun getPrizeItem(
        listItems: MutableList<Any>,
        tournamentDetailedData: TournamentDetailedData,
        areaTournamentStructure: AreaTournamentStructure
    ) {
        // Next level's minimum; stays 0 without structure or when no minimum lies above the drop.
        var dropFrom = 0L
        // Local and shadows the currentLevel property; stays 1 when there is no structure.
        var currentLevel = 1
        val currentDrop = tournamentDetailedData.allSumDrop ?: 0L
        var gradeLeveles = mapOf<Int, Long>()

        areaTournamentStructure.result?.let { result ->
            result.gradeLevels?.let { levels ->
                val levelsSorted = levels.sortedWith(BattlePassTournamentPresenterGetPrizeItemInlinedSortedByClosure<GradeLevel>())

                // With minimums 0, 1000, 5000 and drop 3000, the first minimum above the drop is
                // 5000, so the card gets 5000 - 3000 = 2000 remaining; past the top level dropFrom
                // stays 0 and the remaining value is negative.
                dropFrom =
                    levelsSorted.firstOrNull { (it.dropAmountMin ?: 0) > currentDrop }?.dropAmountMin
                        ?: 0

                val levelsSortedList =
                    levelsSorted.lastOrNull { (it.dropAmountMin ?: 0) <= currentDrop }
                // A drop of 3000 reaches the 1000 level at index 1, so level 2; if no level is
                // reached indexOf gives -1 and the level is 0.
                currentLevel = levelsSorted.indexOf(levelsSortedList) + 1

                // Maps each 1-based level to its minimum, e.g. {1: 0, 2: 1000, 3: 5000}; missing
                // minimums become 0.
                gradeLeveles = levelsSorted.mapIndexed { index, gradeLevel ->
                    (index + 1) to (gradeLevel.dropAmountMin ?: 0)
                }.toMap()
            }
        }

        // в этом методе, вставляем картинку и сумму
        listItems.add(
            0,
            BattlePassTournamentPrizeDelegate.Item(
                currentDrop,
                currentLevel,
                dropFrom - currentDrop,
                gradeLeveles
            )
        )
    }

    /**
     * Builds one row per place that has at least one user, keeping the order of places.
     */
    private fun getPlayerList(
        listItems: MutableList<Any>,
        userTournamentInfo: UserTournamentArea51Info,
        tournamentDetailedData: TournamentDetailedData,
        lootBoxContent: LootBoxContent?
    ) {
        // Null places give an empty list and therefore the empty-table item.
        val items = tournamentDetailedData.places?.let { places ->
            places.filter {
                (it.usersToThisPlace ?: 0) > 0
            }.map { place ->
                val orderPlace = place.placeRange?.safetyToInt(0) ?: 0
                // A place that converts to 0, or missing contents, gets no reward; otherwise the
                // last content entry whose order equals the place supplies it.
                val rewardItem = if (orderPlace == 0 || lootBoxContent == null) {
                    null
                } else {
                    lootBoxContent.result?.findLast { it.order == orderPlace }?.rewardItem
                }

                // Places 1 to 3 use the top-player row and every other place the regular row. Both
                // mark myScore when the place equals the user's place number, and a missing avatar
                // maps to 0 for the image and 1 for the background.
                if (orderPlace in 1..3) {
                    BattlePassTournamentTopPlayerDelegate.Item(
                        place.placeRange ?: "",
                        place.nickNameUtf,
                        place.dropFrom ?: 0,
                        rewardItem?.marketPrice,
                        rewardItem?.imageUrl ?: "",
                        getAvatarUrl(place.avatar ?: 0),
                        rewardItem?.scarValue ?: 0,
                        avatarBackground = BattlePassHelper.getAvatarBackgroundById(place.avatar ?: 1),
                        myScore = orderPlace == userTournamentInfo.placeNumber
                    )
                } else {
                    BattlePassTournamentNoTopPlayerDelegate.Item(
                        place.placeRange ?: "",
                        place.nickNameUtf,
                        place.dropFrom ?: 0,
                        rewardItem?.marketPrice,
                        rewardItem?.imageUrl ?: "",
                        getAvatarUrl(place.avatar ?: 0),
                        rewardItem?.scarValue ?: 0,
                        avatarBackground = BattlePassHelper.getAvatarBackgroundById(place.avatar ?: 1),
                        myScore = orderPlace == userTournamentInfo.placeNumber
                    )
                }
            }
        } ?: emptyList()

        // если игроков нет - показываем заглушку
        if (items.isNotEmpty()) {
            // в этот методе, вставляем список игроков на сезоне
            listItems.add(
                0,
                BattlePassTournamentTableHeaderDelegate.Item(
                    tournamentDetailedData.loadTime
                )
            )
            // The table header goes to index 0 ahead of the rows; the prize item is later inserted
            // in front of it.
            listItems.addAll(items)
        } else {
            // A single object item, so checkNeedShowOnBoardingOrLanding can detect it with
            // contains.
            listItems.add(BattlePassTournamentEmptyTableDelegate.Item)
        }
    }

    private fun getHeaderInfo(
        battlePassActiveSeason: BattlePassActiveSeason,
        userTournamentInfo: UserTournamentArea51Info,
        tournamentDetailedData: TournamentDetailedData,
        battlePassUserProfile: BattlePassUserProfileResult?,
        userSeason: UserSeason?,
        lootBoxContent: LootBoxContent?,
        extendedProfile: ExtendedProfile?
    ): BattlePassTournamentHeaderView.HeaderViewData {
        // A reward the user already holds in the rate race decides the state before anything else.
        val userRateRaceReward = userSeason?.rateRace?.userRateRaceReward
        val (state, reward, warning) = getStateAndReward(
            userRateRaceReward,
            userSeason,
            userTournamentInfo,
            lootBoxContent
        )

        // сколько осталось до призового место 100го места
        val differenceHundredDrop = if (userTournamentInfo.placeNumber > 100
            || userTournamentInfo.placeNumber == 0
        ) {
            (tournamentDetailedData.places?.minOfOrNull {
                // Places without dropFrom are ignored by using Long.MAX_VALUE. Example: at place
                // 150 with drop 300 and lowest listed dropFrom 800 this gives 500; with null or
                // empty places it gives -300; within places 1..100 it is 0.
                it.dropFrom ?: Long.MAX_VALUE
            } ?: 0L) - userTournamentInfo.currentDrop
        } else {
            0L
        }

        val userNickname = when {
            // A blank or missing nickname falls back to the phone mask string, filled with the
            // phone's last two characters, or ** when the phone is missing or has two or fewer
            // characters.
            battlePassUserProfile?.nickname.isNullOrBlank() -> {
                val phone = extendedProfile?.phone
                view.getResources().getString(
                    R.string.rat_racing_item_phone_mask,
                    if ((phone?.length ?: 0) > 2) phone?.takeLast(2) else "**"
                )
            }
            else -> {
                battlePassUserProfile?.nickname ?: ""
            }
        }

        return BattlePassTournamentHeaderView.HeaderViewData(
            state,
            userNickname,
            getAvatarUrl(battlePassUserProfile?.avatarId ?: 0),
            userTournamentInfo.currentDrop,
            differenceHundredDrop,
            userTournamentInfo.placeNumber,
            reward,
            battlePassActiveSeason.result?.endDate,
            warning
        )
    }

    /**
     * Checked in order: an existing reward's status, then a declined race, then an accepted race
     * by place, and finally unknown acceptance or no season.
     */
    private fun getStateAndReward(
        userRateRaceReward: UserRateRaceReward?,
        userSeason: UserSeason?,
        userTournamentInfo: UserTournamentArea51Info,
        lootBoxContent: LootBoxContent?,
    ): Triple<State, UserRateRaceReward?, Boolean> = when {
        userRateRaceReward != null -> {
            // Only PickReward and ErrorAccrualRepeatSelection raise the warning flag; any unlisted
            // status falls back to the price state without a warning.
            val (state, warning) = when (userRateRaceReward.status) {
                RewardStatus.PickReward ->
                    State.AUTH_WITH_LOOT_WITH_PRICE to true
                RewardStatus.ProcessAccrualReward ->
                    State.AUTH_WITH_LOOT_SEND to false
                RewardStatus.ErrorAccrualRepeatSelection ->
                    State.AUTH_WITH_LOOT_WITH_WARNING to true
                RewardStatus.AccruedReward ->
                    State.AUTH_WITH_LOOT_GET to false
                RewardStatus.ProcessAccrualFreeBet ->
                    State.AUTH_WITH_FREEBET_SEND to false
                RewardStatus.AccruedFreeBet ->
                    State.AUTH_WITH_FREEBET_GET to false
                else ->
                    State.AUTH_WITH_LOOT_WITH_PRICE to false
            }

            Triple(state, userRateRaceReward, warning)
        }
        // A declined race and an unknown one both end in AUTH_WITHOUT_LOOT_GET_51.
        userSeason?.rateRace?.isAccepted == false -> {
            Triple(State.AUTH_WITHOUT_LOOT_GET_51, null, false)
        }
        // Reached only when isAccepted is true.
        userSeason?.rateRace?.isAccepted != null -> {
            when (userTournamentInfo.placeNumber) {
                in 1..100 -> {
                    // Despite its name this holds the reward to display: the loot box entry for
                    // the user's exact place, wrapped with only its reward item filled in; it
                    // stays null without contents or a matching entry.
                    val warning = lootBoxContent?.result?.findLast { it.order == userTournamentInfo.placeNumber }
                        ?.let {
                            UserRateRaceReward(null, null, null, null, it.rewardItem)
                        }

                    Triple(State.AUTH_WITH_LOOT_WITH_PRICE, warning, false)
                }
                else -> {
                    // Outside places 1..100, including place 0, a zero drop gives the need-drop
                    // state and any other drop the plain no-loot state.
                    val state = if (userTournamentInfo.currentDrop == 0L) {
                        State.AUTH_WITHOUT_LOOT_NEED_DROP
                    } else {
                        State.AUTH_WITHOUT_LOOT
                    }

                    Triple(state, null, false)
                }
            }
        }
        else -> {
            Triple(State.AUTH_WITHOUT_LOOT_GET_51, null, false)
        }
    }

    override fun stop() {
        // Loot box contents kept in the repository are cleared before the base stop runs.
        battlePassRepository.clearLootBoxContents()
        super.stop()
    }

    /**
     * Each avatar id listed below maps to a fixed image URL; any other id, including the 0 used
     * for missing ids, gives an empty string.
     */
    private fun getAvatarUrl(avatarId: Int): String {
        return when (avatarId) {
            1 -> "https://assets.example/resources/images/pass/avatar/static/Avatar_01_512x512-min.png"
            2 -> "https://assets.example/resources/images/pass/avatar/static/Avatar_02_512x512-min.png"
            3 -> "https://assets.example/resources/images/pass/avatar/static/Avatar_03_512x512-min.png"
            4 -> "https://assets.example/resources/images/pass/avatar/static/Avatar_04_512x512-min.png"
            5 -> "https://assets.example/resources/images/pass/avatar/static/Avatar_05_512x512-min.png"
            6 -> "https://assets.example/resources/images/pass/avatar/static/Avatar_06_512x512-min.png"
            7 -> "https://assets.example/resources/images/pass/avatar/static/Avatar_07_512x512-min.png"
            8 -> "https://assets.example/resources/images/pass/avatar/static/Avatar_08_512x512-min.png"
            9 -> "https://assets.example/resources/images/pass/avatar/static/Avatar_09_512x512-min.png"
            10 -> "https://assets.example/resources/images/pass/avatar/static/Avatar_10_512x512-min.png"
            11 -> "https://assets.example/resources/images/pass/avatar/static/Avatar_11_512x512-min.png"
            13 -> "https://assets.example/resources/images/pass/avatar/static/Avatar_13_512x512-min.png"
            else -> ""
        }
    }

}
