/*
 * Builds the rating tab for one tournament and feeds it to View. loadStartData zips the short
 * profile, the app settings and the national-team user status. It fetches per-user tournament info
 * and history only when a profile is present, then maps everything into announcement or standings
 * rows plus the user's own rating and delivers them on the Android main thread.
 * updateTournamentInfo must run before any load, because the chain reads the lateinit
 * detailedTournamentData. registerInTournament and takeReward handle user actions: a successful
 * registration reloads the data, and takeReward reports the myPlace value stored by the
 * started-tournament mapping. Every subscription is added to the inherited disposables.
 */
package biz.cylevik.winline.presentation.tournaments.tournament.tabs.rating

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.base.extension.safetyToInt
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.custom_tournaments.PrizeType
import biz.cylevik.winline.data.custom_tournaments.TournamentBonusType
import biz.cylevik.winline.data.custom_tournaments.TournamentDetailedData
import biz.cylevik.winline.data.custom_tournaments.TournamentRegistrationResult
import biz.cylevik.winline.data.custom_tournaments.TournamentRegistrationType
import biz.cylevik.winline.data.custom_tournaments.TournamentsHistoryResponse
import biz.cylevik.winline.data.custom_tournaments.TournamentsTakeRewardResponse
import biz.cylevik.winline.data.custom_tournaments.UserTournamentsInfo
import biz.cylevik.winline.data.file.FileVersionRepository
import biz.cylevik.winline.data.national_team.MyNationalTeamRepository
import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import biz.cylevik.winline.data.network.responses.app.settings.Che2024Settings
import biz.cylevik.winline.data.network.responses.national_team.NationalTeamUserStatusResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.custom_tournament.MyRatingInTournament
import biz.cylevik.winline.domain.custom_tournament.TournamentAnnouncementPrizePlaceData
import biz.cylevik.winline.domain.custom_tournament.TournamentPrizeEmptyPlaceData
import biz.cylevik.winline.domain.custom_tournament.TournamentPrizePlace
import biz.cylevik.winline.domain.custom_tournament.TournamentPrizePlaceData
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.tournaments.tournament.tabs.rating.delegates.TournamentAnnouncementTextDelegate
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.helper.BalanceUpdateHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function3
import org.koin.core.Koin
import java.time.LocalDateTime

/**
 * Repositories default to Koin lookups, so callers normally pass only di, tournamentId, isHistory
 * and view; tournamentId is the key for matching registrations, rewards and history entries, and
 * isHistory suppresses the join button.
 */
