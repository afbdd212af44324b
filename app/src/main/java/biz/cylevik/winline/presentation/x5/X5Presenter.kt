/*
 * Drives a tour screen that shows the tour's events as the user's own coupons and as best coupons,
 * and lets the user pick outcomes and place a bet. start loads app settings and cached events
 * first. Then getX5 zips tour, history, saved picks, auth, countries and unviewed coupons, adds
 * radar scores, and rebuilds both coupon lists on the main thread. Live pushes, tour updates,
 * socket reconnects and a radar timer feed back into getX5 or fillMyCoupons. Picks live in the
 * view's snap list: each edit replaces an item there, caches picks and recomputes Selected, which
 * drives the make-bet panel's hidden, collapsed or expanded state. tourState must be assigned, for
 * example through setTourState, before start, because getX5 reads it at once.
 */
package biz.cylevik.winline.presentation.x5

import android.os.Bundle
import androidx.annotation.IntDef

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.R
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.fields_state.ScreenStateRepository
import biz.cylevik.winline.data.fields_state.X5ScreenData
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.network.WebSocketStateManager
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.data.x5.database.X50DbEntity
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.LiveEventUpdated
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.usecases.LoadEventById
import biz.cylevik.winline.domain.events.usecases.LoadEventsByIds
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.x5.GetBestCoupons
import biz.cylevik.winline.domain.x5.GetMultiBetToastData
import biz.cylevik.winline.domain.x5.GetScoreFromBetRadar
import biz.cylevik.winline.domain.x5.IsNeedShowX50Onboarding
import biz.cylevik.winline.domain.x5.MakeX5Bet
import biz.cylevik.winline.domain.x5.X5Event
import biz.cylevik.winline.domain.x5.X5Line
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.domain.x5.history.GetX5CompletedTour
import biz.cylevik.winline.domain.x5.history.GetX5MyFullHistory
import biz.cylevik.winline.domain.x5.history.X5History
import biz.cylevik.winline.domain.x5.unviewed_indication.GetUnViewedCoupons
import biz.cylevik.winline.domain.x5.unviewed_indication.ListeningUnViewedCoupons
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.detailed.header.info.ScoreByPeriodsHelper
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.x5.adapter.X50EventDelegate
import biz.cylevik.winline.presentation.x5.adapter.X5BaseItem
import biz.cylevik.winline.presentation.x5.coupons.X50CouponsAdapter
import biz.cylevik.winline.presentation.x5.tutorial.X50FaqDelegate

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.concurrent.TimeUnit

import kotlin.random.Random

import org.koin.core.Koin

/**
 * Every collaborator defaults to a Koin lookup, so callers pass only di, the flags and the view. A
 * betId above -1 ties the screen to one placed bet: history is filtered by it, the header pager is
 * locked and the open tour starts on tab 1. A betId of -1 or lower means no bet is being viewed.
 */
