/*
 * Presents a list of sport events grouped by sport and championship, and handles bet selection,
 * favourites and analytics for that list. start() fetches reference data in one zipped request. It
 * then loads championships from the subclass and fills a shared DataMapperStore. The store is
 * flattened into sport, championship, event and outright rows for the view. Later updates go
 * through processNewData or recalculateData, which change the store and rebuild the rows. Bet taps
 * go from onBetClick through saveOrRemoveBet to BetsInCouponPresenter, and coupon changes return
 * over its bus to update the selection; most work runs on the io scheduler and reaches the view on
 * the Android main thread.
 */
package biz.cylevik.winline.presentation.filter.list.filter

import android.util.SparseArray

import androidx.collection.ArrayMap

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.express.ExpressRepository
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.multipliers.MultipliersRepository
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.multipliers.ListMultipliersResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.network.responses.special.SpecialMainData
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.special.SpecialRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.video.VideoRepository
import biz.cylevik.winline.data.video.VideoSource
import biz.cylevik.winline.domain.toModel
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.custom.SportEventVisibilityData
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.EventUpdated
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.RemovedLine
import biz.cylevik.winline.domain.favourite.EventFavouriteStatusChecker
import biz.cylevik.winline.domain.favourite.EventItem
import biz.cylevik.winline.domain.favourite.FavoritedData
import biz.cylevik.winline.domain.favourite.usecases.ChangeChampionshipFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.special.SpecialBetEvent
import biz.cylevik.winline.domain.special.SpecialBetLine
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.filter.list.filter.data.ChampionshipsBySport
import biz.cylevik.winline.presentation.filter.list.filter.data.CountryChampionship
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.delegates.outright.OutrightFilteredEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.utils.DataMapperStore
import biz.cylevik.winline.presentation.main.FavoriteStatusCompletable
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BetAnalyticsHelper

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

/**
 * Base presenter for the filtered event screens. A subclass supplies the championship source
 * (loadChampionships), the events of each championship (fillEvents), the stream of later updates
 * (listenNewDataReceived) and the analytics prefix. It may also override the favourite filter and
 * the setChampionshipForScreen hook.
 */
