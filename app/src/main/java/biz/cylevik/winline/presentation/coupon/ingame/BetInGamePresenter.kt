/*
 * Shows the user's bets returned by loadBetsInGame and lets the user sell one out early, subscribe
 * to its pushes or copy it back into the coupon. start loads reference data (sports, countries,
 * markets, saved subscribed bet ids, short profile, settings) in one zip. loadBets then fetches
 * the bets, loads their events and maps each bet to a BetHistoryViewModel for the view. After
 * that, badge-count changes, coupon results and bet-control accept or reject events trigger
 * reloads, and live and prematch feeds are cut down to the known event ids and passed on as
 * UpdatedData. eventIds, loadedEventsMap, subscribedBetIds and additionalData are written during
 * loading and read by the later handlers, so additionalData must be set before repeatBets or
 * isFavTeamInEvent run.
 */
package biz.cylevik.winline.presentation.coupon.ingame

import androidx.collection.ArrayMap
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.LoadingDialogView
import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.national_team.MyNationalTeamRepository
import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import biz.cylevik.winline.data.network.responses.coupon.BetHistory
import biz.cylevik.winline.data.network.responses.coupon.SoldBetResult
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.push.PushRepository
import biz.cylevik.winline.data.special.SpecialRepository
import biz.cylevik.winline.domain.app.usecases.DeleteSubscribedBetId
import biz.cylevik.winline.domain.app.usecases.DeleteSubscribedBetIdsForUser
import biz.cylevik.winline.domain.app.usecases.GetSavedBetIdsForUser
import biz.cylevik.winline.domain.app.usecases.SaveSubscribedBetId
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.EventUpdated
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.RemovedLine
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.events.usecases.LoadEventById
import biz.cylevik.winline.domain.events.usecases.LoadEventsByIds
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.push.SubscribeOnBet
import biz.cylevik.winline.domain.push.UnsubscribeFromBet
import biz.cylevik.winline.domain.reload.CheckIsReloadBonusAvailable
import biz.cylevik.winline.domain.special.SpecialBetEvent
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.coupon.models.BetHistoryViewModel
import biz.cylevik.winline.presentation.filter.list.filter.DarlingTeamHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.helper.BalanceUpdateHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.LinkedList
import kotlin.collections.ArrayList

/**
 * Every dependency except betsInCouponPresenter and view defaults to a lookup in the given Koin
 * container, so callers must pass only those two.
 */