class TournamentRatingPresenter(
    di: Koin,
    private val fileVersionRepository: FileVersionRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val authRepository: AuthRepository = di.get(),
    private val appRepository: AppRepository = di.get(),
    private val myNationalTeamRepository: MyNationalTeamRepository = di.get(),
    private val tournamentId: Int,
    private val isHistory: Boolean,
    private val view: View
) : DisposablesPresenter() {

    private fun loadStartData() {
        // Both locals are captured by the lambdas below: the map step writes them on the io
        // scheduler and the success callback reads them after observeOn, so each load sees the
        // values its own mapping produced.
        var vipTournamentId = 0
        var isEuroTournament = false
        val disposables = disposables
        val startDataDisposable = Single.zip(
            profileRepository.getShortProfile(),
            appRepository.getAppSettings(),
            myNationalTeamRepository.getUserStatus(),
            Function3 { optionalProfile: Optional<Profile>, appSettingsResponse: AppSettingsResponse, userStatus: Optional<NationalTeamUserStatusResponse?> ->
                Triple(optionalProfile, appSettingsResponse, userStatus)
            }
        )
            .flatMap {
                // Authorization here means "the short profile has data", not authRepository; this
                // flag picks both the extra requests and the view branch in the success callback.
                isAuth = it.first.data != null
                // Falls back to 0 when the user has no national-team status or that status carries
                // no tournament id.
                val userNationalTournamentId = it.third.data?.tournamentId ?: 0
                // Reads the lateinit property, so calling loadStartData before
                // updateTournamentInfo throws UninitializedPropertyAccessException inside the
                // chain and lands in the error callback.
                val loadDate = detailedTournamentData.loadTime

                if (isAuth) {
                    getDataForAuthUser(
                        loadDate,
                        it.first.data,
                        it.second,
                        userNationalTournamentId
                    )
                } else {
                    // Guests skip the per-user requests; userInfo and historyResponse stay null,
                    // so both mappers produce no registration and no personal rating.
                    Single.just(
                        TournamentAdditionalData(
                            loadDate = loadDate,
                            tournamentInfo = detailedTournamentData,
                            historyResponse = null,
                            userInfo = null,
                            profile = it.first.data,
                            appSettingsResponse = it.second,
                            userNationalTournamentId = userNationalTournamentId
                        )
                    )
                }
            }
            .map { tournamentAdditionalData ->
                val tournamentInfo = tournamentAdditionalData.tournamentInfo
                // A null or empty places list always yields the preset empty state, whatever the
                // tournament dates are.
                val placesData =
                    if (tournamentInfo.places.isNullOrEmpty())
                        setEmptyTournamentState()
                    else {
                        val now = LocalDateTime.now()
                        // Both checks use the device clock at mapping time; for example, start
                        // yesterday and end tomorrow gives started = true and over = false, so
                        // standings are shown with isOver false.
                        val tournamentStarted = now.isAfter(tournamentInfo.startDate)
                        val tournamentOver = now.isAfter(tournamentInfo.endDate)
                        val che2024Settings =
                            tournamentAdditionalData.appSettingsResponse.general?.settings?.che2024

                        val rating =
                            if (tournamentStarted) {
                                mapStartedTournamentData(
                                    tournamentInfo,
                                    tournamentAdditionalData.userInfo,
                                    tournamentAdditionalData.historyResponse,
                                    tournamentOver,
                                    tournamentAdditionalData.loadDate,
                                    tournamentAdditionalData.profile,
                                    che2024Settings
                                )
                            } else {
                                mapAnnouncementTournamentData(
                                    tournamentInfo,
                                    tournamentAdditionalData.userInfo,
                                    tournamentAdditionalData.loadDate,
                                    tournamentAdditionalData.profile,
                                    che2024Settings
                                )
                            }

                        // Only assigned in the non-empty branch; for an empty tournament the flag
                        // stays false for this load.
                        isEuroTournament = tournamentInfo.isEuroTour(che2024Settings)

                        val userNationalTournamentId =
                            tournamentAdditionalData.userNationalTournamentId
                        val euroTourVipId = che2024Settings?.euroTourVIP

                        // Example: euroTourVIP = 17 and the user's national tournament is 17;
                        // viewing euro tournament 20 gives vipTournamentId 17, while viewing
                        // tournament 17 itself gives 0. Guests never get a redirect.
                        val isEuroTournamentVipForUser = isAuth && isEuroTournament
                                && euroTourVipId == userNationalTournamentId

                        val isOwnVipTournament = tournamentInfo.id == userNationalTournamentId

                        // A VIP user viewing another euro tournament is pointed to the VIP one
                        vipTournamentId = if (isEuroTournamentVipForUser && !isOwnVipTournament)
                            euroTourVipId ?: 0
                        else
                            0

                        rating
                    }

                return@map placesData
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The list is always refreshed first; the branches below only add the
                    // user-specific part.
                    view.updateData(it.data, it.isOver, it.resultDate, isEuroTournament)

                    if (isAuth) {
                        // A VIP redirect takes precedence over both the user's place card and the
                        // join button.
                        if (vipTournamentId != 0)
                            view.showVipTournamentView(vipTournamentId)
                        else {
                            if (it.isRegistered) {
                                view.showUserPrizePlace(it.myRating)
                            } else {
                                // History screens never offer joining, even to unregistered users.
                                if (!isHistory) {
                                    view.showJoinTournamentButton()
                                }
                            }
                        }
                    } else {
                        view.hideTournamentViews()
                    }

                },
                {
                    // On failure the data is left as it was; the view only leaves its loading
                    // state.
                    Timber.e("loadUserData error: $it")
                    view.showContent()
                }
            )
        disposables += startDataDisposable
    }

    /**
     * Publicly readable and updated by each load; it keeps the previous value while a load is in
     * flight.
     */
    var isAuth = false
        private set

    /**
     * Written by mapStartedTournamentData when a personal rating is built; stays 0 until then and
     * is passed to showSuccessfulState after a reward is taken.
     */
    private var myPlace = 0

    /**
     * Set only through updateTournamentInfo; every load and mapping reads it.
     */
    lateinit var detailedTournamentData: TournamentDetailedData

    /**
     * Callbacks the presenter drives; every call site below runs either synchronously from
     * start/registerInTournament/takeReward or after observeOn on the main thread.
     */
    interface View {

        fun updateData(
            data: List<Any>,
            isOver: Boolean,
            resultData: LocalDateTime?,
            isEuroTournament: Boolean
        )

        fun showVipTournamentView(vipTournamentId: Int)

        fun showNotAuthBottomSheet()

        fun hideTournamentViews()

        fun showUserPrizePlace(data: MyRatingInTournament?)

        fun showJoinTournamentButton()

        fun showLoading()

        fun showContent()

        fun showLoadingTakeReward()

        fun hideLoadingTakeReward()

        fun showTakeRewardError()

        fun showSuccessfulState(type: TournamentsTakeRewardResponse.Type, myPlace: Int)

        fun showRegistrationInTournamentError(type: TournamentRegistrationType)

        fun updateParticipantCount(participantCount: Int)
    }

    /**
     * reload calls stop and then this method, so the loading state is shown again before fresh
     * data arrives.
     */
    override fun start() {
        super.start()
        view.showLoading()
    }

    /**
     * Each call starts a new load and adds another subscription; an earlier load that is still
     * running is not cancelled here.
     */
    fun updateTournamentInfo(data: TournamentDetailedData) {
        this.detailedTournamentData = data
        loadStartData()
    }

    /**
     * Both per-user requests must succeed; if either fails, zip fails and the whole start-data
     * chain goes to its error callback.
     */
    private fun getDataForAuthUser(
        loadData: String?,
        profile: Profile?,
        appSettings: AppSettingsResponse,
        userNationalTournamentId: Int
    ) =
        Single.zip(
            fileVersionRepository.getUserTournamentsInfo(),
            fileVersionRepository.getTournamentsHistory(),
            BiFunction { userInfo: UserTournamentsInfo, tournamentsHistory: TournamentsHistoryResponse ->
                TournamentAdditionalData(
                    loadDate = loadData,
                    tournamentInfo = detailedTournamentData,
                    historyResponse = tournamentsHistory,
                    userInfo = userInfo,
                    profile = profile,
                    appSettingsResponse = appSettings,
                    userNationalTournamentId = userNationalTournamentId
                )
            }
        )

    /**
     * Rows for a tournament that has not started yet: prize places with header text items, plus a
     * placeholder personal rating.
     */
    private fun mapAnnouncementTournamentData(
        tournamentInfo: TournamentDetailedData,
        userInfo: UserTournamentsInfo?,
        loadData: String?,
        profile: Profile?,
        appSettingsResponse: Che2024Settings?
    ): TournamentRatingData {
        // Missing ranges become an empty string and missing sums become 0, so every place produces
        // a row.
        val announcementPrizePlaces = tournamentInfo.places
            ?.map {
                TournamentAnnouncementPrizePlaceData(
                    position = it.placeRange ?: "",
                    prize = it.bonusSum ?: 0,
                    bonusType = it.bonusType
                )
            }

        // The first four places and, if there are more, the last one
        val indicesToDraw = mutableListOf(0, 1, 2, 3)
        // Example: 7 places gives indices 0, 1, 2, 3, 6, and the filter keeps 5 rows; 3 places
        // keeps all 3, because the unused indices 3 and up simply match nothing.
        if (announcementPrizePlaces != null && announcementPrizePlaces.size > 4) indicesToDraw.add(
            announcementPrizePlaces.lastIndex
        )

        val tournamentPrizeData: MutableList<Any> =
            announcementPrizePlaces?.filterIndexed { index, _ -> index in indicesToDraw }
                ?.toMutableList<Any>() ?: mutableListOf()

        // More than four rows means the last place was appended, so a second text item is inserted
        // between the fourth row and that last one.
        if (tournamentPrizeData.size > 4) {
            tournamentPrizeData.add(4, TournamentAnnouncementTextDelegate.Item(false))
        }

        // The header text item always comes first; with 7 places the list becomes header, four
        // rows, text, last row, for 7 items in total.
        tournamentPrizeData.add(
            0,
            TournamentAnnouncementTextDelegate.Item(true)
        )

        val tournamentLastDate = if (loadData == null) null
        else DateTimeController.getCurrentLocalDateTime(loadData)

        // Matched against the presenter's tournamentId, not tournamentInfo.id; no matching entry
        // counts as not registered.
        val isRegistered = userInfo?.registrations?.firstOrNull {
            it.tournamentId == tournamentId
        }?.isRegistered == true

        return TournamentRatingData(
            data = tournamentPrizeData,
            myRating = userInfo?.let {
                // Before the start there is no position, so place, drops, prize and shortfall are
                // zero and isStarted is false; only the identity fields come from userInfo.
                MyRatingInTournament(
                    place = 0,
                    currentDrop = 0L,
                    dropToNextPlace = 0L,
                    prize = 0,
                    typeBonusFund = tournamentInfo.prizeType,
                    phoneNumber = "" + it.phoneFirstNumber + it.phoneSecondNumber,
                    isTournamentOver = false,
                    isPhoneVisible = it.isPhoneVisible,
                    avatarId = it.avatar,
                    prizeType = tournamentInfo.prizeType,
                    isStarted = false,
                    rewardType = null,
                    notEnoughForReward = 0L,
                    isEuroTournament = tournamentInfo.isEuroTour(appSettingsResponse),
                    profile = profile
                )
            },
            isRegistered = isRegistered,
            isStarted = false,
            isOver = false,
            resultDate = tournamentLastDate
        )
    }


    /**
     * Rows for a started or finished tournament: each prize place becomes a filled or empty row,
     * and the user's rating is assembled from the reward, history and current-place sources.
     */
    private fun mapStartedTournamentData(
        tournamentInfo: TournamentDetailedData,
        userInfo: UserTournamentsInfo?,
        tournamentHistory: TournamentsHistoryResponse?,
        isTournamentOver: Boolean,
        loadData: String?,
        profile: Profile?,
        appSettingsResponse: Che2024Settings?
    ): TournamentRatingData {
        // Three independent sources of the user's position, each matched by tournamentId; any of
        // them may be null.
        val rewardedTournament = userInfo?.places?.firstOrNull { it.tournamentsId == tournamentId }
        val reward = userInfo?.rewards?.firstOrNull { it.tournamentId == tournamentId }
        val tournament = tournamentHistory?.tournaments?.firstOrNull { it.tournamentId == tournamentId }

        val userPrizePlaces: List<TournamentPrizePlace>? = tournamentInfo.places?.map { place ->
            val isMyScore = if (place.placeRange != null && place.placeRange.contains('-')) {
                val placeRange = place.placeRange.split('-')
                val range = placeRange[0].safetyToInt()..placeRange[1].safetyToInt()
                when {
                    reward != null -> reward.place in range
                    tournament != null -> tournament.place in range
                    else -> rewardedTournament?.place?.let { it in range } ?: false
                }
            } else {
                // Single-number rows compare the parsed number directly, using the same reward,
                // history, current-place priority.
                val placeNumber = place.placeRange?.safetyToInt()
                when {
                    reward != null -> placeNumber == reward.place
                    tournament != null -> placeNumber == tournament.place
                    else -> placeNumber != null && placeNumber == rewardedTournament?.place
                }
            }

            // Places nobody reached (usersToThisPlace 0) become empty rows that show only the
            // position and prize.
            return@map if (place.usersToThisPlace != 0)
                TournamentPrizePlaceData(
                    position = place.placeRange ?: "",
                    nickName = place.nickName,
                    betAmount = place.let {
                        // Range rows show their dropTo bound and single-place rows their dropFrom;
                        // missing values become 0.
                        if (it.placeRange?.contains("-") == true)
                            (it.dropTo ?: 0L)
                        else
                            (it.dropFrom ?: 0L)
                    },
                    prize = place.bonusSum ?: 0,
                    isMyScore = isMyScore,
                    isPhoneVisible = userInfo?.isPhoneVisible ?: true,
                    isPrizeFreeBet = place.bonusType == TournamentBonusType.FREE_BET,
                    avatar = place.avatar ?: 0,
                    isEuroTournament = tournamentInfo.isEuroTour(appSettingsResponse)
                )
            else
                TournamentPrizeEmptyPlaceData(
                    place = place.placeRange.toString(),
                    prize = place.bonusSum ?: 0,
                    bonusType = place.bonusType
                )
        }

        val isRegistered = userInfo?.registrations?.firstOrNull {
            it.tournamentId == tournamentId
        }?.isRegistered == true

        // A reward or a history entry also counts as taking part, so finished tournaments show the
        // rating even without a registration entry.
        val showMyRating = isRegistered || reward != null || tournament != null

        val myRating = if (showMyRating) {
            userInfo?.let {
                // Only filled rows can hold the user's mark; the first marked row supplies the
                // fallback prize and bet amount.
                val myScore = userPrizePlaces?.filterIsInstance<TournamentPrizePlaceData>()
                    ?.firstOrNull { it.isMyScore }
                // The reward's bonus type decides the prize kind; without a reward, the user's row
                // decides it, and without that row, the tournament's own prizeType.
                val prizeType = if (reward != null)
                    when (reward.type) {
                        TournamentBonusType.DEPOSIT -> PrizeType.MONEY
                        TournamentBonusType.FREE_BET -> PrizeType.FREE_BETS
                    }
                else
                    when (myScore?.isPrizeFreeBet) {
                        true -> PrizeType.FREE_BETS
                        false -> PrizeType.MONEY
                        null -> tournamentInfo.prizeType
                    }

                // Source priority for the position is current place entry, then reward, then
                // history, defaulting to 0.
                val myPlace = rewardedTournament?.place
                    ?: reward?.place
                    ?: tournament?.place
                    ?: 0
                // Stored on the presenter so that takeReward can report it after a successful
                // claim.
                this.myPlace = myPlace

                // Prize priority is reward sum, then the marked row's prize, then 0; bet amount
                // prefers the live currentDrop over the row value.
                val prize = reward?.sum
                    ?: myScore?.prize
                    ?: 0

                val betAmount = rewardedTournament?.currentDrop
                    ?: myScore?.betAmount
                    ?: 0L

                // The gap to the last filled row; for example, last row 5000 and user 3200 gives
                // 1800, which becomes notEnoughForReward.
                val participantListDifference = (userPrizePlaces
                    ?.filterIsInstance<TournamentPrizePlaceData>()
                    ?.lastOrNull()?.betAmount?.minus(betAmount)
                    ?: 0L)

                // Closest place below in the list that pays a bigger prize
                val participantListDifference0Place =
                    userPrizePlaces?.lastOrNull { it.prize > prize }

                // Example: prizes 1000/500/300 with bet amounts 9000/6000/4000, and the user has
                // prize 300 and bet 3500; the last row with a prize above 300 is the 500 row, so
                // the gap is 6000 − 3500 = 2500. A target row with bet amount 0 yields 0.
                val participantListDifference0 =
                    if (participantListDifference0Place?.betAmount == 0L)
                        0L
                    else
                        (participantListDifference0Place?.betAmount ?: 0L) - betAmount

                MyRatingInTournament(
                    place = myPlace,
                    currentDrop = betAmount,
                    dropToNextPlace = participantListDifference0,
                    prize = prize,
                    typeBonusFund = prizeType,
                    phoneNumber = "" + it.phoneFirstNumber + it.phoneSecondNumber,
                    isTournamentOver = reward != null || tournament != null,
                    isPhoneVisible = it.isPhoneVisible,
                    avatarId = it.avatar,
                    prizeType = tournamentInfo.prizeType,
                    isStarted = true,
                    rewardType = tournament?.rewardType,
                    notEnoughForReward = participantListDifference,
                    isEuroTournament = tournamentInfo.isEuroTour(appSettingsResponse),
                    profile = profile
                )
            }
        } else null

        // A finished tournament reports its end date; otherwise the parsed load time is used, or
        // null when that is absent.
        val tournamentLastDate = if (isTournamentOver)
            tournamentInfo.endDate
        else if (loadData == null)
            null
        else DateTimeController.getCurrentLocalDateTime(loadData)

        // isRegistered carries showMyRating, so the success callback shows the place card for
        // rewarded or historical entries too.
        return TournamentRatingData(
            data = userPrizePlaces ?: emptyList(),
            myRating = myRating,
            isRegistered = showMyRating,
            isStarted = true,
            isOver = isTournamentOver,
            resultDate = tournamentLastDate
        )
    }

    /**
     * Marked as started and over, so the view treats the preset rows as final and the resultDate
     * stays empty.
     */
    private fun setEmptyTournamentState(): TournamentRatingData =
        TournamentRatingData(
            data = getEmptyCustomTournamentItems(),
            myRating = null,
            isRegistered = false,
            isStarted = true,
            isOver = true,
            resultDate = null
        )

    /**
     * One free-bet empty row per EmptyTournamentState entry, in declaration order, with the place
     * number rendered as text.
     */
    private fun getEmptyCustomTournamentItems() =
        EmptyTournamentState.entries.map {
            TournamentPrizeEmptyPlaceData(
                place = it.place.toString(),
                prize = it.prize,
                bonusType = TournamentBonusType.FREE_BET
            )
        }

    fun registerInTournament(tournamentId: Int) {
        view.showLoading()
        val disposables = disposables
        // Auth state and token are fetched together; the request is sent only when the user is
        // authorized.
        val registerInTournament = Single.zip(
            authRepository.isAuth(),
            profileRepository.getToken(),
            BiFunction { isAuth: Boolean, token: String ->
                Pair(isAuth, token)
            }
        ).flatMap {
            // For guests the chain emits false instead of a TournamentRegistrationResult, and the
            // success callback turns that into the not-authorized sheet.
            val isAuth = it.first

            if (isAuth)
                fileVersionRepository.sendRegTournamentsRequest(tournamentId, it.second)
            else
                Single.just(false)
        }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it is TournamentRegistrationResult) {
                        if (it.type == TournamentRegistrationType.SUCCESS) {
                            // Reads the participant count straight from the repository on the main
                            // thread; a null result skips the count update.
                            val participants =
                                fileVersionRepository.getParticipantsByTournamentId(
                                    tournamentId
                                )

                            participants?.let { view.updateParticipantCount(it.participantCount) }

                            // Reloads so the tab switches from the join button to the user's place
                            // card.
                            loadStartData()
                        } else
                            view.showRegistrationInTournamentError(it.type)
                    } else {
                        view.showNotAuthBottomSheet()
                    }
                },
                {
                    Timber.e("registerInTournament error: $it")
                    // Any failure of the chain is reported as UNKNOWN, since no result type
                    // exists.
                    view.showRegistrationInTournamentError(TournamentRegistrationType.UNKNOWN)
                }
            )
        disposables += registerInTournament
    }

    /**
     * stop then start shows the loading state again before a fresh load using the stored
     * tournament data.
     */
    fun reload() {
        stop()
        start()
        loadStartData()
    }

    /**
     * Claims the reward for this presenter's tournamentId and shows the outcome; a deposit reward
     * also refreshes the balance.
     */
    fun takeReward() {
        view.showLoadingTakeReward()
        val disposables = disposables
        val takeReward = fileVersionRepository.takeTournamentReward(tournamentId)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    view.hideLoadingTakeReward()
                    // Runs for every successful response, including NOT_EXISTS, and always before
                    // the view shows the outcome.
                    fileVersionRepository.sendRewardWasReceived(tournamentId)
                    if (it.type != TournamentsTakeRewardResponse.Type.NOT_EXISTS) {
                        view.showSuccessfulState(it.type, myPlace = myPlace)
                    } else {
                        view.showTakeRewardError()
                    }
                    // Only deposit rewards carrying a balance response update the stored balance;
                    // free-bet rewards leave it unchanged.
                    if (it.type == TournamentsTakeRewardResponse.Type.DEPOSIT) {
                        it.balanceResponse?.let { response -> updateBalance(response) }
                    }
                },
                {
                    // On failure only the loader is hidden and the error logged; no error state is
                    // shown.
                    view.hideLoadingTakeReward()
                    Timber.e("takeReward error: $it")
                }
            )
        disposables += takeReward
    }

    /**
     * Fire-and-forget balance refresh: completion needs no action, errors are only printed, and
     * the subscription is tied to the presenter's disposables.
     */
    private fun updateBalance(balanceResponse: TournamentsTakeRewardResponse.BalanceResponse) {
        val disposables = disposables
        val updateBalanceUseCase = BalanceUpdateHelper()
            .updateBalance(profileRepository, balanceResponse)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action {}, { it.printStackTrace() })
        disposables += updateBalanceUseCase
    }

    /**
     * Fixed six places with preset prize values, used only when the tournament has no places of
     * its own.
     */
    private enum class EmptyTournamentState(val place: Int, val prize: Int) {
        FIRST_POSITION(place = 1, prize = 3000000),
        SECOND_POSITION(place = 2, prize = 2500000),
        THIRD_POSITION(place = 3, prize = 2000000),
        FOURTH_POSITION(place = 4, prize = 1500000),
        FIFTH_POSITION(place = 5, prize = 1000000),
        SIXTH_POSITION(place = 6, prize = 900000)
    }
}