class X5Presenter(
    di: Koin,
    private val isFromAllToursHistory: Boolean,

    private val betId: Int,

    private val makeX5Bet: MakeX5Bet = di.get(),
    private val authRepository: AuthRepository = di.get(),
    private val getExtendedProfile: GetExtendedProfile = di.get(),
    private val getX5MyFullHistory: GetX5MyFullHistory = di.get(),
    private val listeningNewEvents: ListeningNewLiveDataReceived = di.get(),
    internal val loadEventsByIds: LoadEventsByIds = di.get(),
    private val loadEventById: LoadEventById = di.get(),
    private val isNeedShowX50Onboarding: IsNeedShowX50Onboarding = di.get(),
    private val getBestCoupons: GetBestCoupons = di.get(),
    private val getUnViewedCoupons: GetUnViewedCoupons = di.get(),
    private val listeningUnViewedCoupons: ListeningUnViewedCoupons = di.get(),
    internal val getScoreFromBetRadar: GetScoreFromBetRadar = di.get(),
    private val getMultiBetToastData: GetMultiBetToastData = di.get(),
    internal val menuRepository: MenuRepository = di.get(),
    private val webSocketStateManager: WebSocketStateManager = di.get(),
    internal val x5Repository: X5Repository = di.get(),
    private val appRepository: AppRepository = di.get(),
    private val getX5CompletedTour: GetX5CompletedTour = di.get(),
    private val screenStateRepository: ScreenStateRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    internal val view: View
) : DisposablesPresenter(view) {
    /**
     * Tour being shown. It stays 0 until setTourState supplies one, and every repository call and
     * listener filter compares against it.
     */
    internal var tourId = 0

    /**
     * Holds one of the three MAKE_BET_STATE constants. collapseMakeBetGroup, expandMakeBetGroup
     * and the hide paths compare against it, so a view animation starts only when the state
     * actually changes.
     */
    @MakeBetState
    private var makeBetState: Int = MAKE_BET_STATE_HIDDEN

    /**
     * Assigned by setTourState, listeningX5Update and each getX5 result. getX5,
     * headerExpandedHeight and provideTourState read it directly, so reading it before the first
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var tourState: X5Tour.State

    private var tourType: X5Tour.Type? = null

    /**
     * True while the own-coupons list is shown instead of best coupons. The select window, the
     * tabs and the header statistics all follow this flag.
     */
    var isMyCouponsVisible = true
        private set

    /**
     * Set to true by selectMode. While it is true, each live update also rebuilds the seven-slot
     * select window.
     */
    var isSelectMode = false

    /**
     * Indicator dots take space only when some list has more than one coupon to page through. For
     * example, one own coupon and one best coupon give 0, while two own coupons give the view's
     * circle height.
     */
    val indicationHeight: Int
        get() = if (myCouponsCount > 1 || bestCouponsCount > 1) {
            view.indicationCircleHeight.toInt()
        } else {
            0
        }

    /**
     * Open and in-game tours share one header height and completed tours use the other. This value
     * is also the top padding for every coupon page.
     */
    val headerExpandedHeight: Int
        get() = when (tourState) {
            X5Tour.State.OPEN, X5Tour.State.IN_GAME -> view.notCompletedTourHeaderHeight
            X5Tour.State.COMPLETED -> view.completedTourHeaderHeight
        }

    /**
     * Rows of whichever coupon list is visible, with every row that is not an
     * X50EventDelegate.Item dropped. These are the rows that can be picked and placed in the
     * select window.
     */
    private val couponItemsForSelect: List<X50EventDelegate.Item>
        get() = if (isMyCouponsVisible) {
            view.snapMyCouponItems
        } else {
            view.snapBestCouponItems
        }.filterIsInstance(X50EventDelegate.Item::class.java)

    /**
     * Holds only the live-data subscription, so each reload can drop it and subscribe again
     * without touching the other subscriptions in disposables.
     */
    private var liveUpdateDisposable = CompositeDisposable()

    /**
     * Together with centerEventOddType, this identifies the row at the middle of the select
     * window; -1 means no row has been chosen yet. Both parts are matched because one event can
     * appear in a tour under several odd types.
     */
    private var centerEventId: Int = -1
    private var centerEventOddType: X5Event.OddType = X5Event.OddType.NO

    /**
     * Keys 0 to 6 are the slots of the select window, with 3 as the centre. A null value marks a
     * slot that falls past either end of the list.
     */
    private val eventsSelectMap: HashMap<Int, X5BaseItem?> = hashMapOf()

    /**
     * The user's bets for this tour and betId. When history is shown, each entry becomes its own
     * coupon.
     */
    private val historyList = arrayListOf<X5History>()

    /**
     * Filled once from app settings. An event whose championship id or competitor logo id appears
     * in these lists gets the custom-logo flags.
     */
    private val championshipIds = arrayListOf<Int>()
    private val competitorIds = arrayListOf<Int>()
    /**
     * Cached events supply the championship id for the custom-logo check, which the live event
     * data alone does not give here.
     */
    private val cachedX50Events = arrayListOf<X50DbEntity>()

    /**
     * Set by fillMyCoupons and fillBestCoupons. They drive indicationHeight, the header counts and
     * which coupon tabs are enabled.
     */
    private var myCouponsCount: Int = 0
    private var bestCouponsCount: Int = 0
    private var isLoggedIn: Boolean = false

    /**
     * Set once a multi-bet toast has been shown, so hideMultiBetToast asks the view to remove a
     * toast only when one was added.
     */
    private var isToastViewAdded: Boolean = false

    /**
     * Pick count from the last make-bet panel update. updateMakeBetGroup compares it so that a
     * coupon that was already full is not expanded again.
     */
    private var prevSelectedEventsCount = 0

    private val scoreByPeriodsHelper = ScoreByPeriodsHelper()

    /**
     * Kept apart from disposables so the radar polling can clear itself after its last tick and be
     * cleared on stop.
     */
    internal val radarTimerDisposable = CompositeDisposable()

    /**
     * Keeps up to two fraction digits, uses a comma as the decimal separator and a space for
     * grouping. For example, 250000 prints as "250 000" and 83333.33 prints as "83 333,33".
     */
    private val koefFormatter = DecimalFormat("###,##0.##").apply {
        decimalFormatSymbols = DecimalFormatSymbols.getInstance().apply {
            decimalSeparator = ','
            groupingSeparator = ' '
        }
    }

    /**
     * Wraps each coupon's rows in one adapter page whose top padding leaves room for the expanded
     * header plus the indicator dots.
     */
    private fun ArrayList<ArrayList<X50EventDelegate.Item>>.asCouponAdapterItems(): List<X50CouponsAdapter.Item> =
        map {
            X50CouponsAdapter.Item(
                headerExpandedHeight + indicationHeight,
                it
            )
        }

    /**
     * Settings and cached events must be in place before getX5 builds items, because
     * prepareCustomTeamLogoForEvent reads them. That is why every other load and listener starts
     * only inside this success handler. If the zip fails, nothing else starts and only a generic
     * error is shown.
     */
    private fun loadStartData() {
        plusAssign(
            disposables = disposables,
            disposable = Single.zip(
                appRepository.getAppSettings(),
                x5Repository.getX50CachedEvents(tourId)
            ) { settings, cachedEvents -> Pair(settings, cachedEvents) }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Platform-specific settings win over general settings. If both lack the list,
                    // nothing is added and no event gets a custom logo.
                    championshipIds.addAll(
                        it.first.android?.settings?.customCompetitorLogo?.championshipIds
                            ?: (it.first.general?.settings?.customCompetitorLogo?.championshipIds
                                ?: emptyList())
                    )
                    competitorIds.addAll(
                        it.first.android?.settings?.customCompetitorLogo?.competitorIds
                            ?: (it.first.general?.settings?.customCompetitorLogo?.competitorIds
                                ?: emptyList())
                    )
                    cachedX50Events.addAll(it.second)

                    getX5()
                    loadAuthorizationStatus()
                    listenSocketConnectionState()
                    listeningX5Update()
                    listeningCompletedTour()
                    listeningAnnulledTour()
                    isNeedShowOnboarding()
                    listeningUnViewedCoupons()
                }, {
                    Timber.e(it)
                    view.showError(view.getString(R.string.data_request_error_message))
                })
        )
    }

    /**
     * The whole screen pipeline hangs off this single call; nothing loads before start.
     */
    override fun start() {
        super.start()

        loadStartData()
    }

    /**
     * Saves only the rows of the own-coupons snap list that have picks, judged by
     * isSelectionKoefs, under this tour. onSuccess runs after the write finishes; a failure is
     * only logged.
     */
    private fun cacheUserSelectedResults(onSuccess: () -> Unit = {}) {
        val items = view.snapMyCouponItems.filterIsInstance(X50EventDelegate.Item::class.java)
            .filter { it.x5BaseItem.isSelectionKoefs() }
            .map { it.x5BaseItem.userSelectedEvents }

        plusAssign(
            disposables = disposables,
            disposable = x5Repository.cacheUserSelectedResults(tourId, items)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onSuccess.invoke() },
                    { Timber.e(it) }
                )
        )
    }

    /**
     * When this tour completes, live updates stop and a full, non-update reload runs. That lets
     * the completed-tour rules for coupon visibility and tabs apply.
     */
    private fun listeningCompletedTour() {
        plusAssign(
            disposables = disposables,
            disposable = x5Repository.listeningCompletedTour()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { if (tourId == it.id) {
                        liveUpdateDisposable.clear()
                        getX5()
                    }},
                    { Timber.e(it) }
                )
        )
    }

    private fun listeningX5Update() {
        plusAssign(
            disposables = disposables,
            disposable = x5Repository.listeningX5Update()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // tourState is set before the reload so that GetBestCoupons receives the
                        // new state. The reload runs as an update: tab positions are kept, and
                        // picks and the panel are reset if the tour has moved into play.
                        it.firstOrNull { tour -> tour.id == tourId }?.let { tour ->
                            tourState = tour.state
                            liveUpdateDisposable.clear()
                            getX5(true)
                        }
                    },
                    { Timber.e(it) }
                )
        )
    }

    /**
     * Each emission of unviewed coupons only refreshes the header badge and leaves the lists as
     * they are.
     */
    private fun listeningUnViewedCoupons() {
        plusAssign(
            disposables = disposables,
            disposable = listeningUnViewedCoupons.execute()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { updateHeaderState(it.isNotEmpty()) },
                    { Timber.e(it) }
                )
        )
    }

    class ChampInfo(
        val champTitle: String
    )

    /**
     * Collects everything one getX5 pass needs. tour and events can change because the fake-tour
     * branch swaps in the completed tour and the loaded events later in the chain. radarResult is
     * filled by addRadarResult.
     */
    private class ResultX5(
        var tour: X5Tour,
        val bestCoupons: List<List<X5Tour.UserSelectedEvents>>,
        val historyList: List<X5History>,
        val isLoggedIn: Boolean,
        val userSelectedResults: List<X5Tour.UserSelectedEvents>,
        val countries: Map<Int, CountryResponse>,
        val hasUnViewedCoupons: Boolean
    ) {
        var events: List<Event> = emptyList()
        val radarResult: ArrayList<X50DbEntity> = arrayListOf()
    }

    /**
     * Full reload of the screen. isUpdate false is a first load that sets the button, tabs,
     * visibility and pick count. isUpdate true keeps those and only reacts to a move into play,
     * then refreshes the select window. Every source runs on the io scheduler, and all view work
     * happens in the subscriber on the main thread.
     */
    fun getX5(isUpdate: Boolean = false) {
        plusAssign(
            disposables = disposables,
            disposable = Single.zip(
                x5Repository.getX5ToursList(),
                getBestCoupons.execute(GetBestCoupons.Params(tourId, tourState)),
                x5Repository.getHistoryTours(),
                getX5MyFullHistory.execute(),
                x5Repository.getUserSelectedResults(tourId),
                authRepository.isAuth(),
                menuRepository.loadCountries(),
                getUnViewedCoupons.execute()
            ) { x5Tours, bestCoupons, historyTours, histories, userSelectedResultsCurrent, isAuth, countries, unViewedCoupons ->
                val historyList = histories.filter { it.tourId == tourId && it.betId == betId }

                // The current list is searched first, then the history tours. If neither has this
                // tour, a default X5Tour is used instead of failing the chain.
                val tour =
                    x5Tours.find { it.id == tourId } ?: historyTours.find { it.id == tourId }
                    ?: X5Tour()

                ResultX5(
                    tour,
                    bestCoupons,
                    historyList,
                    isAuth,
                    userSelectedResultsCurrent,
                    countries,
                    unViewedCoupons.isNotEmpty()
                )
            }
                .subscribeOn(WinSchedulers.io)
                .flatMap { result ->
                    val ids = result.tour.events.map(X5Event::id).toSet()
                    // For a fake tour the completed tour replaces it, but the event ids still come
                    // from the fake tour's events.
                    if (result.tour.isFake) {
                        Single.zip(
                            getX5CompletedTour.execute(GetX5CompletedTour.Params(tourId)),
                            loadEventsByIds.execute(ids)
                        ) { completedTour, events -> Pair(completedTour, events) }
                            .map { (completedTour, events) ->
                                result.tour = completedTour
                                result.events = events
                                result
                            }
                    } else {
                        loadEventsByIds.execute(ids).map { events ->
                            result.events = events
                            result
                        }
                    }
                }
                .addRadarResult()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    historyList.clear()
                    historyList.addAll(result.historyList)

                    isLoggedIn = result.isLoggedIn

                    val tour = result.tour
                    tourType = tour.tourType
                    tourState = tour.state
                    val listOfCoupons = fillMyCoupons(
                        tour = tour,
                        sortedEvents = tour.events,
                        countries = result.countries,
                        eventsPreMatchLive = result.events,
                        userSelectedResults = result.userSelectedResults,
                        radarResult = result.radarResult
                    )

                    if (!isUpdate) {
                        // 0 - make bet button enabled
                        view.setMakeBetButtonState(0)
                    }
                    // A viewed bet locks the header pager so that the user cannot page to another
                    // tour.
                    view.lockHeaderPager(betId > -1)

                    if (!isUpdate) {
                        if (tourState == X5Tour.State.COMPLETED) {
                            // In a completed tour, own coupons start visible only when the user
                            // has history here and the screen was not opened from the all-tours
                            // history.
                            isMyCouponsVisible = historyList.isNotEmpty() && !isFromAllToursHistory
                        }

                        if (tourState == X5Tour.State.OPEN && betId < 0) {
                            // For an open tour without a bet, a saved pick counts when its
                            // eventOrdinal is above -1. A positive count shows the clear button
                            // without animation.
                            prevSelectedEventsCount = result.userSelectedResults.count { user -> user.eventOrdinal > -1 }
                            view.updateClearSelectedVisibility(prevSelectedEventsCount > 0, false)
                        }
                    }
                    // When an update finds the tour in play, picks can no longer be placed, so the
                    // pick count, the clear button and any visible make-bet panel and overlay are
                    // reset.
                    if (isUpdate && tourState == X5Tour.State.IN_GAME) {
                        prevSelectedEventsCount = 0
                        view.updateClearSelectedVisibility(false)
                        if (makeBetState != MAKE_BET_STATE_HIDDEN) {
                            makeBetState = MAKE_BET_STATE_HIDDEN
                            view.hideMakeBetGroup()
                            view.hideMakeBetOverlay()
                        }
                    }

                    val listOfBestCoupons = fillBestCoupons(
                        tour = tour,
                        sortedEvents = tour.events,
                        bestCouponsByTour = result.bestCoupons,
                        countries = result.countries,
                        eventsPreMatchLive = result.events
                    )

                    // The first own coupon, or an empty list, gives the Selected passed to
                    // showCoupons.
                    val myCoupons = listOfCoupons.getOrElse(0) { listOf() }

                    view.showCoupons(
                        myCoupons = listOfCoupons.asCouponAdapterItems(),
                        bestCoupons = listOfBestCoupons.asCouponAdapterItems(),
                        indicationTopPadding = headerExpandedHeight,
                        indicationHeight = indicationHeight,
                        selected = selected(myCoupons)
                    )

                    // Live updates are only needed while a tour can still change.
                    // liveUpdateDisposable is cleared before subscribing again, so only one live
                    // subscription exists at a time.
                    liveUpdateDisposable.clear()
                    if (tourState != X5Tour.State.COMPLETED) {
                        listeningLiveData()
                    }

                    if (tourState == X5Tour.State.OPEN) {
                        if (!isUpdate) {
                            // An open tour viewed for a bet starts on tab 1; otherwise it starts
                            // on tab 0. Tabs are set only on the first load, so later updates keep
                            // the user's tab.
                            val tab = if (betId > -1) 1 else 0
                            view.setOpenTourTabPosition(tab)
                            view.updateOpenTourTabs(tab)
                        }
                    } else {
                        // Non-open tours get tabs that reflect whether history and best coupons
                        // exist.
                        view.updateCouponsTabs(
                            tourState,
                            historyList.isNotEmpty(),
                            listOfBestCoupons.isNotEmpty(),
                            isMyCouponsVisible
                        )
                    }

                    view.updateCouponsLists(isMyCouponsVisible)
                    view.updateIndication(isMyCouponsVisible)
                    updateHeaderState(result.hasUnViewedCoupons)

                    if (isUpdate && isMyCouponsVisible) {
                        // listOfCoupons is indexed with the view's own-coupon snap position, so
                        // the position must be within the coupons just built.
                        updateSelectItemsMap(listOfCoupons[view.snapPositionMy])
                    }
                }, {
                    // NoSuchTourException shows the tour-not-found text with tourId. Any other
                    // error shows its own message, or the generic one when it has no message.
                    if (it is NoSuchTourException) {
                        view.showError(view.getString(R.string.x5_error_tour_not_found, tourId))
                    } else {
                        view.showError(
                            it.message ?: view.getString(R.string.data_request_error_message)
                        )
                    }
                    Timber.e(it)
                })
        )
    }

    /**
     * The header takes the current tour state, both coupon counts and select mode, so those must
     * be updated before this is called.
     */
    private fun updateHeaderState(hasUnViewedCoupons: Boolean) {
        view.updateHeaderState(
            tourState = tourState,
            userCouponsCount = myCouponsCount,
            bestCouponsCount = bestCouponsCount,
            isSelectMode = isSelectMode,
            hasUnViewedCoupons = hasUnViewedCoupons
        )
    }

    /**
     * Builds the own coupons: one per history entry when history is shown, otherwise a single
     * coupon. Each coupon holds every tour event in tour order, with live or radar scores bound
     * and the user's outcomes attached. It also sets myCouponsCount.
     */
    private fun fillMyCoupons(
        tour: X5Tour,
        sortedEvents: List<X5Event>,
        countries: Map<Int, CountryResponse>,
        eventsPreMatchLive: List<Event>,
        userSelectedResults: List<X5Tour.UserSelectedEvents>,
        radarResult: List<X50DbEntity>
    ): ArrayList<ArrayList<X50EventDelegate.Item>> {
        // History is shown for tours that are not open, or for a viewed bet. For example, a
        // completed tour with three history entries gives three coupons, while an open tour with
        // no bet always gives one coupon.
        val showHistory = historyList.isNotEmpty() && (tourState != X5Tour.State.OPEN || betId > -1)

        val myCoupons = arrayListOf<ArrayList<X50EventDelegate.Item>>()

        for (i in 0 until (if (showHistory) historyList.size else 1)) {
            val myEvents = arrayListOf<X50EventDelegate.Item>()
            sortedEvents.forEach {
                // Works on a copy so that binding live and radar data does not change the tour's
                // own event objects.
                val event = it.copy()

                // Only a loaded event that is currently live contributes live scores.
                val eventLive = eventsPreMatchLive.find { preMatchEvent ->
                    preMatchEvent.id == event.id && preMatchEvent.isLive
                }

                if (eventLive != null) {
                    bindLiveEvent(event, eventLive)
                }

                // Radar scores are used only when the event still lacks a final result and the
                // radar entry has period scores.
                if (event.sportResult == null || event.sportResult?.firstTeam.isNullOrBlank()) {
                    radarResult.find { entity -> entity.eventId == event.id }?.let { entity ->
                        if (entity.hasPeriodsScore()) {
                            bindRadarEvent(event, entity)
                        }
                    }
                }

                // History coupons show that bet's outcomes. The single current coupon passes none
                // here and relies on userSelectedResults.
                val myOutcome =
                    if (showHistory) historyList[i].userSelectedEvents else listOf()

                val champInfo = getChampInfo(countries, eventsPreMatchLive, event)

                prepareCustomTeamLogoForEvent(event)

                // myEvents.size + 1 gives the 1-based position of the event within the coupon.
                val item = X5BaseItem.create(
                    tour.id,
                    tour.oddsList,
                    tour.state,
                    event,
                    myOutcome,
                    userSelectedResults,
                    champInfo.champTitle,
                    myEvents.size + 1,
                    betId,
                    tour.eventsCount
                )
                myEvents.add(X50EventDelegate.Item(true, item))
            }
            myCoupons.add(myEvents)
        }

        myCouponsCount = myCoupons.size

        return myCoupons
    }

    /**
     * Chooses which score and time label to show from the odd type. Half-time markets show that
     * half's score, full-match markets show the score without overtime when the time text carries
     * one of three overtime or final markers, and all other markets show the full score. Setting
     * sportResult together with forceLiveResult marks a finished part; liveResult marks play still
     * in progress.
     */
    private fun bindLiveEvent(event: X5Event, liveEvent: Event) {
        val scoreByPlayers = liveEvent.scoreByPlayers
        val time = liveEvent.time
        // score counted with overtime or penalties
        val isHasOvertime =
            time.contains("\u043e\u0442", ignoreCase = true) ||
                    time.contains("Пен", ignoreCase = true) ||
                    time.contains("Итог", ignoreCase = true)

        // The sport type tells scoreByPeriodsHelper how to read setScore and tells
        // bindSimpleLiveTime how to lay out the time.
        val type = EventViewModel.getType(liveEvent.sportId)

        when (event.oddType) {

            X5Event.OddType.TYPE_TOTAL_FIRST_HALF_1,
            X5Event.OddType.TYPE_TOTAL_FIRST_HALF_2 -> {
                // The time text carries a first-half marker while the first half is being played.
                val isFirstHalfTime = time.contains("1\u0422", ignoreCase = true)
                val score = scoreByPeriodsHelper.periodScore(liveEvent.setScore, 1)

                when {
                    // First half in play: the period-1 score is shown live, with the time inside
                    // the first-half label.
                    isFirstHalfTime -> {
                        event.liveResult = X5Event.Result(
                            score?.first ?: "",
                            score?.second ?: ""
                        )
                        event.liveTime = view.getString(
                            R.string.x5_score_first_half_time,
                            time
                        )
                    }
                    // Any other non-blank time means the first half is over, so its score is fixed
                    // as the result.
                    time.isNotBlank() -> {
                        event.sportResult = X5Event.Result(
                            score?.first ?: "",
                            score?.second ?: ""
                        )
                        event.liveTime =
                            view.getString(R.string.x5_completed_first_half)
                        event.forceLiveResult = true
                    }
                    else -> {
                        // With a blank time no period is known yet, so the overall score is shown
                        // with no time label.
                        event.liveTime = ""
                        event.liveResult = X5Event.Result(
                            scoreByPlayers.first,
                            scoreByPlayers.second
                        )
                    }
                }
            }

            X5Event.OddType.TYPE_TOTAL_SECOND_HALF_1,
            X5Event.OddType.TYPE_TOTAL_SECOND_HALF_2 -> {
                val isSecondHalfTime = time.contains("2\u0422", ignoreCase = true)
                val score = scoreByPeriodsHelper.periodScore(liveEvent.setScore, 2)

                // If splitting setScore by "-" gives a single part, period scores are not
                // available yet, so the event waits for the first half instead.
                if (liveEvent.setScore.split("-").size == 1) {
                    event.showWaitFirstHalf = true
                    event.liveTime =
                        view.getString(R.string.x5_wait_first_half_time, time)
                } else {
                    // Second half in play shows period 2 live; otherwise the second half is
                    // treated as finished and its score is fixed.
                    if (isSecondHalfTime) {
                        event.liveResult = X5Event.Result(
                            score?.first ?: "",
                            score?.second ?: ""
                        )
                        event.liveTime = view.getString(
                            R.string.x5_score_second_half_time,
                            time
                        )
                    } else {
                        event.sportResult = X5Event.Result(
                            score?.first ?: "",
                            score?.second ?: ""
                        )
                        event.liveTime =
                            view.getString(R.string.x5_completed_second_half)

                        event.forceLiveResult = true
                    }
                }
            }

            X5Event.OddType.TYPE_TOTAL_1,
            X5Event.OddType.TYPE_BOTH_SCORE_1,
            X5Event.OddType.TYPE_DOUBLE_CHANCE_1,
            X5Event.OddType.TYPE_TOTAL_2,
            X5Event.OddType.TYPE_BOTH_SCORE_2,
            X5Event.OddType.TYPE_DOUBLE_CHANCE_2,
            X5Event.OddType.TYPE_SCORE -> {
                // With overtime or penalties, full-match markets are settled on the score without
                // them, so that score becomes a fixed result. Otherwise the running score is shown
                // live.
                if (isHasOvertime) {
                    val score =
                        scoreByPeriodsHelper.scoreWithoutOT(liveEvent.setScore, type)
                    event.sportResult = X5Event.Result(
                        score.first,
                        score.second
                    )
                } else {
                    event.liveResult = X5Event.Result(
                        scoreByPlayers.first,
                        scoreByPlayers.second
                    )
                }

                bindSimpleLiveTime(type, event, liveEvent)

                event.forceLiveResult = isHasOvertime
            }

            else -> {
                event.liveResult = X5Event.Result(
                    scoreByPlayers.first,
                    scoreByPlayers.second
                )

                bindSimpleLiveTime(type, event, liveEvent)
            }
        }
    }

    /**
     * Basketball keeps the period breakdown in its own field. Other sports append the breakdown to
     * the time text after a space, and clear the basketball field so an old value does not remain.
     */
    private fun bindSimpleLiveTime(type: EventViewModel.Type, event: X5Event, liveEvent: Event) {
        val scoreByPeriods =
            scoreByPeriodsHelper.scoreByPeriods(liveEvent.setScore, type)
        if (type == EventViewModel.Type.BASKETBALL) {
            event.liveTime = liveEvent.time
            event.liveTimeBasketball = scoreByPeriods
        } else {
            event.liveTime = "${liveEvent.time} $scoreByPeriods"
            event.liveTimeBasketball = null
        }
    }

    /**
     * Radar data exists only for events with no live data, so every branch writes a fixed result
     * and sets forceLiveResult at the end. Half markets use that half's score; full-match markets
     * add both halves, which leaves overtime out.
     */
    private fun bindRadarEvent(event: X5Event, radarEvent: X50DbEntity) {
        when (event.oddType) {
            X5Event.OddType.TYPE_TOTAL_FIRST_HALF_1,
            X5Event.OddType.TYPE_TOTAL_FIRST_HALF_2 -> {
                event.sportResult = X5Event.Result(
                    radarEvent.radarHomeFirstPeriodScore.toString(),
                    radarEvent.radarAwayFirstPeriodScore.toString()
                )
                event.liveTime =
                    view.getString(R.string.x5_completed_first_half)
            }

            X5Event.OddType.TYPE_TOTAL_SECOND_HALF_1,
            X5Event.OddType.TYPE_TOTAL_SECOND_HALF_2 -> {
                event.sportResult = X5Event.Result(
                    radarEvent.radarHomeSecondPeriodScore.toString(),
                    radarEvent.radarAwaySecondPeriodScore.toString()
                )
                event.liveTime =
                    view.getString(R.string.x5_completed_second_half)
            }

            X5Event.OddType.TYPE_TOTAL_1,
            X5Event.OddType.TYPE_BOTH_SCORE_1,
            X5Event.OddType.TYPE_DOUBLE_CHANCE_1,
            X5Event.OddType.TYPE_TOTAL_2,
            X5Event.OddType.TYPE_BOTH_SCORE_2,
            X5Event.OddType.TYPE_DOUBLE_CHANCE_2,
            X5Event.OddType.TYPE_SCORE -> {
                // For example, halves of 1–0 and 2–1 give a result of "3" and "1".
                event.sportResult = X5Event.Result(
                    (radarEvent.radarHomeFirstPeriodScore + radarEvent.radarHomeSecondPeriodScore).toString(),
                    (radarEvent.radarAwayFirstPeriodScore + radarEvent.radarAwaySecondPeriodScore).toString()
                )
                event.liveTime = view.getString(R.string.x5_completed_excluding_overtime)
            }

            else -> {
                // Other markets use the radar total score, which includes overtime.
                event.sportResult = X5Event.Result(
                    radarEvent.radarHomeScore.toString(),
                    radarEvent.radarAwayScore.toString()
                )
                event.liveTime = view.getString(R.string.x5_completed_including_overtime)
            }
        }
        event.forceLiveResult = true
    }

    /**
     * Result of one live reload. radarResult is filled afterwards by the LiveDataUpdate version of
     * addRadarResult.
     */
    class LiveDataUpdate(
        val liveEvents: List<Event>,
        val tour: X5Tour,
        val countries: Map<Int, CountryResponse>,
        val userSelectedResults: List<X5Tour.UserSelectedEvents>
    ) {
        val radarResult = arrayListOf<X50DbEntity>()
    }

    /**
     * Builds one coupon per best-coupon entry. Each coupon carries that entry's outcomes, no user
     * picks and betId -1, and the tour's events are not copied or bound to live scores. It also
     * sets bestCouponsCount.
     */
    private fun fillBestCoupons(
        tour: X5Tour,
        sortedEvents: List<X5Event>,
        bestCouponsByTour: List<List<X5Tour.UserSelectedEvents>>,
        countries: Map<Int, CountryResponse>,
        eventsPreMatchLive: List<Event>
    ): ArrayList<ArrayList<X50EventDelegate.Item>> {
        val bestCoupons = arrayListOf<ArrayList<X50EventDelegate.Item>>()
        bestCouponsByTour.forEach { bestCoupon ->
            val events = arrayListOf<X50EventDelegate.Item>()
            sortedEvents.forEach { event ->
                val champInfo = getChampInfo(countries, eventsPreMatchLive, event)
                prepareCustomTeamLogoForEvent(event)

                val item = X5BaseItem.create(
                    tour.id,
                    tour.oddsList,
                    tour.state,
                    event,
                    bestCoupon,
                    listOf(),
                    champInfo.champTitle,
                    events.size + 1,
                    -1,
                    tour.eventsCount
                )
                events.add(X50EventDelegate.Item(true, item))
            }
            bestCoupons.add(events)
        }

        bestCouponsCount = bestCoupons.size

        return bestCoupons
    }

    /**
     * Gives "country, championship" from the first loaded event with the same id, only the
     * championship when the country is not in the map, and "" when no loaded event matches. For
     * example, country "Spain" with championship "Cup" gives "Spain, Cup".
     */
    private fun getChampInfo(
        countries: Map<Int, CountryResponse>,
        events: List<Event>,
        x5Event: X5Event
    ): ChampInfo {
        return ChampInfo(
            events
                .firstOrNull { it.id == x5Event.id }
                ?.let {
                    var champTitle = countries[it.countryId]?.name ?: ""
                    if (champTitle.isNotEmpty()) champTitle += ", "
                    champTitle += it.champTitle
                    champTitle
                }
                .orEmpty()
        )
    }

    /**
     * Does nothing when own coupons are already shown. Otherwise it flips visibility and refreshes
     * tabs, list, dots and header statistics.
     */
    fun onCouponsMyClick() {
        if (isMyCouponsVisible) return
        isMyCouponsVisible = true

        view.updateCouponsTabs(
            tourState,
            hasMyCoupons = myCouponsCount > 0,
            hasBestCoupons = bestCouponsCount > 0,
            isMyCouponsPosition = true
        )
        view.updateCouponsLists(isMyVisible = true)
        view.updateIndication(isMyCouponsVisible)

        view.updateHeaderStatisticForMyCoupon()
    }

    /**
     * The mirror of onCouponsMyClick for the best-coupons list.
     */
    fun onCouponsBestClick() {
        if (!isMyCouponsVisible) return
        isMyCouponsVisible = false

        view.updateCouponsTabs(
            tourState,
            hasMyCoupons = myCouponsCount > 0,
            hasBestCoupons = bestCouponsCount > 0,
            isMyCouponsPosition = false
        )
        view.updateCouponsLists(isMyVisible = false)
        view.updateIndication(isMyCouponsVisible)

        view.updateHeaderStatisticForBestCoupons()
    }

    fun onMakeBetClick() {
        makeX5BetWithCheck()
    }

    /**
     * Checks run in this order: login, then an open tour, then an identified profile with no
     * pending name request. Each failed check folds the make-bet panel and shows its dialog when
     * the fold animation ends.
     */
    private fun makeX5BetWithCheck() {
        if (!isLoggedIn) {
            collapseMakeBetGroup { view.openAuth() }
            return
        }

        if (tourState != X5Tour.State.OPEN) {
            collapseMakeBetGroup {
                view.showMakeBetErrorDialog(
                    view.getString(
                        R.string.x5_make_bet_error_not_open_tour,
                        tourId
                    )
                )
            }
            return
        }

        plusAssign(
            disposables = disposables,
            disposable = getExtendedProfile.execute()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { profile ->
                        if (!profile.isIdentified() || profile.needRequestFio) {
                            collapseMakeBetGroup {
                                view.showIdentifyDialog(
                                    profile.state,
                                    profile.needRequestFio
                                )
                            }
                        } else {
                            makeX5Bet()
                        }
                    },
                    { Timber.e(it) }
                ))
    }

    /**
     * The rows and Selected are both read from the own-coupons snap list at the moment of the
     * click, so the request sends exactly the picks that were on screen.
     */
    private fun makeX5Bet() {
        val items = view.snapMyCouponItems
            .filterIsInstance(X50EventDelegate.Item::class.java)

        // 2 - bet request in progress
        view.setMakeBetButtonState(2)

        // The holder is marked before the request and reset by doAfterTerminate once the request
        // succeeds or fails.
        MakeX5BetRequestStatusHolder.setMakingX5()
        val selectedState = selected()

        plusAssign(
            disposables = disposables,
            disposable = makeX5Bet.execute(
                MakeX5Bet.Params(
                    tourId,
                    selectedState.betSum,
                    items.map { it.x5BaseItem.userSelectedEvents },
                    selectedState.options
                )
            )
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { MakeX5BetRequestStatusHolder.reset() }
                .subscribe(
                    { resultCode ->
                        if (resultCode == 0) {
                            // 3 - bet succeeded
                            view.setButtonStateAfterMakeBet(3, resultCode)
                            GestureBusinessStatisticsHelper.updateProperty("x50Bet")
                            // The event ids of the placed coupon are passed on to the success
                            // analytics.
                            val eventsIds = items.map { it.x5BaseItem.event.id }.toSet()
                            sendSuccessAnalytics(selectedState, eventsIds)
                        } else {
                            // 4 - bet failed
                            view.setButtonStateAfterMakeBet(4, resultCode)

                            AnalyticsUtils.sendMyTrackerEvent("X50_bet_error")
                        }
                    },
                    {
                        Timber.e(it)
                        // A transport error re-enables or disables the button from the current
                        // picks and then shows the generic error dialog.
                        updateMakeBetButtonState()
                        view.showMakeBetErrorDialog(view.getString(R.string.data_request_error_message))
                    }
                )
        )
    }

    /**
     * Called by the view when the button's result animation finishes; state is the button state
     * and status is the bet result code.
     */
    fun onMakeBetAnimationEnd(state: Int, status: Int) {
        if (state == 3) {
            // Selected is read before the picks are cleared, so the success popup shows the
            // options and sum of the bet just placed.
            val selected = selected()
            clearSelected(isNeedUpdateMakeBetGroup = false)
            prevSelectedEventsCount = 0
            makeBetState = MAKE_BET_STATE_HIDDEN
            view.hideMakeBetGroup {
                updateMakeBetButtonState()
                view.updateClearSelectedVisibility(false)
                view.showMakeBetSuccessPopup(selected.options, selected.betSum)
            }
        }

        if (state == 4) {
            collapseMakeBetGroup()
            // Known result codes map to their own texts, and codes 1 and 3 include tourId. Any
            // other code uses a generic text with the code in it.
            val message = when (status) {
                1, 3 -> view.getString(R.string.x5_make_bet_error_1_3, tourId)
                2 -> view.getString(R.string.x5_make_bet_error_2)
                4 -> view.getString(R.string.x5_make_bet_error_4_message)
                5 -> view.getString(R.string.x5_make_bet_error_5)
                6, 8 -> view.getString(R.string.x5_make_bet_error_6_8)
                7 -> view.getString(R.string.x5_make_bet_error_7)
                else -> view.getString(R.string.x5_make_bet_error, status)
            }

            // Code 4 opens the balance dialog instead of the text dialog, although the analytics
            // event still carries the code-4 text.
            if (status == 4) {
                view.showBalanceErrorDialog()
            } else {
                view.showMakeBetErrorDialog(message)
            }

            val bundle = Bundle()
            bundle.putInt("status", status)
            bundle.putString("text", message)
            AnalyticsUtils.sendFirebaseEvent("X50_MAKE_BET_ERROR", bundle)
        }
    }

    /**
     * Each live push reloads the tour, its events, countries and saved picks, adds radar scores
     * and rebuilds only the own coupons. If the tour is no longer in the list, NoSuchTourException
     * ends this stream, and live updates stop until getX5 subscribes again.
     */
    private fun listeningLiveData() {
        plusAssign(
            disposables = liveUpdateDisposable,
            disposable = listeningNewEvents.execute()
                .map { it.updatedEvents?.data(null).orEmpty() }
                .flatMapSingle { _: List<LiveEventUpdated> ->
                    x5Repository.getX5ToursList()
                        .map { tours -> tours.firstOrNull { it.id == tourId } ?: throw NoSuchTourException() }
                        .flatMap { tour ->
                            val ids = tour.events.map(X5Event::id).toSet()
                            // Countries and saved picks are loaded again on every push so that
                            // champ titles and picks match what the view is holding.
                            Single.zip(
                                loadEventsByIds.execute(ids),
                                menuRepository.loadCountries(),
                                x5Repository.getUserSelectedResults(tourId)
                            ) { liveEvents, countries, userSelectedResults ->
                                LiveDataUpdate(liveEvents, tour, countries, userSelectedResults)
                            }.addRadarResult(tour)
                        }
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        val myCoupons = fillMyCoupons(
                            tour = result.tour,
                            sortedEvents = result.tour.events,
                            countries = result.countries,
                            eventsPreMatchLive = result.liveEvents,
                            userSelectedResults = result.userSelectedResults,
                            radarResult = result.radarResult
                        )
                        // Only the own-coupons list is replaced here; best coupons are left as
                        // they are.
                        view.updateMyCoupons(myCoupons.asCouponAdapterItems())

                        if (isSelectMode)
                            // The select window follows whichever list is visible: my coupons at
                            // their snap position, or the current best coupon snap list.
                            updateSelectItemsMap(if (isMyCouponsVisible) myCoupons[view.snapPositionMy] else couponItemsForSelect)
                    },
                    { Timber.e(it) }
                )
        )
    }

    /**
     * Starts at most one poll: a poll already running makes this a no-op. Ticks come every 10
     * seconds, counting 0, 1, 2 and so on.
     */
    internal fun initRadarTimer() {
        if (radarTimerDisposable.size() > 0) return
        plusAssign(
            disposables = radarTimerDisposable,
            disposable = Observable.interval(10, 10, TimeUnit.SECONDS)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // On tick 10 the poll clears itself but still reloads once more. That
                        // gives eleven update reloads over about 110 seconds.
                        if (it == 10L) {
                            radarTimerDisposable.clear()
                        }
                        getX5(isUpdate = true)
                    },
                    { Timber.e(it) }
                )
        )
    }

    /**
     * If this tour is annulled, the screen closes.
     */
    private fun listeningAnnulledTour() {
        plusAssign(
            disposables = disposables,
            disposable = x5Repository.listeningAnnulledTour()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (tourId == it.id) {
                            view.closeScreen()
                        }
                    },
                    { Timber.e(it) }
                ))
    }

    /**
     * Keeps isLoggedIn current for the make-bet check; processAuthStatusChanged updates it later.
     */
    private fun loadAuthorizationStatus() {
        plusAssign(
            disposables = disposables,
            disposable = authRepository.isAuth()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isLoggedIn = it }, { Timber.e(it) })
        )
    }

    /**
     * A reconnect triggers a full reload. A disconnect shows its failure as a DefaultError.
     */
    private fun listenSocketConnectionState() {
        plusAssign(
            disposables = disposables,
            disposable = webSocketStateManager.listenSocketConnectionState()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ state ->
                    if (state.isConnected) {
                        getX5()
                    } else {
                        val failure = state.failure!!
                        view.showDefaultError(
                            DefaultError(
                                failure,
                                true
                            )
                        )
                    }
                }, { Timber.e(it) })
        )
    }

    /**
     * Reloads only when the login state really changes, so repeated notices with the same value do
     * nothing.
     */
    override fun processAuthStatusChanged(isAuth: Boolean) {
        if (isLoggedIn == isAuth) {
            return
        }
        isLoggedIn = isAuth
        getX5()
    }

    /**
     * Replaces every row of the own-coupons snap list with an empty-pick copy. It then refreshes
     * the select window and caches the empty picks. The make-bet panel is updated only when asked,
     * because onMakeBetAnimationEnd hides the panel itself.
     */
    fun clearSelected(isNeedUpdateMakeBetGroup: Boolean) {
        val items = view.snapMyCouponItems
        for (index in items.indices.reversed()) {
            val any = items[index]
            if (any !is X50EventDelegate.Item) continue
            val itemEmpty = any.copy(
                x5BaseItem = any.x5BaseItem.copy(
                    userSelectedEvents = X5Tour.UserSelectedEvents()
                )
            )
            view.replaceSnapMyCouponItem(itemEmpty, index)
        }
        updateSelectItems()
        cacheUserSelectedResults()
        if (isNeedUpdateMakeBetGroup) {
            updateMakeBetGroup()
        }
    }

    /**
     * The two analytics events are sent before anything else.
     */
    fun onShuffleClick() {
        AnalyticsUtils.sendFirebaseEvent("X50_RANDOM")
        AnalyticsUtils.sendMyTrackerEvent("X50_random")

        val pair = selected()

        // With some events still unpicked, only the empty rows are filled at random and any toast
        // is hidden. When every event already has a pick, the user is asked first.
        if (pair.events < pair.tourEventsCount) {
            hideMultiBetToast()
            shuffleOutcomes(false)
        } else {
            view.showShuffleQuestion()
        }
    }

    /**
     * Fills rows with one random outcome each: only the rows without picks, or every row when
     * isNeedShuffleAll is true. Afterwards the same refresh, cache and panel steps run as after a
     * manual pick.
     */
    fun shuffleOutcomes(isNeedShuffleAll: Boolean) {
        val items = view.snapMyCouponItems
        for (index in items.indices.reversed()) {
            val any = items[index]
            if (any !is X50EventDelegate.Item) {
                continue
            }

            if (isNeedShuffleAll || any.x5BaseItem.userSelectedEvents.linesOrdinal.isEmpty()) {
                // nextInt(0, 4) yields 0 to 3, so each row gets exactly one outcome ordinal in
                // that range.
                val outcomes = arrayListOf(Random.nextInt(0, 4))
                val updatedItem = any.copy(
                    x5BaseItem = any.x5BaseItem.copy(
                        userSelectedEvents = any.x5BaseItem.userSelectedEvents.copy(any.x5BaseItem.event.ordinal, outcomes)
                    )
                )
                view.replaceSnapMyCouponItem(updatedItem, index)
            }
        }
        updateSelectItems()
        cacheUserSelectedResults()
        updateMakeBetView()
        updateMakeBetGroup()
    }

    /**
     * Toggles one outcome for one row. Clicks are ignored while a make-bet animation runs.
     */
    fun onKoefClick(item: X5BaseItem, line: X5Line) {
        if (view.isMakeBetAnimInProgress) {
            return
        }
        // The row is found by event id plus odd type, because the same event can sit in several
        // rows under different odd types.
        val index: Int = view.snapMyCouponItems.indexOfFirst {
            it is X50EventDelegate.Item
                    && it.x5BaseItem.event.id == item.event.id
                    && it.x5BaseItem.event.oddType == item.event.oddType
        }
        if (index < 0) {
            return
        }

        // This is the list held by item.userSelectedEvents, so the remove or add below acts on
        // that list before the copy is built.
        val outcomes = item.userSelectedEvents.linesOrdinal
        if (outcomes.contains(line.ordinal)) {
            AnalyticsUtils.sendMyTrackerEvent("X50_delete_in")
            outcomes.remove(line.ordinal)
        } else {
            if (AnalyticsUtils.lastMyTrackerEvent != "[droid] \u042550_odds") {
                AnalyticsUtils.sendMyTrackerEvent("\u042550_odds")
            }
            outcomes.add(line.ordinal)
        }

        // Removing the last outcome swaps in an empty UserSelectedEvents instead of keeping an
        // empty list inside an ordinal-bearing copy.
        val events: X5Tour.UserSelectedEvents =
            if (outcomes.isEmpty()) X5Tour.UserSelectedEvents()
            else item.userSelectedEvents.copy(item.event.ordinal, outcomes)

        val x50EventDelegaterItem =
            view.snapMyCouponItems[index] as X50EventDelegate.Item
        val updatedItem = x50EventDelegaterItem.copy(
            x5BaseItem = item.copy(userSelectedEvents = events)
        )
        view.replaceSnapMyCouponItem(updatedItem, index)
        updateSelectItems()
        cacheUserSelectedResults()
        updateMakeBetView()
        updateMakeBetGroup()
    }

    /**
     * Only asks the view to leave select mode when it is on.
     */
    fun closeSelectMode() {
        if (isSelectMode) view.animateFromSelectMode()
    }

    /**
     * Moves the make-bet panel to match the pick count. A full coupon expands it and closes select
     * mode, zero picks hide it, and any count in between collapses it. The panel expands only when
     * the coupon becomes full: with 11 events, a previous count of 11 and a current count of 11
     * return at once.
     */
    private fun updateMakeBetGroup() {
        val selected = selected()
        if (prevSelectedEventsCount == selected.tourEventsCount
            && selected.events == selected.tourEventsCount
        ) return
        prevSelectedEventsCount = selected.events

        when (selected.events) {
            selected.tourEventsCount -> {
                closeSelectMode()
                expandMakeBetGroup()
            }
            0 -> {
                makeBetState = MAKE_BET_STATE_HIDDEN
                updateMakeBetView()
                view.hideMakeBetGroup()
            }
            else -> {
                collapseMakeBetGroup()
            }
        }

        view.updateClearSelectedVisibility(selected.events > 0)
    }

    /**
     * The coefficient is the payout constant divided by the bet sum, cut down to two decimals. For
     * example, 1 option gives 200 and 250000.00, shown as "250 000"; 3 options give 600 and
     * 83333.33, shown as "83 333,33".
     */
    private fun updateMakeBetView(selected: Selected = selected()) {
        val eventsCount = selected.tourEventsCount

        val koefValue = BigDecimal.valueOf(X50_PAYOUT / selected.betSum)
            .setScale(2, RoundingMode.DOWN)
        val isCollapsed = makeBetState == MAKE_BET_STATE_COLLAPSED

        view.updateMakeBetView(
            selected.events == eventsCount,
            "${selected.events}",
            SumValueFormatter.format(selected.options.toDouble()),
            koefFormatter.format(koefValue).toString(),
            SumValueFormatter.format(selected.betSum.toDouble()),
            SumValueFormatter.format(X50_PAYOUT),
            isCollapsed = isCollapsed,
            tourEventsCount = eventsCount
        )
    }

    /**
     * The default argument lets collapseMakeBetGroupOnOpen pass a Selected computed from a list
     * the view has not shown yet.
     */
    private fun updateMakeBetButtonState(selected: Selected = selected()) {
        val eventsCount = selected.tourEventsCount
        // 0 - enabled when every event is selected, 1 - disabled otherwise
        val state = if (selected.events == eventsCount) {
            0
        } else {
            1
        }
        view.setMakeBetButtonState(state)
    }

    /**
     * Does nothing when no event is picked. onAnimationEnd is handed to the view only when the
     * panel actually changes to collapsed, so a caller's action does not run if the panel was
     * already collapsed or nothing is picked.
     */
    fun collapseMakeBetGroup(onAnimationEnd: () -> Unit = {}) {
        if (selected().events == 0) {
            return
        }

        updateMakeBetButtonState()

        if (makeBetState != MAKE_BET_STATE_COLLAPSED) {
            makeBetState = MAKE_BET_STATE_COLLAPSED
            view.collapseMakeBetGroup(
                onAnimationEnd = { onAnimationEnd() }
            )
        }

        updateMakeBetView()
    }

    /**
     * Applies only to an open tour with no bet being viewed. If nothing was picked before and
     * nothing is picked now, the multi-bet toast may be shown instead of the panel.
     */
    fun collapseMakeBetGroupOnOpen(selected: Selected) {
        if (tourState == X5Tour.State.OPEN && betId < 0) {
            if (prevSelectedEventsCount == 0 && selected.events == 0) {
                showMultiBetToastIfNeed()
                return
            }

            updateMakeBetButtonState(selected)

            if (makeBetState != MAKE_BET_STATE_COLLAPSED) {
                makeBetState = MAKE_BET_STATE_COLLAPSED
                view.collapseMakeBetGroup()
            }

            updateMakeBetView(selected)
        }
    }

    /**
     * The use case decides whether to show the toast; this method only shows it and records that
     * it was added.
     */
    private fun showMultiBetToastIfNeed() {
        plusAssign(
            disposables = disposables,
            disposable = getMultiBetToastData.execute(GetMultiBetToastData.Params(tourId))
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it.isNeedShow) {
                            isToastViewAdded = true
                            view.showMultiBetToast(it.title, it.content)
                        }
                    },
                    { Timber.e(it) }
                )
        )
    }

    private fun hideMultiBetToast() {
        if (isToastViewAdded) {
            view.hideMultiBetToast()
        }
    }

    /** The open make-bet panel folds back on a tap beside it, unless a bet animation is running. */
    fun canHideMakeBet(callback: (Boolean) -> Unit) {
        callback(makeBetState == MAKE_BET_STATE_EXPANDED && !view.isMakeBetAnimInProgress)
    }

    /** A tap on the overlay over the open panel folds it back. */
    fun hideMakeBet(onAnimationEnd: () -> Unit) {
        collapseMakeBetGroup(onAnimationEnd)
    }

    /** The clear button drops every pick of the coupon, as the clear dialog does. */
    fun onClearClick() {
        clearSelected(isNeedUpdateMakeBetGroup = true)
    }

    /**
     * The button state and panel texts are refreshed even when the panel is already expanded.
     */
    fun expandMakeBetGroup() {
        updateMakeBetButtonState()

        if (makeBetState != MAKE_BET_STATE_EXPANDED) {
            makeBetState = MAKE_BET_STATE_EXPANDED
            view.expandMakeBetGroup()
        }

        updateMakeBetView()
    }

    /**
     * Scrolling is not possible on an empty list. Dragging down stops when the centre is the first
     * row, and dragging up stops when the centre is the last row.
     */
    fun isScrollPossible(isDragUp: Boolean): Boolean {
        val items = couponItemsForSelect
        return if (items.isEmpty()) {
            false
        } else if (!isDragUp && isEventCenterSelected(items.first().x5BaseItem.event)) {
            false
        } else !isDragUp || !isEventCenterSelected(items.last().x5BaseItem.event)
    }

    /**
     * The tapped event becomes the centre, the window is built around it, and then the view
     * animates into select mode.
     */
    fun selectMode(event: X5Event) {
        isSelectMode = true

        hideMultiBetToast()

        setCenterSelectedEvent(event)
        updateSelectItems()

        view.animateToSelectMode(event.id, event.oddType)
    }

    /**
     * Dragging up moves the centre to slot 4, the next row; dragging down moves it to slot 2, the
     * previous row. If that slot is empty or has no event, nothing changes.
     */
    fun onSelectPositionChanged(isDragUp: Boolean) {
        if (isDragUp) {
            val selectMap = eventsSelectMap[4] ?: return
            val event = selectMap.event ?: return
            setCenterSelectedEvent(event)
        } else {
            val selectMap = eventsSelectMap[2] ?: return
            val event = selectMap.event ?: return
            setCenterSelectedEvent(event)
        }

        updateSelectItems()
    }

    private fun updateSelectItems() {
        val items = couponItemsForSelect
        updateSelectItemsMap(items)
    }

    /**
     * Fills the seven slots around the centre row. If the centre is not in the list, the map and
     * the view keep their old contents. For example, with the centre at index 1 of 11 rows, slots
     * 0 and 1 are null, slot 2 holds row 0, slot 3 holds row 1, and slots 4 to 6 hold rows 2 to 4.
     */
    private fun updateSelectItemsMap(items: List<X50EventDelegate.Item>) {
        val baseItems = items.map { it.x5BaseItem }
        val center = items.indexOfFirst { isEventCenterSelected(it.x5BaseItem.event) }

        if (center < 0) return

        eventsSelectMap[0] = baseItems.getOrNull(center - 3)
        eventsSelectMap[1] = baseItems.getOrNull(center - 2)
        eventsSelectMap[2] = baseItems.getOrNull(center - 1)
        eventsSelectMap[3] = baseItems[center]
        eventsSelectMap[4] = baseItems.getOrNull(center + 1)
        eventsSelectMap[5] = baseItems.getOrNull(center + 2)
        eventsSelectMap[6] = baseItems.getOrNull(center + 3)

        view.updateX50Select(eventsSelectMap)
    }

    private fun setCenterSelectedEvent(event: X5Event) {
        centerEventId = event.id
        centerEventOddType = event.oddType
    }

    private fun isEventCenterSelected(event: X5Event): Boolean {
        return event.id == centerEventId && event.oddType == centerEventOddType
    }

    /**
     * Uses a given list, such as a coupon that was just built and is not yet in the view.
     */
    private fun selected(items: List<X50EventDelegate.Item>): Selected = calculateSelected(items)

    /**
     * Uses the own-coupons snap list the view currently holds.
     */
    private fun selected() = calculateSelected(view.snapMyCouponItems.filterIsInstance(X50EventDelegate.Item::class.java))

    /**
     * options is the product of each row's pick count, with an unpicked row counting as 1, and
     * betSum is options × 200. For example, rows with 2, 1 and 3 picks and the rest empty give 3
     * events, 6 options and a sum of 1200.
     */
    private fun calculateSelected(items: List<X50EventDelegate.Item>): Selected {
        var result = 1
        var selectedEvents = 0

        items.forEach {
            val outcomesCount = it.x5BaseItem.userSelectedEvents.linesOrdinal.size
                .takeIf { outcomes -> outcomes != 0 } ?: 1
            result *= outcomesCount
            if (it.x5BaseItem.userSelectedEvents.linesOrdinal.isNotEmpty()) selectedEvents++
        }

        // An empty list falls back to 11 events in the tour.
        val eventsCount = items.firstOrNull()?.x5BaseItem?.tourEventsCount ?: 11

        return Selected(
            events = selectedEvents,
            options = result,
            betSum = result * 200L,
            tourEventsCount = eventsCount
        )
    }

    class Selected(
        val events: Int,
        val options: Int,
        val betSum: Long,
        val tourEventsCount: Int
    )

    /**
     * Opens statistics for the event at the centre of the select window, so centerEventId must
     * already have been set by selectMode.
     */
    fun openStatistics() {
        plusAssign(
            disposables = disposables,
            disposable = loadEventById.execute(centerEventId)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { event ->
                        view.openStatistics(
                            eventId = event.id,
                            radarId = event.radarId,
                            sportId = event.sportId,
                            isLiveEvent = event.isLive,
                            sourceType = event.sourceType.toInt(),
                            firstTeam = event.firstPlayer
                        )
                    },
                    { Timber.e(it) }
                )
        )
    }

    /**
     * Builds the nine question and answer pairs with ids 1 to 9, in order.
     */
    fun fillFaq() {
        val items = listOf(
            X50FaqDelegate.Item(
                1,
                view.getString(R.string.x50_faq_question_1),
                view.getString(R.string.x50_faq_answer_1)
            ),
            X50FaqDelegate.Item(
                2,
                view.getString(R.string.x50_faq_question_2),
                view.getString(R.string.x50_faq_answer_2)
            ),
            X50FaqDelegate.Item(
                3,
                view.getString(R.string.x50_faq_question_3),
                view.getString(R.string.x50_faq_answer_3)
            ),
            X50FaqDelegate.Item(
                4,
                view.getString(R.string.x50_faq_question_4),
                view.getString(R.string.x50_faq_answer_4)
            ),
            X50FaqDelegate.Item(
                5,
                view.getString(R.string.x50_faq_question_5),
                view.getString(R.string.x50_faq_answer_5)
            ),
            X50FaqDelegate.Item(
                6,
                view.getString(R.string.x50_faq_question_6),
                view.getString(R.string.x50_faq_answer_6)
            ),
            X50FaqDelegate.Item(
                7,
                view.getString(R.string.x50_faq_question_7),
                view.getString(R.string.x50_faq_answer_7)
            ),
            X50FaqDelegate.Item(
                8,
                view.getString(R.string.x50_faq_question_8),
                view.getString(R.string.x50_faq_answer_8)
            ),
            X50FaqDelegate.Item(
                9,
                view.getString(R.string.x50_faq_question_9),
                view.getString(R.string.x50_faq_answer_9)
            )
        )
        view.fillFaq(items)
    }

    /**
     * The live and radar subscriptions are cleared here because they sit outside disposables.
     */
    override fun stop() {
        liveUpdateDisposable.clear()
        radarTimerDisposable.clear()
        super.stop()
    }

    /**
     * Throws if tourState has not been assigned yet.
     */
    fun provideTourState() = tourState

    /**
     * Contract the screen implements. The snap lists mix row kinds, so the presenter filters them
     * before use.
     */
    interface View : DisposablesPresenter.BaseView {

        /**
         * Current rows of each coupon list, which the presenter reads as the source of truth for
         * picks.
         */
        val snapMyCouponItems: List<Any>
        val snapBestCouponItems: List<Any>

        val myCoupons: List<X50CouponsAdapter.Item>

        /**
         * Index of the coupon currently snapped in each list. getX5 and listeningLiveData use
         * snapPositionMy to index the coupons they build.
         */
        var snapPositionMy: Int
        var snapPositionBest: Int

        fun updateHeaderState(
            tourState: X5Tour.State,
            userCouponsCount: Int,
            bestCouponsCount: Int,
            isSelectMode: Boolean,
            hasUnViewedCoupons: Boolean
        )
        /**
         * Resolves a string resource with format arguments; the presenter builds every user-facing
         * text through it.
         */
        fun getString(resId: Int, vararg args: Any): String

        fun showOnboarding()
        fun lockHeaderPager(needLock: Boolean)
        fun showError(message: String)
        fun showCoupons(
            myCoupons: List<X50CouponsAdapter.Item>,
            bestCoupons: List<X50CouponsAdapter.Item>,
            indicationTopPadding: Int,
            indicationHeight: Int,
            selected: Selected
        )
        fun updateCouponsTabs(
            tourState: X5Tour.State,
            hasMyCoupons: Boolean,
            hasBestCoupons: Boolean,
            isMyCouponsPosition: Boolean
        )
        fun updateCouponsLists(isMyVisible: Boolean)
        fun updateIndication(isMyCouponsVisible: Boolean)
        fun updateMyCoupons(coupons: List<X50CouponsAdapter.Item>)

        val completedTourHeaderHeight: Int
        val notCompletedTourHeaderHeight: Int
        val indicationCircleHeight: Float
        fun openStatistics(
            eventId: Int,
            radarId: Int,
            sportId: Int,
            isLiveEvent: Boolean,
            sourceType: Int,
            firstTeam: String
        )
        fun openIdentification(
            state: Int,
            needRequestFio: Boolean
        )

        fun setOpenTourTabPosition(position: Int)
        fun updateOpenTourTabs(position: Int)
        fun updateClearSelectedVisibility(isVisible: Boolean, animate: Boolean = true)
        var isMakeBetAnimInProgress: Boolean
        fun updateMakeBetView(
            isAllEventsSelected: Boolean,
            selectedEventsCount: String,
            selectedOptions: String,
            koef: String,
            makeBetSum: String,
            payoutValue: String,
            isCollapsed: Boolean,
            tourEventsCount: Int
        )
        fun setMakeBetButtonState(state: Int)
        fun hideMakeBetGroup(onAnimationEnd: () -> Unit = {})
        fun collapseMakeBetGroup(onAnimationEnd: () -> Unit = {})
        fun expandMakeBetGroup()
        fun showMultiBetToast(title: String, content: String)
        fun hideMultiBetToast()
        fun setButtonStateAfterMakeBet(state: Int, status: Int)
        fun showMakeBetErrorDialog(message: String)
        fun openAuth()
        fun showMakeBetSuccessPopup(options: Int, betSum: Long)
        fun closeScreen()
        fun showIdentifyDialog(state: Int, needRequestFio: Boolean)
        fun showShuffleQuestion()
        fun animateFromSelectMode()
        /**
         * Replaces the own-coupons row at index; every pick change goes through this call.
         */
        fun replaceSnapMyCouponItem(item: Any, index: Int)
        /**
         * Receives the same map instance each time, with slots 0 to 6 and the centre at 3.
         */
        fun updateX50Select(items: HashMap<Int, X5BaseItem?>)
        fun animateToSelectMode(eventId: Int, oddType: X5Event.OddType)
        fun hideMakeBetOverlay(onAnimationEnd: () -> Unit = {})
        fun fillFaq(items: List<Any>)
        fun setScreenData(data: X5ScreenData?)
        fun updateHeaderStatisticForMyCoupon()
        fun updateHeaderStatisticForBestCoupons()
        fun showBalanceErrorDialog()
    }

    /**
     * Stores screen data under key through the screen state repository.
     */
    fun saveState(data: X5ScreenData, key: String) {
        screenStateRepository.saveFields(data, key)
    }

    /**
     * Returns null, and passes null to the view, when nothing stored under key is an X5ScreenData.
     */
    fun restoreStateIfNeed(key: String): X5ScreenData? {
        val data = screenStateRepository.restoreFields(key) as? X5ScreenData
        view.setScreenData(data)
        return data
    }

    /**
     * With null data nothing changes, and tourId stays 0 with tourState unassigned.
     */
    fun setTourState(data: X5ScreenData?) {
        data?.let {
            tourState = it.state
            tourId = it.tourId
        }
    }

    /**
     * Raised by the live reload when this tour is no longer in the tours list.
     */
    class NoSuchTourException : RuntimeException()

    /**
     * Shows the onboarding only when the use case returns true.
     */
    private fun isNeedShowOnboarding() {
        plusAssign(
            disposables = disposables,
            disposable = isNeedShowX50Onboarding.execute()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it) {
                            view.showOnboarding()
                        }
                    },
                    { Timber.e(it) }
                )
        )
    }

    /**
     * Requests radar scores for tour events that got no loaded data and have no result yet, one
     * request per event, and adds the answers to radarResult. An empty candidate list leaves the
     * result unchanged. Because flatMapSingle merges the answers, they may arrive in any order,
     * and one failed request fails the whole chain.
     */
    private fun Single<ResultX5>.addRadarResult(): Single<ResultX5> {
        return flatMap { result ->
            val tourEvents: List<X5Event> = result.tour.events
            val liveEventIds: List<Int> = result.events.map { it.id }
            val liveEventsAnswer = tourEvents.filter { event ->
                !liveEventIds.contains(event.id)
                        && (event.sportResult == null || event.sportResult?.firstTeam.isNullOrBlank())
            }

            Observable.fromIterable(liveEventsAnswer)
                .flatMapSingle {
                    getScoreFromBetRadar.execute(
                        GetScoreFromBetRadar.Params(tourId = tourId, eventId = it.id)
                    )
                }
                .toList()
                .map { x50Db ->
                    result.radarResult.addAll(x50Db.map { it.x50Entity })
                    result
                }
        }
    }

    /**
     * Same radar step for live reloads, taking the tour explicitly. Here an event counts as
     * lacking a result when sportResult is null or its first team is blank.
     */
    internal fun Single<LiveDataUpdate>.addRadarResult(
        tour: X5Tour
    ): Single<LiveDataUpdate> {

        return flatMap { data ->
            val tourEvents: List<X5Event> = tour.events
            val liveEventIds: List<Int> = data.liveEvents.map { it.id }
            val liveEventsAnswer = tourEvents.filter { event ->
                !liveEventIds.contains(event.id)
                        && (event.sportResult == null || event.sportResult?.firstTeam?.isBlank() == true)
            }

            Observable.fromIterable(liveEventsAnswer)
                .flatMapSingle { event ->
                    getScoreFromBetRadar.execute(
                        GetScoreFromBetRadar.Params(tourId = tourId, eventId = event.id)
                    )
                }
                .toList()
                .map { x50Db ->
                    data.radarResult.addAll(x50Db.map { it.x50Entity })
                    data
                }
        }
    }

    /**
     * A custom championship marks both teams. Otherwise each team is marked on its own when its
     * logo id is in the competitor list. This method only ever sets the flags to true.
     */
    private fun prepareCustomTeamLogoForEvent(event: X5Event) {
        val cachedEvent = cachedX50Events.find { it.eventId == event.id }
        if (championshipIds.contains(cachedEvent?.champId)) {
            event.firstTeamHasCustomLogo = true
            event.secondTeamHasCustomLogo = true
        } else {
            if (competitorIds.contains(event.firstLogoId)) {
                event.firstTeamHasCustomLogo = true
            }
            if (competitorIds.contains(event.secondLogoId)) {
                event.secondTeamHasCustomLogo = true
            }
        }
    }

    /**
     * Sends the two bet-success events, then loads the profiles and the placed events in the
     * background, logging any error.
     */
    private fun sendSuccessAnalytics(selected: Selected, eventsIds: Set<Int>) {
        AnalyticsUtils.sendGlobalMyTrackerEvent("X50_bet", mapOf())
        AnalyticsUtils.sendMyTrackerEvent("X50_bet_success")

        @Suppress("CheckResult")
        Single.zip(
            getExtendedProfile.execute(),
            profileRepository.getShortProfile(),
            loadEventsByIds.execute(eventsIds)
        ) { profile, shortProfile, events -> Triple(profile, shortProfile, events) }
            .subscribeOn(WinSchedulers.io)
            .subscribe({ }, { Timber.e(it) })
    }

    /**
     * Lint-only constraint that keeps makeBetState to the three constants; source retention means
     * it is not kept in the compiled class.
     */
    @IntDef(MAKE_BET_STATE_HIDDEN, MAKE_BET_STATE_COLLAPSED, MAKE_BET_STATE_EXPANDED)
    @Retention(AnnotationRetention.SOURCE)
    annotation class MakeBetState

    /**
     * Hidden, collapsed and expanded are the three states the make-bet panel moves between.
     */
    companion object {
        private const val MAKE_BET_STATE_HIDDEN = 0
        private const val MAKE_BET_STATE_COLLAPSED = 1
        private const val MAKE_BET_STATE_EXPANDED = 2

        /**
         * Fixed payout shown in the make-bet panel and divided by the bet sum to get the
         * coefficient.
         */
        private const val X50_PAYOUT = 5.0E7
    }
}