class BetInGamePresenter(
    di: Koin,
    private val loadEventsByIds: LoadEventsByIds = di.get(),
    private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived = di.get(),
    private val listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived = di.get(),
    private val deleteSubscribedBetIdsForUser: DeleteSubscribedBetIdsForUser = di.get(),
    private val deleteSubscribedBetId: DeleteSubscribedBetId = di.get(),
    private val saveSubscribedBetId: SaveSubscribedBetId = di.get(),
    private val getSavedBetIdsForUser: GetSavedBetIdsForUser = di.get(),
    private val subscribeOnBet: SubscribeOnBet = di.get(),
    private val unsubscribeFromBet: UnsubscribeFromBet = di.get(),
    private val menuRepository: MenuRepository = di.get(),
    private val couponRepository: CouponRepository = di.get(),
    private val pushRepository: PushRepository = di.get(),
    private val specialRepository: SpecialRepository = di.get(),
    private val appRepository: AppRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val loadEventById: LoadEventById = di.get(),
    private val checkIsReloadBonusAvailable: CheckIsReloadBonusAvailable = di.get(),
    private val nationalTeamRepository: MyNationalTeamRepository = di.get(),
    private val betsInCouponPresenter: BetsInCouponPresenter,
    private val view: View,
) : DisposablesPresenter(view) {

    /**
     * Set from the short profile when start data loads and null until then or when none came back;
     * it supplies favourite-team data, the VIP level and the profile argument to
     * BetInCoupon.create.
     */
    private var profile: Profile? = null
    /**
     * Events by id, filled after each load and never cleared in this class, so events from earlier
     * loads stay and are handed to every toViewModel call.
     */
    private val loadedEventsMap: ArrayMap<Int, Event> = ArrayMap()
    /**
     * Buffer that holds the fetched bets from the flatMap step until the map step builds view
     * models; it is cleared at the start of each fetch and again once models are built.
     */
    private val betHistoryList: LinkedList<BetHistory> = LinkedList()

    /**
     * Bet id that acceptCount currently belongs to; 0u until soldOut is first called.
     */
    private var betIdHistory: UInt = 0u
    /**
     * Number of changed-sum replies received for the bet in betIdHistory; it resets to 0 when
     * soldOut is called for a different bet and is sent as Accept_count on a successful sell-out.
     */
    var acceptCount: Int = 0

    /**
     * Only the first completed load that returns zero bets clears the user's stored subscriptions;
     * stop does not reset this flag.
     */
    private var isFirstTimeLoad: Boolean = true
    /**
     * Read from app settings when start data loads, 0 when the general or settings block is
     * missing, and passed into every view model.
     */
    private var maxOldLimitBetId: Int = 0
    /**
     * Event ids of every line seen; the set only grows across loads, and the live and prematch
     * filters test updates against it.
     */
    private val eventIds: MutableSet<Int> = mutableSetOf()
    /**
     * Bet ids with push subscriptions, seeded from the saved ids on start and kept in step by
     * updateSubscribedBet; toViewModel gets a per-bet flag from it.
     */
    private val subscribedBetIds: MutableList<UInt> = mutableListOf()
    private var specialBetEvents: List<SpecialBetEvent> = listOf()
    /**
     * True after a successful load since the last start; the badge listener ignores changes until
     * then.
     */
    private var hasLoaded: Boolean = false
    /**
     * Set when a badge change starts a reload and cleared only after a load succeeds, so a burst
     * of badge events causes one reload.
     */
    private var isAlreadyReloaded: Boolean = false
    /**
     * Number of view models shown by the last successful load, compared against each badge count.
     */
    private var countBetsInGame = 0
    /**
     * While a load runs, further loadBets calls return at once and are not queued.
     */
    private var isNowLoading = false
    private val betSoldOutHelper = BetSoldOutHelper()
    /**
     * Assigned in loadStartData's map step; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var additionalData: AdditionalData
    /**
     * True from opening the confirm dialog until soldOut sends the request.
     */
    internal var soldOutChangeSum: Boolean = false
    /**
     * Id of the bet whose sell-out dialog is open, 0u when none; the adapter receives it as an Int
     * through setSoldOutIdAdapter.
     */
    private var soldOutId: UInt = 0u
    fun getSoldOutChangeSum(): Boolean = soldOutChangeSum

    /**
     * Special bets are read synchronously before the start-data zip, so specialBetEvents is filled
     * before loadBets builds its special-bet map.
     */
    override fun start() {
        super.start()
        loadSpecialBets()
        loadStartData()
        listeningBadgesChanges()
        listeningNewPrematchDataReceived()
        listeningNewLiveDataReceived()
        listeningCouponResult()
        listeningBetAcceptedEvent()
        listeningBetRejected()
    }

    /**
     * Cached for the special-bet flags in loadBets; repeatBets reads the repository again instead
     * of using this list.
     */
    private fun loadSpecialBets() {
        specialBetEvents = specialRepository.getAllSpecialBets()
    }

    /**
     * Zip waits for all six sources, so bets load only after every source has emitted; a failure
     * in any one goes to processError and loadBets never runs.
     */
    private fun loadStartData() {
        disposables += Single.zip(
            menuRepository.loadSports(),
            menuRepository.loadCountries(),
            menuRepository.loadMarkets(),
            getSavedBetIdsForUser.execute(),
            profileRepository.getShortProfile(),
            appRepository.getAppSettings()
        ) { sports: Map<Int, SportResponse>, countries: Map<Int, CountryResponse>, markets: Map<Int, MarketResponse>, betIds: List<UInt>, shortProfile: Optional<Profile>, settings: AppSettingsResponse ->
            subscribedBetIds.addAll(betIds)
            // shortProfile.data may be null, and AdditionalData keeps that null for later readers.
            AdditionalData(
                sports,
                countries,
                markets,
                shortProfile.data,
                settings,
            )
        }
            .map {
                // Stored before loadBets runs because toViewModel, repeatBets and isFavTeamInEvent
                // read it.
                additionalData = it

                profile = it.profile
                // A missing general or settings block gives 0.
                maxOldLimitBetId = it.appSettings.general?.settings?.maxOldLimitBetId ?: 0

                additionalData
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Runs on the main thread, so the isNowLoading guard in loadBets is read and
                    // set there.
                    loadBets()
                },
                { processError(it) }
            )
    }

    /**
     * Takes the first emission of loadBetsInGame(false), collects every line's event id, loads
     * those events and maps each bet to a view model on the io scheduler, then shows the list on
     * the main thread.
     */
    private fun loadBets() {
        if (isNowLoading) return

        isNowLoading = true

        disposables +=
            couponRepository.loadBetsInGame(false)
                .firstOrError()
                .subscribeOn(WinSchedulers.io)
                .flatMap { history ->
                    betHistoryList.clear()
                    // Copied because the map step runs after the events call and needs the bets
                    // again.
                    betHistoryList.addAll(history)

                    // Example: bets with lines on events 10 and 11, and on 11 again, add {10, 11}
                    // to eventIds alongside ids kept from earlier loads.
                    for (betHistory in history) {
                        for (line in betHistory.lines) {
                            val eventId = line.eventId
                            eventIds.add(eventId)
                        }
                    }

                    // With no ids the events call is skipped and an empty list goes on to the map
                    // step.
                    if (eventIds.isEmpty()) {
                        Single.just(listOf())
                    } else {
                        loadEventsByIds.execute(eventIds)
                    }
                }
                .map { events ->
                    for (event in events) {
                        // A later load overwrites an event with the same id.
                        loadedEventsMap[event.id] = event
                    }

                    val specialBetMap: MutableMap<Int, Boolean> = linkedMapOf()
                    // True means some special bet has this event id; the map covers every id in
                    // eventIds, not only the current bets.
                    eventIds.forEach { specialBetMap.put(it, specialBetEvents.any { e -> e.eventId == it }) }

                    val betHistoryViews: MutableList<BetHistoryViewModel> =
                        ArrayList(betHistoryList.size)

                    betHistoryList.forEach {
                        // The subscribed flag of each model comes from a lookup of the bet id in
                        // subscribedBetIds.
                        val soldInSubscribedIds = subscribedBetIds.contains(it.id)
                        betHistoryViews.add(
                            it.toViewModel(
                                additionalData.sports,
                                additionalData.countries,
                                additionalData.markets,
                                loadedEventsMap,
                                specialBetMap,
                                maxOldLimitBetId,
                                soldInSubscribedIds,
                                betSoldOutHelper,
                            )
                        )
                    }

                    betHistoryViews
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { bets ->
                        isNowLoading = false
                        // The buffer is emptied once the models exist; they hold the data the view
                        // needs.
                        betHistoryList.clear()

                        hasLoaded = true

                        // Kept so the badge listener can tell whether the server count differs
                        // from what is shown.
                        countBetsInGame = bets.size

                        // An empty first result means no shown bet can be subscribed, so the
                        // stored subscriptions for the user are deleted once.
                        if (isFirstTimeLoad && countBetsInGame == 0) {
                            isFirstTimeLoad = false
                            deleteSubscribedBetIdsForUser()
                        }

                        // Without a profile the view gets zero ids, empty names, zero date
                        // selection and false for partner.
                        profile?.let {
                            view.setFavoriteTeamData(
                                it.favouriteTeamSportId,
                                it.favoriteTeam ?: "",
                                it.nationalTeamSportId ?: 0,
                                it.nationalTeam ?: "",
                                getEuroTourName(),
                                it.dateSelection,
                                it.isPartner,
                            )
                        } ?: run {
                            view.setFavoriteTeamData(0, "", 0, "", getEuroTourName(), 0, false)
                        }

                        view.showBets(bets)
                        // Lets the next differing badge count start a reload again.
                        isAlreadyReloaded = false
                    },
                    {
                        // Reset on failure as well, so a later trigger can retry the load.
                        isNowLoading = false
                        Timber.e(it)
                        view.showLoadBetsError()
                    }
                )
    }

    /**
     * Tournament name is chosen by the bet race id stored for the user.
     */
    private fun getEuroTourName(): String {
        val betRaceId: Int = nationalTeamRepository.getUserBetRaceId()
        return appRepository.getEuroTournamentName(betRaceId)
    }

    /**
     * Sends the tap analytics event, then asks checkTimeout: a positive value is a wait shown to
     * the user, while zero or less marks this bet as the one being sold and opens the confirm
     * dialog.
     */
    fun tryToSoldOutBet(data: BetHistoryViewModel) {
        sendAnalitycsVikup("Vikup_tap", data)
        val isSoldOutTimeout = betSoldOutHelper.checkTimeout(data)
        if (isSoldOutTimeout > 0) {
            view.soldOutTimeout(isSoldOutTimeout)
        } else {
            soldOutChangeSum = true
            soldOutId = data.id
            view.setSoldOutIdAdapter(soldOutId.toInt())
            view.showConfirmSoldOutDialog(data)
        }
    }

    /**
     * Acts only when data is the bet whose dialog is open; calls for other bets do nothing.
     */
    fun closeSoldOutBet(data: BetHistoryViewModel) {
        if (soldOutId == data.id) {
            view.closeSoldOut()
            soldOutId = 0u
            view.setSoldOutIdAdapter(soldOutId.toInt())
        }
    }

    /**
     * Sends the sell-out request for value, refreshes the balance on success, and routes the
     * reply. Success comes first, then timeout, blocked, changed sum and any other state, checked
     * in that order.
     */
    fun soldOut(betHistoryViewModel: BetHistoryViewModel, value: Int) {
        soldOutChangeSum = false
        val betId = betHistoryViewModel.id
        // Example: two changed-sum replies for bet 7 leave acceptCount at 2, and a later call for
        // bet 8 resets it to 0 before sending.
        if (betIdHistory != betId) {
            betIdHistory = betId
            acceptCount = 0
        }
        view.showLoadingSoldOut()

        // Only a successful reply goes through BalanceUpdateHelper; any other reply passes on
        // unchanged.
        disposables +=
            couponRepository.soldOutBet(betId, value.toDouble())
                .subscribeOn(WinSchedulers.io)
                .flatMap { result ->
                    if (result.isSuccessful) BalanceUpdateHelper().updateBalance(profileRepository, result)
                    else Single.just(result)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.unblockBottomBarClicks()
                        if (it.isSuccessful) {
                            // Moving the bet to history and checking the reload bonus are not
                            // waited on; their failures are only logged.
                            makeActionAfterSoldOutBet(betId, it)
                            getReloadDailyBonus()
                            view.soldOutSuccess(betId, it.buyValue)
                            sendAnalitycsVikup("Vikup_success", betHistoryViewModel)
                        } else {
                            // The wait shown is recomputed locally by checkTimeout from the model,
                            // not read from the reply.
                            if (it.isNeedCalculateTimeout) {
                                val time = betSoldOutHelper.checkTimeout(betHistoryViewModel)
                                view.soldOutTimeout(time)
                                sendAnalyticsVikupError(it.state, betHistoryViewModel)
                            } else {
                                if (it.isSoldOutBlocked) {
                                    view.soldOutBlocked(betHistoryViewModel)
                                    sendAnalyticsVikupError(it.state, betHistoryViewModel)
                                } else {
                                    if (it.isSoldOutSumChanged) {
                                        // The view gets the requested sum and the server's new buy
                                        // value so the user can accept the new sum.
                                        view.soldBetSumChanged(value, it.buyValue, betHistoryViewModel)
                                        sendAnalyticsVikupError(it.state, betHistoryViewModel)
                                        // Counts each changed sum offered for this bet; the count
                                        // goes out with the success event.
                                        acceptCount++
                                    } else {
                                        view.soldOutError(it.state)
                                        sendAnalyticsVikupError(it.state, betHistoryViewModel)
                                    }
                                }
                            }
                        }
                    },
                    {
                        // On a transport failure, loading is dismissed and the open sell-out is
                        // closed before the generic error dialog, so no sell-out state stays
                        // behind.
                        view.unblockBottomBarClicks()
                        view.dismissLoadingDialog()
                        closeSoldOutBet(betHistoryViewModel)
                        view.showUnknownErrorDialog()
                        Timber.e(it)
                    }
                )
    }

    /**
     * Moves the bet out of the shown list with the buy value from the reply; the result is ignored
     * and errors are only logged.
     */
    private fun makeActionAfterSoldOutBet(betId: UInt, result: SoldBetResult) {
        disposables +=
            couponRepository.moveBetFromInGameToHistory(betId, true, result.buyValue.toDouble())
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { },
                    {
                        Timber.e(it)
                    }
                )
    }

    /**
     * Reloads when the badge count differs from countBetsInGame. Example: 3 bets shown and a badge
     * of 2 trigger one reload. Nothing happens before the first load, or if a reload has already
     * started since the last successful load.
     */
    private fun listeningBadgesChanges() {
        disposables +=
            couponRepository.listeningBadgeChangedEvent()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Both conditions must hold; an equal count or no finished load leaves the
                        // list as it is.
                        if (countBetsInGame != it && hasLoaded) {
                            if (!isAlreadyReloaded) {
                                isAlreadyReloaded = true
                                loadBets()
                            }
                        }
                    },
                    {
                        Timber.e(it)
                    }
                )
    }

    /**
     * Keeps only live removals, lines and events whose event id is in eventIds; the filtering runs
     * on the io scheduler and an update with nothing left is not sent to the view.
     */
    private fun listeningNewLiveDataReceived() {
        disposables +=
            listeningNewLiveDataReceived.execute()
                .subscribeOn(WinSchedulers.io)
                .map { data ->
                    val removedLines = data.removedLines
                        .filter { eventIds.contains(it.line.eventId) }
                    val removedEvents =
                        data.removedEvents
                            .filter { eventIds.contains(it) }
                            .map { UpdatedData.EventRemoved(it) }
                    // linesReceived and eventsUpdates are called with null here, while the
                    // prematch path calls newEvents with null instead.
                    val newLines = data.linesReceived(null)
                        .filter { eventIds.contains(it.eventId) }
                    val updatedEvents = data.eventsUpdates(null)
                        .filter { eventIds.contains(it.id) }
                    val newEvents = data.newEvents.filter { eventIds.contains(it.id) }

                    UpdatedData(
                        removedLines,
                        newLines,
                        removedEvents,
                        updatedEvents,
                        newEvents
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { data ->
                        if (data.toList().isNotEmpty())
                            view.receivedNewBetsData(data)
                    },
                    { processError(it) }
                )
    }

    /**
     * Same filtering as the live path, for prematch updates.
     */
    private fun listeningNewPrematchDataReceived() {
        disposables +=
            listeningNewPrematchDataReceived.execute()
                .subscribeOn(WinSchedulers.io)
                .map { data ->
                    val removedLines = data.removedLines
                        .filter { eventIds.contains(it.line.eventId) }
                    val removedEvents = data.removedEvents
                        .filter { eventIds.contains(it) }
                        .map { UpdatedData.EventRemoved(it) }
                    val newLines = data.newLines
                        .filter { eventIds.contains(it.eventId) }
                    val updatedEvents = data.updatedEvents
                        .filter { eventIds.contains(it.id) }
                    val newEvents = data.newEvents(null)
                        .filter { eventIds.contains(it.id) }

                    UpdatedData(
                        removedLines,
                        newLines,
                        removedEvents,
                        updatedEvents,
                        newEvents
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { data ->
                        if (data.toList().isNotEmpty())
                            view.receivedNewBetsData(data)
                    },
                    { processError(it) }
                )
    }

    /**
     * Any coupon result triggers a reload, which the isNowLoading guard drops if one is already
     * running.
     */
    private fun listeningCouponResult() {
        disposables +=
            couponRepository.listeningCouponResult()
                .subscribeOn(WinSchedulers.io)
                .subscribe(
                    {
                        loadBets()
                    },
                    { processError(it) }
                )
    }

    /**
     * The throwable is ignored; every failure routed here shows the same load error.
     */
    private fun processError(e: Throwable) {
        view.showLoadBetsError()
    }

    /**
     * The reply's numeric state goes into the common parameters as text under "Error Name".
     */
    private fun sendAnalyticsVikupError(state: UInt, data: BetHistoryViewModel) {
        val eventData = getParamForAnalytics(data)
        eventData["Error Name"] = state.toString()
        AnalyticsUtils.sendGlobalMyTrackerEvent("Coupone_vikup_error", eventData)
    }

    /**
     * Divides newValue by oldValue, rounds half-up to two places and subtracts one, then buckets
     * the change. Example: 1000 to 930 gives 0.93, so -0.07 and bucket 2; 1000 to 950 gives -0.05,
     * which lands in bucket 1. Any rise gives 100.
     */
    fun sendAnalyticsVikupChange(oldValue: Int, newValue: Int, data: BetHistoryViewModel) {
        val eventData = getParamForAnalytics(data)
        val percentage = (BigDecimal((newValue.toDouble() / oldValue).toString()).setScale(
            2,
            RoundingMode.HALF_UP
        ) - BigDecimal.ONE).toDouble()
        // Ranges are tested top to bottom, so a value on a shared bound such as -0.1 goes to the
        // earlier bucket.
        val value = when (percentage) {
            in -0.05..0.00 -> 1
            in -0.1..-0.05 -> 2
            in -0.15..-0.1 -> 3
            in -0.2..-0.15 -> 4
            in Double.NEGATIVE_INFINITY..-0.2 -> 5
            else -> 100
        }
        eventData["Change_val"] = value.toString()
        AnalyticsUtils.sendGlobalMyTrackerEvent("Vikup_change", eventData)
    }

    /**
     * Only the "Vikup_success" event carries Accept_count; other events send the common parameters
     * alone.
     */
    fun sendAnalitycsVikup(event: String, data: BetHistoryViewModel) {
        val eventData = getParamForAnalytics(data)
        if (event == "Vikup_success") eventData["Accept_count"] = acceptCount.toString()
        AnalyticsUtils.sendGlobalMyTrackerEvent(event, eventData)
    }

    /**
     * Builds the parameters shared by all sell-out events; any field with more than one distinct
     * value across the bet's lines becomes "mix".
     */
    private fun getParamForAnalytics(data: BetHistoryViewModel): MutableMap<String, String> {
        val typStavki = when (data.betType) {
            BetType.ORDINAR -> "Ordinar"
            BetType.EXPRESS -> "Express"
            BetType.SYSTEM -> "System"
            BetType.FAST_GAMES -> "FastGame"
        }
        val lines = data.lines
        // Example: all lines live gives "true" and Live, a live and prematch mix gives "mix", and
        // lines without line data give a set of null, which becomes "" and also ends as mix.
        val live = paramToString(lines.map { it.line?.isLive }.toSet())
        val typeOfBet = when (live) {
            "true" -> "Live"
            "false" -> "Prematch"
            else -> "mix"
        }
        val sportId = lines.map { it.sport.id }.toSet()
        val stateId = lines.map { it.country.id }.toSet()
        val champId = lines.map { it.event?.championshipId }.toSet()

        val marketId = lines.map { it.line?.type }.toSet()

        return mutableMapOf("Bet type" to typStavki).apply {
            this["Bet condition"] = typeOfBet
            this["SportID"] = paramToString(sportId)
            this["StateID"] = paramToString(stateId)
            this["ChampID"] = paramToString(champId)
            this["MarketID"] = paramToString(marketId)
        }
    }

    /**
     * Example: {4} gives "4", {4, 9} gives "mix", and an empty set or {null} gives "".
     */
    private fun paramToString(paramSet: Set<*>) =
        if (paramSet.size > 1) "mix" else paramSet.firstOrNull()?.toString() ?: ""

    /**
     * Each accepted bet-control event reloads the list.
     */
    private fun listeningBetAcceptedEvent() {
        disposables +=
            couponRepository.listeningBetControlStateAccepted()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { loadBets() },
                    { Timber.e(it) }
                )
    }

    /**
     * Each rejected bet-control event reloads the list as well.
     */
    private fun listeningBetRejected() {
        disposables +=
            couponRepository.listeningBetControlStateRejected()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { loadBets() },
                    { Timber.e(it) }
                )
    }

    /**
     * Copies the lines of a past bet into the coupon, first checking the size limit. The count is
     * coupon size, minus coupon bets on the bet's events, plus the bet's line count. Example: 18
     * in the coupon, 2 shared and 5 lines give 21, which is over 20 and rejected.
     */
    fun repeatBets(data: BetHistoryViewModel) {
        val loadedBets = betsInCouponPresenter.loadedBets
        val inCoupone = loadedBets
        // Counts coupon bets whose eventId matches an event of any line in the repeated bet.
        val inCoupon = loadedBets.count { eventIdInCoupone -> data.lines.any { it.event?.id == eventIdInCoupone.eventId } }
        if (inCoupone.size - inCoupon + data.lines.size > 20) {
            view.maxBetsInCouponExceed()
        } else {
            val betsToRepeat = LinkedList<BetInCoupon>()
            // A regular line needs both its line and event; otherwise a special line is matched by
            // event id and by player name equal to firstTeam. Lines matching neither case are
            // skipped silently.
            for (line in data.lines) {
                val bLine = line.line
                val bEvent = line.event
                val special = line.isSpecial()
                if (bLine != null && bEvent != null) {
                    // Market is looked up by line type and may be null.
                    val marketResponse = additionalData.markets[bLine.type]
                    val betInCoupon = BetInCoupon.create(
                        bLine,
                        bEvent,
                        line.type.toShort(),
                        (line.xOfVx - 1).toByte(),
                        line.sport,
                        line.country,
                        false,
                        profile,
                        marketResponse,
                    )
                    betsToRepeat.add(betInCoupon)
                    // Each added event is marked as saved with the COUPONE_RETRY origin.
                    betsInCouponPresenter.saveOrRemoveKoefs(
                        BetsInCouponPresenter.SaveOrRemoveKoefs(
                            bEvent.id,
                            BetsInCouponPresenter.NavigationFrom.COUPONE_RETRY,
                            true
                        )
                    )

                    // Elevated is true when the coupon koef is above the line's current koef at
                    // the numberOutcome index.
                    sendKoefAddEvent(
                        betInCoupon,
                        betInCoupon.koef > bLine.koefs[(betInCoupon.numberOutcome.toInt())]
                    )
                } else if (special) {
                    // Special bets are read from the repository again here rather than from
                    // specialBetEvents.
                    val specialBet = specialRepository.getAllSpecialBets()
                        .firstOrNull { it.eventId == line.eventId }
                    val specialLine = specialBet?.lines?.firstOrNull { it.playerName == line.firstTeam }
                    if (specialBet != null && specialLine != null) {
                        val betInCoupon = BetInCoupon.create(
                            specialLine,
                            specialBet,
                            line.championshipTitle,
                            line.sport,
                            line.country,
                        )
                        betsToRepeat.add(betInCoupon)
                        betsInCouponPresenter.saveOrRemoveKoefs(
                            BetsInCouponPresenter.SaveOrRemoveKoefs(
                                specialLine.eventId,
                                BetsInCouponPresenter.NavigationFrom.COUPONE_RETRY,
                                true
                            )
                        )
                        // Special bets are always reported as not elevated.
                        sendKoefAddEvent(betInCoupon, false)
                    }
                }
            }
            // Coupon bets of the same championship that clash with the repeated ones (special vs. regular)
            val inCouponeToRemove = loadedBets.filter { eventInCoupone ->
                return@filter if (eventInCoupone.special != null || eventInCoupone.line?.isSpecial == true) {
                    // A special coupon bet clashes with any repeated bet from the same
                    // championship.
                    betsToRepeat.any { eventToRepeat ->
                        eventToRepeat.champId == eventInCoupone.champId
                    }
                } else {
                    // A regular coupon bet clashes only with a repeated special bet from the same
                    // championship.
                    betsToRepeat.any { eventToRepeat ->
                        (eventToRepeat.special != null || eventToRepeat.line?.isSpecial == true) &&
                            eventToRepeat.champId == eventInCoupone.champId
                    }
                }
            }
            // Clashing bets are removed first and the save runs in the removal callback, so new
            // bets go in only after removal completes.
            if (inCouponeToRemove.isNotEmpty()) {
                betsInCouponPresenter.removeBets(
                    inCouponeToRemove.map { it.eventId },
                ) {
                    saveBets(betsToRepeat, data)
                }
            } else {
                saveBets(betsToRepeat, data)
            }
        }
    }

    /**
     * Navigation to the coupon happens in the save callback, after the coupon presenter has stored
     * the bets.
     */
    private fun saveBets(betsToRepeat: LinkedList<BetInCoupon>, betHistory: BetHistoryViewModel) {
        betsInCouponPresenter.saveBets(betsToRepeat) {
            view.navigateToCoupon()
        }
    }

    /**
     * Loads the event for its league and sport ids, then posts KoefAddEvent with the line koef for
     * the chosen outcome (0.0 when missing) and the coupon koef.
     */
    private fun sendKoefAddEvent(
        betInCoupon: BetInCoupon,
        isElevated: Boolean,
    ) {
        disposables +=
            loadEventById.execute(betInCoupon.eventId)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        EventBus.sendEvent(
                            KoefAddEvent(
                                it.leagueId,
                                it.sportId,
                                it.id,
                                KoefAddEvent.formatOutcomeValue(betInCoupon.line?.koefs?.get(betInCoupon.numberOutcome.toInt())?.toDouble() ?: 0.0),
                                KoefAddEvent.formatOutcomeValue(betInCoupon.koef),
                                isElevated
                            )
                        )
                    },
                    { Timber.e(it) }
                )
    }

    fun getChampIdByEventId(eventId: Int): Int {
        return specialRepository.getChampIdByEventId(eventId)
    }

    /**
     * Only a true reply stores the id, updates the view's list and shows the toast; false or an
     * error changes nothing and errors are only logged.
     */
    fun subscribeOnBet(
        betId: UInt,
        eventId: UInt?,
    ) {
        val params = SubscribeOnBet.Params(betId, eventId)
        disposables +=
            subscribeOnBet.execute(params)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it) {
                            saveSubscribedBetId(listOf(betId))
                            updateSubscribedBet(view.getBets(), betId, true)
                            view.viewShowSubscriptionToast(true)
                        }
                    },
                    { Timber.e(it) }
                )
    }

    /**
     * Mirror of subscribeOnBet: only a true reply deletes the stored id and clears the flag in the
     * view's list.
     */
    fun unsubscribeFromBet(
        betId: UInt,
        eventId: UInt?,
    ) {
        val params = UnsubscribeFromBet.Params(betId, eventId)
        disposables +=
            unsubscribeFromBet.execute(params)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it) {
                            deleteSubscribedBetId(listOf(betId))
                            updateSubscribedBet(view.getBets(), betId, false)
                            view.viewShowSubscriptionToast(false)
                        }
                    },
                    { Timber.e(it) }
                )
    }

    /**
     * Persistence is not waited on and errors are only logged, so the in-memory flag can change
     * even if saving fails.
     */
    private fun saveSubscribedBetId(betIds: List<UInt>) {
        disposables +=
            saveSubscribedBetId.execute(betIds)
                .subscribeOn(WinSchedulers.io)
                .subscribe(
                    {},
                    { Timber.e(it) }
                )
    }

    /**
     * Deletion is not waited on either; errors are only logged.
     */
    private fun deleteSubscribedBetId(betIds: List<UInt>) {
        disposables +=
            deleteSubscribedBetId.execute(betIds)
                .subscribeOn(WinSchedulers.io)
                .subscribe(
                    {},
                    { Timber.e(it) }
                )
    }

    /**
     * Clears every stored subscription for the current user, with errors only logged.
     */
    private fun deleteSubscribedBetIdsForUser() {
        disposables +=
            deleteSubscribedBetIdsForUser.execute()
                .subscribeOn(WinSchedulers.io)
                .subscribe(
                    {},
                    { Timber.e(it) }
                )
    }

    /**
     * Uses the last entries of the favourite national team lists; missing profile values become ""
     * or 0 before DarlingTeamHelper decides.
     */
    fun isFavTeamInEvent(event: Event): Boolean {
        val darlingTeam = DarlingTeamHelper.getDarlingTeam(
            event.id,
            event.sportId,
            event.firstPlayer,
            event.secondPlayer,
            additionalData.profile?.favoriteTeam ?: "",
            additionalData.profile?.favouriteTeamSportId ?: 0,
            additionalData.profile?.favoriteNationalTeamNames?.lastOrNull() ?: "",
            additionalData.profile?.favoriteNationalTeamSportIds?.lastOrNull() ?: 0,
            event.isEuro2024(),
        )
        return darlingTeam != SportEvent.DarlingTeam.NO_DARLING_TEAM
    }

    /**
     * Returns 0 when no profile has loaded.
     */
    fun getVipBonusLevel(): Int {
        return profile?.vipLevel ?: 0
    }

    /**
     * Flags only the first model with betId in the view's current list, keeps subscribedBetIds in
     * step so the next reload agrees, then shows the whole list again.
     */
    private fun updateSubscribedBet(
        bets: List<BetHistoryViewModel>,
        betId: UInt,
        isSubscribed: Boolean
    ) {
        bets.firstOrNull { it.id == betId }?.isSubscribed = isSubscribed
        if (isSubscribed) subscribedBetIds.add(betId)
        else subscribedBetIds.remove(betId)

        view.showBets(bets)
    }

    /**
     * The loading dialog closes on both outcomes; an error shows nothing else.
     */
    fun soldOutTest(data: BetHistoryViewModel) {
        view.showLoadingDialog()
        disposables +=
            couponRepository.soldOutBetTest(data.id)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.dismissLoadingDialog()
                        view.showSoldOutTestResult(data.soldOutData, it.data)
                    },
                    {
                        view.dismissLoadingDialog()
                    }
                )
    }

    /**
     * The result is discarded and only errors are logged.
     */
    private fun getReloadDailyBonus() {
        disposables +=
            checkIsReloadBonusAvailable.getReloadDailyBonus(false)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { },
                    { Timber.e(it) }
                )
    }

    /**
     * Resets the load flags so the next start can load again and the badge listener waits for that
     * load; isFirstTimeLoad and the collected ids are kept.
     */
    override fun stop() {
        super.stop()
        isNowLoading = false
        hasLoaded = false
        isAlreadyReloaded = false
    }

    interface View : DisposablesPresenter.BaseView, LoadingDialogView {
        fun showBets(bets: List<BetHistoryViewModel>)
        fun showLoadBetsError()
        fun getBets(): List<BetHistoryViewModel>
        fun viewShowSubscriptionToast(isSubscribed: Boolean)
        fun receivedNewBetsData(data: UpdatedData)
        fun maxBetsInCouponExceed()
        fun showLoadingSoldOut()
        fun unblockBottomBarClicks()
        /**
         * Receives the value from checkTimeout, which is positive when the user must wait.
         */
        fun soldOutTimeout(timeout: Int)
        fun soldOutBlocked(betHistoryViewModel: BetHistoryViewModel)
        fun soldOutError(status: UInt)
        fun showSoldOutTestResult(data: Pair<SoldBetOption?, String?>?, result: String)
        fun setFavoriteTeamData(
            favoriteTeamSportId: Int,
            favoriteTeamName: String,
            nationalTeamSportId: Int,
            nationalTeamName: String,
            euroTourName: String,
            dateSelectionFavTeam: Int,
            isPartner: Boolean,
        )

        /**
         * oldValue is the requested sum and newValue is the buy value the server offered.
         */
        fun soldBetSumChanged(oldValue: Int, newValue: Int, data: BetHistoryViewModel)
        fun soldOutSuccess(betId: UInt, value: Int)
        fun navigateToCoupon()
        fun setSoldOutIdAdapter(id: Int)
        fun closeSoldOut()
        fun showConfirmSoldOutDialog(data: BetHistoryViewModel)
        fun showUnknownErrorDialog()
    }

    /**
     * Reference data from the start zip, read by loadBets, repeatBets and isFavTeamInEvent.
     */
    private class AdditionalData(
        val sports: Map<Int, SportResponse>,
        val countries: Map<Int, CountryResponse>,
        val markets: Map<Int, MarketResponse>,
        val profile: Profile?,
        val appSettings: AppSettingsResponse,
    )

    /**
     * Live or prematch changes already limited to the events in eventIds.
     */
    class UpdatedData(
        val removedLines: List<RemovedLine>,
        val newLines: List<Line>,
        val removedEvents: List<EventRemoved>,
        val updatedEvents: List<EventUpdated>,
        val newEvents: List<Event>,
    ) {
        /**
         * Flattens all five lists into one; both listeners use it only to check whether anything
         * is left.
         */
        fun toList(): List<Any> {
            val list = mutableListOf<Any>()

            list.addAll(removedLines)
            list.addAll(newLines)
            list.addAll(removedEvents)
            list.addAll(updatedEvents)
            list.addAll(newEvents)

            return list
        }

        /**
         * Wraps a removed event id so it can sit in the same list as the other item types.
         */
        class EventRemoved(
            val id: Int,
        )
    }

    companion object {
        /**
         * The three outcome constants declared below.
         */
        val resultLinesKeys: Set<String> = setOf(OUTCOME_1, OUTCOME_X, OUTCOME_2)
        val extraLiveScoreSportIds: Set<Int> = setOf(5, 34, 23, 3)

        /** "@M<n>@" in a clear score stands for outcome n (1-based) of the line's market. */
        val FIX_CLEAR_SCORE_PATTERN = Regex("@M(\\d+)@")

        const val OUTCOME_1: String = "1"
        const val OUTCOME_2: String = "2"
        const val OUTCOME_X: String = "X"
    }
}