abstract class FilteredEventsPresenter(
    private val loadFavoritedData: LoadFavoritedData,
    private val changeChampionshipFavouritedStatus: ChangeChampionshipFavouritedStatus,
    private val changeEventFavouritedStatus: ChangeEventFavouritedStatus,
    private val menuRepository: MenuRepository,
    private val expressRepository: ExpressRepository,
    private val favouriteRepository: FavouriteRepository,
    private val specialRepository: SpecialRepository,
    private val videoRepository: VideoRepository,
    private val multipliersRepository: MultipliersRepository,
    private val betsInCouponPresenter: BetsInCouponPresenter,
    private val profileRepository: ProfileRepository,
    private val uiSettingsRepository: UiSettingsRepository,
    private val appRepository: AppRepository,
    protected val view: View,
) : DisposablesPresenter(view) {

    /**
     * Specials per championship, keyed by championship id. loadSpecialMainData sets it on the main
     * thread. listeningSpecialMainData also writes it, from the io thread, because that stream has
     * no observeOn. While it is null, no outright rows are built.
     */
    private var specialMainData: SpecialMainData? = null

    /**
     * Both video flags start as true and stay true until the app settings arrive.
     * loadAdditionalData then sets each one to true only when the setting's video value is exactly
     * true, so a missing setting gives false.
     */
    protected var isBayesVideoOn = true
    protected var isGridVideoOn = true

    /**
     * Event id of the bet most recently added to the coupon, taken from the coupon bus. It becomes
     * null on any removal, whichever bet was removed.
     */
    protected var addedBetEventId: Int? = null

    protected var profile: Profile? = null

    /**
     * Reference data from the zipped request in loadAdditionalData. Every mapping step reads it,
     * so loadStartData, the toViewModel helpers and the favourite methods throw the lateinit
     * exception if they run before that request has succeeded.
     */
    lateinit var additionalData: AdditionalData
        protected set

    /**
     * The championship favourite change most recently sent from this screen. The repository
     * listener uses it to drop the echo of that change. It is cleared only after a change passes
     * that filter.
     */
    private var lastChampFavStatusChanged: ChangeChampionshipFavouritedStatus.Params? = null

    /**
     * Carries ReceivedUpdateData to the subscriber set up in initBehaviourSubjectDataUpdates,
     * which hands the rows to the view on the main thread.
     */
    private val dataUpdatesBus = RxBus<Any>()

    /**
     * Expanded or collapsed state per championship key. A missing key counts as expanded.
     * clearData does not touch this map, so the state survives stop/start and reloads for the life
     * of the presenter.
     */
    private val championsExpandedState = ArrayMap<CountryChampionship.Key, Boolean>()

    /**
     * Holds the current championships, events, lines and selected bets. Every list rebuild reads
     * from it.
     */
    protected val dataMapperStore = DataMapperStore()

    /**
     * Kept apart from disposables so that loadStartData and stop can cancel only the championship
     * load. Disposing it runs the doOnDispose in loadStartData, which clears the store.
     */
    protected val loadStartDataDisposable = CompositeDisposable()

    /**
     * The video-only filter used by the last call to convertDataMapperStoreData.
     * changeChampionshipExpandedState reuses it when it rebuilds the list.
     */
    private var isOnlyWithVideo = false

    /**
     * Lets only the first championship emission after start or reload reach the view and set up
     * the update listeners. Later emissions from the same load are dropped in loadStartData.
     */
    var isAlreadyStartListening = false

    /**
     * Net count of live odds added minus live odds removed, kept by sendAddOrRemoveKoefAnalytics.
     * isOddValid reads it.
     */
    internal var oddOn = 0
        set(value) {
            field = value
        }

    /**
     * Order matters here. The store is cleared and then seeded with the bets already in the
     * coupon, so loaded lines can show as selected. Championships load only after
     * loadAdditionalData succeeds, because mapping needs that data.
     */
    override fun start() {
        super.start()
        view.showLoading()
        clearData()
        loadSpecialMainData()
        isAlreadyStartListening = false
        dataMapperStore.addBets(betsInCouponPresenter.loadedBets)
        loadAdditionalData()
        initBehaviourSubjectDataUpdates()
        startListeningBetsInCouponRemoved()
        listeningSpecialMainData()
    }

    /**
    слушаем появление ставок в купоне/удаление из купона
    Чтобы выделение в списке ставок корректно обрабатывалось
     */
    private fun startListeningBetsInCouponRemoved() {
        // Keeps the store's selection and the view in step with the coupon. An add marks the bet
        // selected and remembers its event. A removal unmarks the bet and forgets the event. Other
        // Result types are ignored.
        disposables.plusAssign(
            betsInCouponPresenter.rxBus.observeEvents(BetsInCouponPresenter.Result::class.java)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it is BetsInCouponPresenter.Result.HasBeenRemoved) {
                        addedBetEventId = null
                        dataMapperStore.setSelected(it.bet, false)
                        view.selectedLineOddChanged(it.bet, false)
                    } else if (it is BetsInCouponPresenter.Result.HasBeenAdded) {
                        addedBetEventId = it.bet.eventId
                        dataMapperStore.setSelected(it.bet, true)
                        view.selectedLineOddChanged(it.bet, true)
                    }
                }, {
                    processError(it)
                })
        )
    }

    /**
     * Rows sent with needShowDataNow = false reach the view only through this subscription,
     * together with their scroll-down count.
     */
    private fun initBehaviourSubjectDataUpdates() {
        disposables.plusAssign(
            dataUpdatesBus.observeEvents(ReceivedUpdateData::class.java)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.updateEvents(it.items, it.countScrollDownItems)
                }, { Timber.e(it) })
        )
    }

    /**
     * Clearing loadStartDataDisposable already clears the store through doOnDispose. clearData
     * then clears it again for the case where nothing was loading.
     */
    override fun stop() {
        super.stop()
        loadStartDataDisposable.clear()
        clearData()
    }

    private fun clearData() {
        dataMapperStore.clear()
    }

    /**
     * Calls super.start() rather than start(), so the reference data is not fetched again and the
     * bus subscriptions are not re-created. It reuses additionalData, so it needs an earlier
     * start() whose load has succeeded.
     */
    fun reloadChampionships() {
        super.start()
        isAlreadyStartListening = false
        view.showLoading()
        clearData()
        dataMapperStore.addBets(betsInCouponPresenter.loadedBets)
        loadStartData()
    }

    /**
     * Cancels any earlier load first. Each championship emission is mapped to view models, passed
     * through the favourite filter, loaded into the store and flattened. Later emissions still
     * re-initialise the store in proccessStartData, but only the first one reaches the view here.
     */
    private fun loadStartData() {
        loadStartDataDisposable.clear()
        loadStartDataDisposable.plusAssign(
            loadChampionships()
                .subscribeOn(WinSchedulers.io)
                .map {
                    val items = mapChampionshipsToViewModels(additionalData, it)
                    filterChampionshipForFavorite(items)
                }
                .flatMapSingle(::proccessStartData)
                .doOnDispose {
                    dataMapperStore.clear()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // On the first emission only, the listeners for new data and favourite changes
                    // start after the store has been filled. The rows then go to the view through
                    // the bus.
                    if (!isAlreadyStartListening) {
                        setChampionshipForScreen()
                        isAlreadyStartListening = true
                        listenNewDataReceived()
                        listeningFavouritedChampionshipsFavoriteStatusChanging()
                        sendDataToView(it)
                    }
                }, { Timber.e(it) })
        )
    }

    /**
     * Any change in auth status fetches the short profile again and asks the view to reload. The
     * auth flag itself is not used.
     */
    override fun processAuthStatusChanged(isAuth: Boolean) {
        disposables.plusAssign(
            profileRepository.getShortProfile()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    profile = it.data
                    view.reloadScreen()
                }, { Timber.e(it) })
        )
    }

    /**
     * Hook for subclasses. It runs once, on the main thread, when the first championship data
     * arrives and before the update listeners start.
     */
    open fun setChampionshipForScreen() {

    }

    /**
     * With needShowDataNow the view is updated at once and countScrollDownItems is not passed on.
     * Otherwise the rows travel through dataUpdatesBus, which keeps the scroll count.
     */
    protected fun sendDataToView(
        items: List<Any>,
        needShowDataNow: Boolean = false,
        countScrollDownItems: Int = 0
    ) {
        if (needShowDataNow) {
            view.updateEvents(items)
        } else {
            dataUpdatesBus.send(ReceivedUpdateData(items, countScrollDownItems))
        }
    }

    /**
     * Despite the name, the result is true when at least one line of any listed event has a type
     * in setOfTotalPlusHandicap. That result decides whether the market type popup is shown. Only
     * ChampionshipsBySport entries are searched.
     */
    fun eventLinesContainsOnlyTotalAndHandicap(items: List<Any>) {
        disposables.plusAssign(
            Single.fromCallable {
                getSportEvents(items.filterIsInstance<ChampionshipsBySport>()).any { event ->
                    event.lines.any {
                        LineTypeAdapter.setOfTotalPlusHandicap.contains(it.type)
                    }
                }
            }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.setVisibleMarketTypePopup(it)
                }, {
                    processError(it)
                })
        )
    }

    private fun loadSpecialMainData() {
        disposables.plusAssign(
            specialRepository.getSpecialMainData()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    specialMainData = it.data
                }, { Timber.e(it) })
        )
    }

    /**
     * Waits for all eight sources. Any single failure reaches processError, so additionalData
     * stays unset and the championships are not loaded.
     */
    private fun loadAdditionalData() {
        disposables.plusAssign(
            Single.zip(
                menuRepository.loadCountries(),
                menuRepository.loadMarkets(),
                menuRepository.loadSports(),
                videoRepository.loadVideoSources(),
                loadFavoritedData.execute(),
                multipliersRepository.loadMultipliers(),
                profileRepository.getShortProfile(),
                appRepository.getAppSettings(),
                { countries, markets, sports, videoSources, favoritedData, multipliers, profile, settingsList ->
                    isBayesVideoOn = settingsList.general?.settings
                        ?.bayesInfo?.video == true
                    isGridVideoOn = settingsList.general?.settings
                        ?.gridInfo?.video == true
                    AdditionalData(
                        countries = countries,
                        markets = markets,
                        sports = sports,
                        videoSources = videoSources,
                        favoritedData = favoritedData,
                        multipliersResponse = multipliers,
                        profile = profile.data,
                    )
                })
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The profile from this request becomes the current profile.
                    // processAuthStatusChanged may replace it later.
                    this.additionalData = it
                    profile = additionalData.profile
                    dataMapperStore.setMultipliers(it.multipliersResponse)
                    loadStartData()
                },
                    { processError(it) }
                )
        )
    }

    /**
     * Replaces the store's contents with the new championships and builds the rows without the
     * video filter. It does not change the isOnlyWithVideo field.
     */
    private fun proccessStartData(newChampionships: List<ChampionshipsBySport>): Single<List<Any>> =
        Single
            .fromCallable {
                dataMapperStore.init(newChampionships)
                val items = dataMapperStore
                    .toList(
                        favoritedData = additionalData.favoritedData,
                        profile = profile,
                        isOnlyWithVideo = false
                    )
                    .sorted()
                expandEventsInChampionshipsIfNeed(items)
            }

    /**
     * Rebuilds the rows synchronously on the calling thread with the current video filter. The
     * result goes straight to the view, without the bus.
     */
    fun changeChampionshipExpandedState(champKey: CountryChampionship.Key, isExpanded: Boolean) {
        championsExpandedState[champKey] = isExpanded
        view.updateEvents(
            convertDataMapperStoreData(
                isOnlyWithVideo = isOnlyWithVideo,
            )
        )
    }

    /**
     * Flattens the sorted sports into rows. A sport is skipped when none of its championships has
     * events, and so is any championship with no events. A kept championship adds its header, then
     * its events unless it is collapsed, then an outright row when it has special bets and
     * specialMainData holds an entry for it. Example: sport S with championship A (two events,
     * collapsed, has specials) and championship B (no events) gives [S, A, outright of A]. The
     * outright row is added even when A is collapsed.
     */
    private fun expandEventsInChampionshipsIfNeed(items: List<ChampionshipsBySport>): List<Any> {
        val result = ArrayList<Any>()
        items.forEach { sport ->
            if (sport.championships.all { it.events.isEmpty() }) return@forEach
            result += sport
            sport.championships.forEach events@{ champ ->
                if (champ.events.isEmpty()) return@events
                result += champ
                val isExpanded = championsExpandedState[champ.getKey()] ?: true
                if (isExpanded) {
                    result.addAll(champ.events)

                }
                val champEvents = specialMainData?.specials?.get(champ.id)
                if (champ.hasSpecialBets && champEvents != null) {
                    // The visibility settings, minimum date and button count travel with the
                    // outright row. A missing button count becomes 0.
                    val visibilitySettings: SportEventVisibilityData =
                        uiSettingsRepository.getVisibilityDataForSportEvent(
                            champ.sportId,
                            champ.id
                        )
                    val specialMinDate = specialMainData?.specials
                        ?.get(champ.id)?.minDate
                    val buttonsCount = specialMainData?.specials?.get(champ.id)?.buttonsCount
                        ?: 0
                    result += OutrightFilteredEventDelegate.OutrightItem(
                        sportId = champ.sport.id,
                        champId = champ.id,
                        countryId = champ.country.id,
                        title = champ.title,
                        minDate = specialMinDate,
                        buttonsCount = buttonsCount,
                        visibilityData = visibilitySettings,
                    )
                }
            }
        }

        return result
    }

    /**
     * Uses the same skipping rules as expandEventsInChampionshipsIfNeed. It collects only the
     * events, in sport and championship order, without headers or outright rows.
     */
    private fun getSportEvents(items: List<ChampionshipsBySport>): List<SportEvent> {
        val eventsResult = ArrayList<SportEvent>()
        items.forEach { sport ->
            if (sport.championships.all { it.events.isEmpty() }) return@forEach
            sport.championships.forEach events@{ champ ->
                if (champ.events.isEmpty()) return@events
                eventsResult += champ.events
            }
        }
        return eventsResult
    }

    private fun listeningSpecialMainData() {
        disposables.plusAssign(specialRepository.listeningSpecialMainData()
            .subscribeOn(WinSchedulers.io)
            .subscribe({
                specialMainData = it
            }, { Timber.e(it) }))
    }

    /**
     * Saves the filter in isOnlyWithVideo and then rebuilds the flattened rows from the store. Any
     * call with false, such as the ones from recalculateData, turns the filter off for later
     * expand or collapse rebuilds.
     */
    internal fun convertDataMapperStoreData(isOnlyWithVideo: Boolean): List<Any> {
        this.isOnlyWithVideo = isOnlyWithVideo
        val items = dataMapperStore
            .toList(
                favoritedData = additionalData.favoritedData,
                profile = profile,
                isOnlyWithVideo = isOnlyWithVideo
            )
            .sorted()

        return this.expandEventsInChampionshipsIfNeed(items)
    }

    /**
     * The changes are applied in a fixed order. Championships come before events and events before
     * lines, so a removal in the same batch runs after the matching addition. Line.toViewModel
     * finds its event in the store for sport and team names.
     */
    protected fun processNewData(
        newChampionships: List<ChampionshipsBySport>,
        eventsUpdated: List<EventUpdated>,
        newEvents: List<SportEvent>,
        eventsRemoved: List<Int>,
        linesRemoved: List<RemovedLine>,
        newLines: List<LineWithMarket>,
        isLive: Boolean,
        isOnlyWithVideo: Boolean,
    ): List<Any> {
        dataMapperStore.addChampionships(newChampionships)
        dataMapperStore.updateEvents(eventsUpdated)
        dataMapperStore.addEvents(newEvents)
        dataMapperStore.removeEvents(eventsRemoved, isLive)
        dataMapperStore.addLines(newLines)
        dataMapperStore.removeLines(linesRemoved)
        return this.convertDataMapperStoreData(isOnlyWithVideo)
    }

    /**
     * When the coupon is already full and the tapped event has no bet in it yet, the new selection
     * is undone and the view warns. Adding a second outcome for an event already in the coupon is
     * still allowed.
     */
    private fun saveOrRemoveBet(
        event: SportEvent, line: LineWithMarket,
        adapterPosition: Int, numberOfOutcome: Int,
        needAdd: Boolean, screenType: FilteredEventsFragment.Data
    ) {
        val isMaxBetsCountCurrent = betsInCouponPresenter.isExceedMaxBetsCount()
        if (isMaxBetsCountCurrent && needAdd) {
            val hasEventInBets = betsInCouponPresenter.loadedBets
                .any { it.eventId == event.id }
            if (!hasEventInBets) {
                line.selectedOddPosition = null
                view.maxBetsInCouponExceed()
                return
            }
        }
        view.toggleSelectedLineOdd(event, line, adapterPosition)
        // The screen type picks the source reported with the koefs and in analytics. The saved bet
        // itself always uses MATCHES_LIST.
        val navigationFrom = when (screenType) {
            is FilteredEventsFragment.Data.Live -> {
                BetsInCouponPresenter.NavigationFrom.LIVE
            }
            is FilteredEventsFragment.Data.Favourites -> {
                BetsInCouponPresenter.NavigationFrom.FAVORITES
            }
            is FilteredEventsFragment.Data.OfChamp -> {
                BetsInCouponPresenter.NavigationFrom.CHAMP
            }
            else -> BetsInCouponPresenter.NavigationFrom.MAIN
        }
        val betInCoupon = createBetInCoupon(event, line, numberOfOutcome)
        val betParams = BetsInCouponPresenter.SaveOrRemoveParams(
            bet = betInCoupon,
            from = BetsInCouponPresenter.NavigationFrom.MATCHES_LIST,
            needToAdd = needAdd
        )
        if (needAdd) {
            // ставки на спецсобытия и live-аутрайты того же чемпионата убираются из купона перед добавлением
            val preparedBetsForRemove = betsInCouponPresenter.loadedBets.filter { bet ->
                return@filter (bet.special != null && bet.champId == betInCoupon.champId) ||
                        (bet.line?.isLiveOutright == true) && bet.champId == betInCoupon.champId &&
                        betInCoupon.eventId != bet.eventId
            }
            // When there are conflicting bets, the new bet is saved only in the callback after
            // they have been removed.
            if (preparedBetsForRemove.isEmpty()) {
                betsInCouponPresenter.saveOrRemoveBetWithDelay(betParams)
            } else {
                betsInCouponPresenter.removeBets(preparedBetsForRemove.map { it.eventId }) {
                    betsInCouponPresenter.saveOrRemoveBetWithDelay(betParams)
                }
            }
        } else {
            betsInCouponPresenter.saveOrRemoveBetWithDelay(betParams)
        }
        // A second check after saving warns when the coupon's next-count limit is reached and the
        // event was not already among the loaded bets.
        if (betsInCouponPresenter.isMaxBetsCountNext() && needAdd) {
            val hasEventInBets = betsInCouponPresenter.loadedBets
                .any { it.eventId == event.id }
            if (!hasEventInBets) {
                view.maxBetsInCouponExceed()
            }
        }

        val saveKoefs = BetsInCouponPresenter.SaveOrRemoveKoefs(
            eventId = event.id,
            from = navigationFrom,
            needToAdd = needAdd
        )
        betsInCouponPresenter.saveOrRemoveKoefs(saveKoefs)
        if (line.line.isLiveOutright && needAdd) {
            sendMyTrackerOutright(navigationFrom, betInCoupon.lineId)
        }
        sendAddOrRemoveKoefAnalytics(
            event = event, isAdd = needAdd, oddSource = navigationFrom,
            isOutright = line.line.isLiveOutright,
        )
    }

    /**
     * An add is counted, and ODD_ON sent, only after the express bonus minimum koef arrives. If
     * that request fails, oddOn does not grow. A removal decrements oddOn at once for a live event
     * and always reports air_odd as false.
     */
    private fun sendAddOrRemoveKoefAnalytics(
        event: SportEvent,
        isAdd: Boolean,
        oddSource: BetsInCouponPresenter.NavigationFrom,
        isOutright: Boolean,
    ) {
        if (isAdd) {
            disposables.plusAssign(
                expressRepository.getExpressBonusMinKoef()
                    .subscribeOn(WinSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { minKoef ->
                            if (event.isLive) ++oddOn
                            AnalyticsUtils.sendGlobalMyTrackerEvent(
                                "ODD_ON",
                                mapOf(
                                    "air_odd" to event.isLive.toString(),
                                    "Odd source" to oddSource.screen,
                                    "Outright" to isOutright.toString(),
                                    "Min koef" to minKoef.toString(),
                                )
                            )
                        },
                        { Timber.e(it) }
                    )
            )
        } else {
            if (event.isLive) --oddOn
            val eventsMap = mapOf("air_odd" to "false")
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "ODD_OFF",
                eventsMap
            )
        }
    }

    /**
     * Sent only for adding a live outright line. It carries the source screen and the line id.
     */
    private fun sendMyTrackerOutright(
        oddSource: BetsInCouponPresenter.NavigationFrom,
        lineId: Int,
    ) {
        mapOf(
            Pair("Odd source ob", oddSource.screen),
            Pair("Pattern", ""),
            Pair("Line ID", lineId.toString()),
        ).also { data ->
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "ODD_ON_OB",
                data
            )
        }
    }

    /**
     * The line type is narrowed to Short and the outcome number to Byte. The outcome number must
     * therefore fit in -128..127.
     */
    private fun createBetInCoupon(
        event: SportEvent,
        line: LineWithMarket,
        numberOfOutcome: Int,
    ): BetInCoupon {
        return BetInCoupon.create(
            line.line, event, line.type.toShort(),
            numberOfOutcome.toByte(), event.sport, event.country, line.market
        )
    }

    /**
     * Championships are grouped by sport id in the order each sport first appears. A sport id
     * missing from additionalData.sports throws at the !! lookup. Within a sport the championships
     * form a sorted set, so two that compare as equal keep only one entry.
     */
    protected fun mapChampionshipsToViewModels(
        additionalData: AdditionalData,
        items: List<Championship>,
    ): List<ChampionshipsBySport> {
        val result = arrayListOf<ChampionshipsBySport>()
        val sportsMap = items.groupBy { it.sportId }
        sportsMap.forEach { (sportId, champs) ->
            val sport = additionalData.sports[sportId]!!
            val newChamps = champs.map {
                mapChampionshipToViewModel(it, fillEvents(it))
            }
            result += ChampionshipsBySport(
                sport = sport,
                championships = newChamps.toSortedSet(),
            )
        }
        return result
    }

    /**
     * The default passes everything through. Subclasses can override it to narrow the list before
     * the store is filled.
     */
    open fun filterChampionshipForFavorite(
        championshipsBySport: List<ChampionshipsBySport>,
    ): List<ChampionshipsBySport> {
        return championshipsBySport
    }

    /**
     * The change is stored in lastChampFavStatusChanged before the request, so the repository
     * listener can skip its own echo. On success the local favourite ids and the store are
     * updated. Removing a favourite also clears that championship's ignored events.
     * onChangeFavoriteStatus runs last, on the main thread.
     */
    fun changeChampFavoriteStatus(
        champId: Int,
        isInFavorite: Boolean,
        onChangeFavoriteStatus: (() -> Unit)? = null,
    ) {
        lastChampFavStatusChanged =
            ChangeChampionshipFavouritedStatus.Params(champId, isInFavorite)
        disposables.plusAssign(
            changeChampionshipFavouritedStatus.execute(lastChampFavStatusChanged!!)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (isInFavorite) {
                        additionalData.favoritedData.favChampsIds += champId
                    } else {
                        additionalData.favoritedData.favChampsIds -= champId
                        checkIgnoredEvents(champId)
                    }
                    dataMapperStore.updateChampFavStatus(additionalData.favoritedData, champId, isInFavorite)
                    onChangeFavoriteStatus?.invoke()
                }, { processError(it) })
        )
    }

    /**
     * Waits delay milliseconds and then rebuilds without the video filter. The rows go to the view
     * directly or through the bus, depending on needShowDataNow.
     */
    internal fun recalculateData(needShowDataNow: Boolean, delay: Long = 0) {
        disposables.plusAssign(Single.timer(delay, TimeUnit.MILLISECONDS)
            .map {
                convertDataMapperStoreData(false)
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // пустой список тоже передаём на экран
                sendDataToView(it, needShowDataNow)
            }, { Timber.e(it) }))
    }

    /**
     * Sends the ignored events of this championship to the repository for removal, without waiting
     * for the result. The local ignoredEventIds set is not changed here.
     */
    private fun checkIgnoredEvents(champId: Int) {
        val ignoredEvents = additionalData.favoritedData.ignoredEventIds
        if (ignoredEvents.any { champId == it.champId }) {
            val event: Set<EventItem> = ignoredEvents.filter { champId == it.champId }.toSet()
            disposables.plusAssign(
                favouriteRepository.removeIgnoredEvents(event)
                    .subscribeOn(WinSchedulers.io)
                    .subscribe({}, { processError(it) })
            )
        }
    }

    /**
     * Applies favourite changes made elsewhere. Example: after this screen unfavourites
     * championship 5, the stored params are (5, false). A repository event (5, false) is dropped,
     * while (5, true) is applied: the view updates, the rows are rebuilt at once and the stored
     * params are cleared.
     */
    private fun listeningFavouritedChampionshipsFavoriteStatusChanging() {
        disposables.plusAssign(favouriteRepository.listeningFavoritedChampionshipsChanging()
            .subscribeOn(WinSchedulers.io)
            .filter {
                // изменение, сделанное только что с этого экрана, пропускаем
                val wasInFavourite = lastChampFavStatusChanged != null &&
                        it.champId == lastChampFavStatusChanged?.champId
                val isInFavourite = lastChampFavStatusChanged != null &&
                        it.isInFavourited == lastChampFavStatusChanged?.isInFavorited
                return@filter !(wasInFavourite && isInFavourite)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isInFavourited) {
                    additionalData.favoritedData.favChampsIds += it.champId
                } else {
                    additionalData.favoritedData.favChampsIds -= it.champId
                    checkIgnoredEvents(it.champId)
                }
                dataMapperStore.updateChampFavStatus(additionalData.favoritedData, it.champId, it.isInFavourited)
                view.updateChampFavStatus(it.champId, it.isInFavourited)
                recalculateData(true)
                lastChampFavStatusChanged = null
            }, { Timber.e(it) }))
    }

    /**
     * @param needUpdateInDataStore - если true - статус избранного обновляется и в data store
     */
    fun changeEventFavoriteStatus(
        event: SportEvent,
        isInFavorite: Boolean,
        adapterPosition: Int,
        needUpdateInDataStore: Boolean,
    ) {
        // On success the icons are saved or deleted and the view gets the new status. The store is
        // updated only when needUpdateInDataStore is true. An auth error for adding a favourite
        // opens the auth screen with the same arguments. Every error is logged.
        disposables.plusAssign(favouriteRepository.getEventSubscriptionStatusById(event.id)
            .subscribeOn(WinSchedulers.io)
            .flatMapCompletable(FavoriteStatusCompletable(event, isInFavorite, changeEventFavouritedStatus))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                favouriteRepository.saveOrDeleteIconsIfNeed(
                    eventId = event.id,
                    startDate = event.startDate,
                    sportId = event.sport.id,
                    countryFlagX = event.country.flagX.toInt(),
                    countryFlagY = event.country.flagY.toInt(),
                    isInFavorite = isInFavorite
                )
                if (needUpdateInDataStore) {
                    dataMapperStore.updateEventFavStatus(
                        additionalData.favoritedData, event.id, event.championshipId, isInFavorite
                    )
                }
                view.setUpdatedFavouriteData(event, adapterPosition, isInFavorite)

            }, {
                if (it is ChangeEventFavouritedStatus.AddToFavouriteIsNotAuthException) {
                    view.openAuthScreenByAuthError(event, adapterPosition, isInFavorite)
                }
                Timber.e(it)
            }))
    }

    /**
     * Updates only the store. The view and the repository are left unchanged.
     */
    fun updateEventFavStatusInDataMapperStore(event: SportEvent, isInFavorite: Boolean) {
        dataMapperStore.updateEventFavStatus(
            additionalData.favoritedData, event.id, event.championshipId, isInFavorite
        )
    }

    /**
     * A tap on the already selected outcome deselects it; any other tap selects that outcome.
     * Example: with outcome 1 selected, tapping 1 sets the selection to null and removes the bet,
     * while tapping 2 selects 2 and adds it. The line's selection changes before saveOrRemoveBet
     * runs, which may undo it when the coupon is full.
     */
    fun onBetClick(
        event: SportEvent,
        adapterPosition: Int,
        line: LineWithMarket,
        numberOfOutcome: Int,
        screenType: FilteredEventsFragment.Data,
    ) {
        val isSelected = line.selectedOddPosition != numberOfOutcome
        line.selectedOddPosition = if (isSelected) numberOfOutcome else null
        saveOrRemoveBet(event, line, adapterPosition, numberOfOutcome, isSelected, screenType)
    }

    protected fun processError(e: Throwable) {
        // можно посмотреть почему что-то пошло не так
        Timber.e(e)
    }

    /**
     * The sport and country must be in additionalData or the !! lookups throw. Each video flag
     * needs both the app setting and a matching source. The multiplier is looked up by
     * championship and event id once the event is built.
     */
    protected fun Event.toViewModel(): SportEvent {
        val sport = additionalData.sports[sportId]!!
        val country = additionalData.countries[countryId]!!
        return SportEvent.create(
            this, sport, country, additionalData.markets, LineTypeAdapter.lineTypesSet,
            hasVideo = isHasVideo(additionalData.videoSources),
            hasBayesVideo = isBayesVideoOn && isHasBayesVideo(additionalData.videoSources),
            hasGridVideo = isGridVideoOn && isHasGridVideo(additionalData.videoSources),
            isInFavorite = EventFavouriteStatusChecker
                .isInFavourite(id, championshipId, additionalData.favoritedData),
            champTitle = champTitle,
            championshipSort = championshipSort,
            extendedData = extendedData,
            channelTitle = Event.parseChannelIds(channelIds)
        ).also {
            it.multiplier = additionalData.multipliersResponse.findBonus(
                champId = it.championshipId,
                eventId = it.id
            )
        }
    }

    /**
     * Sorts the events, looks up the country and sport with !!, and takes the favourite flag from
     * the cached championship ids only.
     */
    protected fun mapChampionshipToViewModel(
        championship: Championship,
        events: Set<SportEvent>
    ): CountryChampionship {
        val sortedEvents = events.toSortedSet()
        val country = additionalData.countries[championship.countryId]!!
        val isInFavorite = additionalData.favoritedData.favChampsIds.contains(championship.id)
        val sport = additionalData.sports[championship.sportId]!!
        return CountryChampionship.create(
            championship = championship,
            events = sortedEvents,
            sport = sport,
            country = country,
            isInFavorite = isInFavorite
        )
    }

    abstract fun loadChampionships(): Observable<List<Championship>>

    abstract fun fillEvents(championship: Championship): Set<SportEvent>

    /**
     * When the event is not yet in the store, the sport id becomes -1 and the team names are
     * empty. The market for the line type must exist in additionalData.markets or the !! throws.
     */
    protected fun Line.toViewModel(): LineWithMarket {
        val event = dataMapperStore.findEventById(eventId)
        val sportId = event?.sport?.id ?: -1
        return LineWithMarket.create(
            this, additionalData.markets[type]!!.toModel(
                sport = additionalData.sports[sportId],
                koefStr = param,
                firstTeam = event?.firstPlayer.orEmpty(),
                secondTeam = event?.secondPlayer.orEmpty(),
            ), sportId
        )
    }

    abstract fun listenNewDataReceived()

    /**
     * Reports TAP when the outcome is not selected yet and DEL when it is. It must run before
     * onBetClick, which changes selectedOddPosition and would flip the suffix.
     */
    fun sendOutComeEvent(line: LineWithMarket, numberOutcome: Int) {
        BetAnalyticsHelper.sendOutcomeEvent(
            outcome = line, numberOfOutcome = numberOutcome,
            prefix = getAnalyticsPrefix(),
            suffix = if (line.selectedOddPosition != numberOutcome) "TAP" else "DEL"
        )
    }

    fun sendOpenEventDetailScreenEvent() {
        BetAnalyticsHelper.sendOpenEventDetailScreenEvent(
            prefix = getAnalyticsPrefix()
        )
    }

    fun sendOpenScreenEvent() {
        "${getAnalyticsPrefix()}_SCREEN_VIEW".also {
            AnalyticsUtils.sendFirebaseEvent(event = it)
        }
    }

    abstract fun getAnalyticsPrefix(): String

    /**
     * Checks only the explicitly favourited event ids. Championship favourites do not count here,
     * unlike the check in Event.toViewModel.
     */
    fun getIsInFavorite(eventId: Int): Boolean {
        return additionalData.favoritedData.favEventIds
            .any { it.eventId == eventId }
    }

    val sportEvents: List<SportEvent> get() {
        return dataMapperStore.getSportEvents()
    }

    /**
     * 0 while no profile is loaded.
     */
    val vipBonusLevel get() = profile?.vipLevel ?: 0

    /**
     * True only while the live odd count from sendAddOrRemoveKoefAnalytics is 2 or 3.
     */
    val isOddValid: Boolean get() = oddOn in 2..3

    interface View : DisposablesPresenter.BaseView {
        fun reloadScreen()
        fun showLoading()
        fun screenTypeIsChampionship(): Boolean
        fun updateEvents(items: List<Any>, countScrollDownItems: Int = 0)
        fun toggleSelectedLineOdd(event: SportEvent, line: LineWithMarket, adapterPosition: Int)
        fun toggleSelectedLineOdd(
            line: SpecialBetLine,
            event: SpecialBetEvent,
            isInCoupon: Boolean,
        )

        fun maxBetsInCouponExceed()
        fun selectedLineOddChanged(betInCoupon: BetInCoupon, isInCoupon: Boolean)
        fun updateChampFavStatus(champId: Int, isInFavorite: Boolean)
        fun setUpdatedFavouriteData(event: SportEvent, adapterPosition: Int, isInFavorite: Boolean)
        fun openAuthScreenByAuthError(event: SportEvent, adapterPosition: Int, isInFavorite: Boolean)
        fun setVisibleMarketTypePopup(visible: Boolean)
        fun setupHeaderOnMarket(sport: SportResponse)
    }

    /**
     * The reference data from loadAdditionalData. favoritedData is updated in place by the
     * favourite handlers, so the rebuilt rows reflect the current favourites.
     */
    class AdditionalData(
        val countries: Map<Int, CountryResponse>,
        val markets: Map<Int, MarketResponse>,
        val sports: Map<Int, SportResponse>,
        val videoSources: SparseArray<VideoSource>,
        var favoritedData: FavoritedData,
        val multipliersResponse: ListMultipliersResponse,
        val profile: Profile?
    )

    /**
     * The rows and scroll-down count carried through dataUpdatesBus to the view.
     */
    private class ReceivedUpdateData(val items: List<Any>, val countScrollDownItems: Int = 0)

}
