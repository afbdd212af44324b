/*
 * Drives a configurable screen of sport events: it loads reference data and the screen's settings,
 * fills a DataMapperStore with events, lines and coupon selections, and pushes a filtered, sorted
 * list to its View. The required order is loadAdditionalData, which fills additionalData and
 * profile and then calls getScreenData; that method records the screen's rules and runs the first
 * full event load. The live, prematch and special-data streams start only from a full load that
 * arrives while lastCountEvents is 0, as it is after construction or stop. Every stream, reload
 * and coupon change rebuilds the list from the store and sends it through updateEvents, which
 * applies the selected rule, attaches a fact to the first event and refreshes tabs and popups. Bet
 * clicks go through saveOrRemoveBet or saveBet into BetsInCouponPresenter, while start subscribes
 * to multipliers and coupon results and stop clears the store and every stream subscription.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.custom

import android.util.SparseArray

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.facts.EventFactsRepository
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.multipliers.MultipliersRepository
import biz.cylevik.winline.data.national_team.MyNationalTeamRepository
import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import biz.cylevik.winline.data.network.responses.favourite_team.FactResponse
import biz.cylevik.winline.data.network.responses.main.MainButtonResponse
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.national_team.NationalTeamUserStatusResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.network.responses.special.SpecialMainData
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.special.SpecialRepository
import biz.cylevik.winline.data.statisctics_data.StatisticsDataRepository
import biz.cylevik.winline.data.ufc.UfcEventsRepository
import biz.cylevik.winline.data.ui_settings.BannerResponse
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.video.VideoRepository
import biz.cylevik.winline.data.video.VideoSource
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.toModel
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.custom.CustomSportTabDelegate
import biz.cylevik.winline.domain.custom.Customs
import biz.cylevik.winline.domain.custom.Rule
import biz.cylevik.winline.domain.custom.ScreenFrom
import biz.cylevik.winline.domain.custom.SportEventVisibilityData
import biz.cylevik.winline.domain.daily_free_bet.DailyFreeBetInteractor
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.events.usecases.GetAllBetsOutrightItem
import biz.cylevik.winline.domain.events.usecases.GetChampionshipByChampId
import biz.cylevik.winline.domain.events.usecases.GetLiveOutrightsItemsAsSportEvent
import biz.cylevik.winline.domain.events.usecases.GetOutrightMainItem
import biz.cylevik.winline.domain.events.usecases.GetPrematchWithSpecial
import biz.cylevik.winline.domain.events.usecases.LoadAllCustomEvents
import biz.cylevik.winline.domain.events.usecases.LoadEventById
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.domain.favourite.EventFavouriteStatusChecker
import biz.cylevik.winline.domain.favourite.FavoritedData
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.domain.national_team.PlayOffResponse
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.favourite_team.FavouriteTeamFragment
import biz.cylevik.winline.presentation.filter.list.filter.DarlingTeamHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.MainOutrightItem
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.delegates.outright.OutrightFilteredEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.utils.DataMapperStore
import biz.cylevik.winline.presentation.main.FavoriteStatusCompletable
import biz.cylevik.winline.presentation.main.delegates.events.MainOutrightDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainPrematchOutrightDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainYesNoOutrightDelegate
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.RatRacingTournament

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Subclasses must implement processAuthStatusChanges and may override checkRemovingEvents; the
 * rest of the flow lives here. The view passed in is both the DisposablesPresenter's view and the
 * target of every UI call below. Each subscription is added either to the inherited disposables or
 * to one of the four stream-specific CompositeDisposables.
 */
abstract class CustomEventsPresenter(
    private val loadAllEvents: LoadAllCustomEvents,
    private val changeEventFavouritedStatus: ChangeEventFavouritedStatus,
    private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived,
    private val listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived,
    protected val authRepository: AuthRepository,
    private val loadFavoritedData: LoadFavoritedData,
    private val specialRepository: SpecialRepository,
    private val getOutrightMainItem: GetOutrightMainItem,
    private val getAllBetsOutrightItem: GetAllBetsOutrightItem,
    private val getPrematchWithSpecial: GetPrematchWithSpecial,
    private val loadEventById: LoadEventById,
    private val getLiveOutrightsItemsAsSportEvent: GetLiveOutrightsItemsAsSportEvent,
    private val menuRepository: MenuRepository,
    private val videoRepository: VideoRepository,
    private val multipliersRepository: MultipliersRepository,
    private val ufcEventsRepository: UfcEventsRepository,
    private val betsInCouponPresenter: BetsInCouponPresenter,
    private val profileRepository: ProfileRepository,
    private val favoriteRepository: FavouriteRepository,
    private val eventFactsRepository: EventFactsRepository,
    private val statisticsDataRepository: StatisticsDataRepository,
    private val getChampionshipByChampId: GetChampionshipByChampId,
    private val x5Repository: X5Repository,
    private val appRepository: AppRepository,
    private val uiSettingsRepository: UiSettingsRepository,
    private val myNationalTeamRepository: MyNationalTeamRepository,
    private val dailyFreeBetIteractor: DailyFreeBetInteractor,
    private val view: View,
) : DisposablesPresenter(view) {

    // Holds the screen's events, lines, multipliers and coupon selections. Every list sent to the
    // view is rebuilt from it with toEventsList, and stop clears it.
    val dataMapperStore = DataMapperStore()
    // Ids of every event added to the store, whether by the full load or by live data. Incoming
    // live and prematch lines are kept only when their event id is in this set. No method in this
    // class removes ids from it.
    val eventIds = mutableSetOf<Int>()
    // Reference data set once per loadAdditionalData. reload, the stream handlers and updateEvents
    // all read it, so they must not run before that load succeeds. Only favoritedData is replaced
    // later, by reloadFavorites.
    protected lateinit var additionalData: AdditionalData
    // Each stream has its own CompositeDisposable so that restarting one (clear, then subscribe
    // again) cancels only that stream's previous subscription; stop clears all four.
    private val updateLiveDisposable = CompositeDisposable()
    private val updatePrematchDisposable = CompositeDisposable()
    private val updateSpecialDataDisposable = CompositeDisposable()
    private val eventsLoadDisposable = CompositeDisposable()
    // Set from the auth check at the start of loadAdditionalData; subclasses can read it.
    protected var isLoggedIn = false
    // Screen rules keyed by their position in the screen's rules list, 0 for the first;
    // reloadEvents looks rules up by the same number.
    private val filteredChapters by lazy { hashMapOf<Int, Rule>() }
    // Union of listId of every rule, whatever the rule type. Live updates turn a received event
    // into a SportEvent only when it matches one of these ids.
    private val sportIds by lazy { mutableSetOf<Int>() }
    // Set by loadAdditionalData before anything else loads and null until then. It is used for
    // banners, match days and analytics.
    protected var customId: Int? = null
    var profile: Profile? = null
    var customScreenResponse: Customs? = null
    private var selectedKey = 0
    // The rule chosen by the user. Null means no single rule is selected, so filterByChapter
    // combines the screen's rules instead.
    var selectedFilter: Rule? = null
    // The rule in effect at the previous view update. updateEvents forces a scroll when it differs
    // from selectedFilter.
    private var lastSelectedFilter: Rule? = null
    // Cleared by hideFacts and set again by stop; while it is false, updateEvents attaches no
    // fact.
    private var needShowFact = true
    // Size of the last list built by reload or loadAllEvents, and 0 after stop; loadAllEvents
    // starts the streams only when it is 0. Example: after start, a load of 12 events starts the
    // streams and stores 12, so a later loadAllEvents does not restart them. A later empty reload
    // sets it back to 0.
    private var lastCountEvents = 0
    // Event id whose facts openFactsBottomSheet and openEventFromFact use; it is -1 until
    // setLastEventIdForFact is called.
    private var lastEventIdForFact = -1
    var lastSportEventForFact: SportEvent? = null
    // Set to MEN or MAIN by loadTournamentData and can be read or replaced through the accessors
    // below. It stays null when the screen has neither tournament key.
    internal var currentPlayOffState: PlayOffResponse.State? = null
    // Passed into every toEventsList call. It also enables the empty-state item in updateEvents
    // and stops the market-type popup from being changed.
    internal var teamFilterIsSelected = false
    // Both flags are passed into event building. With one of them false, SportEvents built from
    // live data get no video of that kind.
    var isBayesVideoOn = true
    var isGridVideoOn = true
    private val sportId: Int? = null

    // Multipliers and the coupon-result listener start here; the event data itself starts from
    // loadAdditionalData.
    override fun start() {
        super.start()
        loadBonuses()
        startListeningBetsInCouponRemoved()
    }

    // Without a profile the level is 0.
    fun getVipBonusLevel(): Int = profile?.vipLevel ?: 0
    // Returns true while no profile is loaded; it is false only for a loaded non-VIP profile.
    fun isVipClient(): Boolean = profile?.isVipClient() ?: true


    @SuppressWarnings("ComplexRedundantLet")
    private fun getScreenData(id: Int) {
        // A missing screen id yields null, and the whole setup is skipped: no rules, no event load
        // and no tournament data.
        val screenData = uiSettingsRepository
            .getCustomScreenById(id)
        screenData?.let { data ->
            view.setupScreen(data, profile)
            if (screenData.customSettings?.isUfc == true) updateUfcData()
            if (screenData.customSettings?.isEuro == true) {
                profile?.let { checkNeedShowEuroPopup(it) }
            }
            // Must be set before loadAllEvents below, which dereferences customScreenResponse with
            // !!.
            customScreenResponse = data
            // Rules are numbered from 0 in list order. A null rules list leaves filteredChapters
            // and sportIds unchanged.
            var i = 0
            screenData.rules?.forEach { rule ->
                filteredChapters[i] = rule
                sportIds.addAll(rule.listId)
                i++
            }

            // Runs only after the rules and customScreenResponse are in place, because both the
            // load and the later filtering read them.
            loadAllEvents()
            loadTournamentData(
                id,
                partOfMW = screenData.customSettings?.keyMw,
                partOfMain = screenData.customSettings?.keyMain
            )
        }
    }

    // Shows the team-change popup at most once. All four conditions must hold, one being that
    // AppRepository's change-team count is exactly 2. The repository flag set right after the
    // popup keeps it from showing again.
    private fun checkNeedShowEuroPopup(profile: Profile) {
        if (profile.nationalTeamIsChoose &&
            !myNationalTeamRepository.teamIsOutPopupAlreadyShown() &&
            profile.nationalTeamChangeAvailable &&
            AppRepository.getChe2024ChangeTeamCount() == 2
        ) {
            view.showChangeNationalTeamPopup(profile)
            myNationalTeamRepository.setTeamIsOutPopupAlreadyShown()
        }
    }

    private fun loadTournamentData(customId: Int, partOfMW: String?, partOfMain: String?) {
        // Picks which play-off data to load: a non-blank keyMw wins and gives MEN, otherwise a
        // non-blank keyMain gives MAIN. Example: keyMw "  " and keyMain "k" give (MAIN, "k"). When
        // both are null or blank, the method returns without touching currentPlayOffState.
        val stateAndKey =
            if (partOfMW != null && partOfMW.isNotBlank()) {
                Pair(PlayOffResponse.State.MEN, partOfMW)
            } else if (partOfMain != null && partOfMain.isNotBlank()) {
                Pair(PlayOffResponse.State.MAIN, partOfMain)
            } else {
                null
            }

        if (stateAndKey == null) return
        currentPlayOffState = stateAndKey.first
        // Only triggers the load; success needs no handling here, and errors are only logged.
        plusAssign(
            disposables,
            statisticsDataRepository.loadPlayOffData(customId, stateAndKey.first, stateAndKey.second)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({/* no op*/ }, ::processError)
        )
    }

    // Reloads the short profile on any auth change. processAuthStatusChanges learns whether the
    // new profile exists before profile is replaced, and view.reload runs after both steps. A
    // failed load leaves everything unchanged.
    override fun processAuthStatusChanged(isAuth: Boolean) {
        plusAssign(
            disposables,
            profileRepository
                .getShortProfile()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    processAuthStatusChanges(it.data != null)
                    profile = it.data
                    view.reload()
                }, {/* no op */ })
        )
    }

    // Called with true when the reloaded short profile has data.
    protected abstract fun processAuthStatusChanges(isNowLoggedIn: Boolean)

    // Refresh for screens whose settings set isUfc; both success and errors are ignored.
    private fun updateUfcData() {
        plusAssign(
            disposables,
            ufcEventsRepository.updateUfcData()
                .subscribeOn(WinSchedulers.io)
                .subscribe({/* no op*/ }, { /*br no op*/ })
        )
    }

    // Builds the tab list. Each rule that wants an icon gets one tab if at least one item matches
    // it, in filteredChapters' iteration order. Example: rules for two sports where only one sport
    // has events give a single tab.
    internal fun setupSportTabFromSportEvent(items: List<Any>) {
        val rules = arrayListOf<CustomSportTabDelegate.Data.ItemSport>()
        filteredChapters.values.forEach { currentRule ->
            if (currentRule.isNeedShowIconInTabAdapter()) {
                val size = getFilteredListByType(items, currentRule).size
                if (size > 0) rules.add(CustomSportTabDelegate.Data.ItemSport(currentRule))
            }
        }
        view.onSportsReceived(rules)
    }

    // Ignored unless isFirstReload is true. A null id clears the filter, and an id with no entry
    // in filteredChapters also leaves selectedFilter null.
    fun reloadEvents(filteredId: Int?, isFirstReload: Boolean) {
        if (!isFirstReload) return
        selectedKey = filteredId ?: 0
        selectedFilter = filteredId?.let { key -> filteredChapters[key] }
        reload(false)
    }

    // Rebuilds the list from the store off the main thread. An empty result is not sent to the
    // view, but lastCountEvents still becomes 0.
    fun reload(needForceScroll: Boolean) {
        plusAssign(
            disposables,
            Single.fromCallable {
                dataMapperStore.toEventsList(
                    additionalData.favoritedData,
                    additionalData.videoSources,
                    sourceScreen,
                    profile,
                    additionalData.favoriteTeamParams,
                    customId,
                    isBayesVideoOn,
                    isGridVideoOn,
                    customScreenResponse?.customMatchDay,
                    teamFilterIsSelected
                ).sorted()
            }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { events ->
                        if (events.isNotEmpty()) updateEvents(events, needForceScroll)
                        lastCountEvents = events.size
                    },
                    { /* br no op*/ }
                )
        )
    }

    // Reloads favourites and rebuilds the list with them. The map comes after observeOn, so the
    // rebuild runs on the main thread. additionalData.favoritedData is replaced only when
    // additionalData is already initialized.
    fun reloadFavorites() {
        plusAssign(
            disposables,
            loadFavoritedData.execute()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    if (::additionalData.isInitialized) {
                        additionalData.favoritedData = it
                    }
                    dataMapperStore.toEventsList(
                        it,
                        additionalData.videoSources,
                        sourceScreen,
                        profile,
                        additionalData.favoriteTeamParams,
                        customId,
                        isBayesVideoOn,
                        isGridVideoOn,
                        customScreenResponse?.customMatchDay,
                        teamFilterIsSelected
                    ).sorted()
                }
                .subscribe({
                    updateEvents(it, false)
                }, { /* br no op*/ })
        )
    }

    private fun listeningSpecialMainData() {
        // Clearing first drops any earlier special-data subscription, so repeated calls keep just
        // one.
        updateSpecialDataDisposable.clear()
        plusAssign(
            updateSpecialDataDisposable,
            specialRepository
                .listeningSpecialMainData()
                .subscribeOn(WinSchedulers.io)
                .flatMap { it ->
                    val params = GetLiveOutrightsItemsAsSportEvent.Params(
                        customScreenResponse = customScreenResponse,
                        additionalData = additionalData,
                        isBayesVideoOn = isBayesVideoOn,
                        isGridVideoOn = isGridVideoOn
                    ) { additionalData }

                    // Each special-data emission is rebuilt by the use case into a full event
                    // list. The trailing lambda supplies additionalData on request, so the use
                    // case reads the current value.
                    getLiveOutrightsItemsAsSportEvent
                        .execute(params)
                        .map {
                            it
                        }
                        .toObservable()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { updateEvents(it, false) },
                    ::processError,
                )
        )
    }

    private fun loadAllEvents() {
        // Clearing cancels an earlier full load still in flight before a new one starts.
        eventsLoadDisposable.clear()
        plusAssign(
            eventsLoadDisposable,
            loadAllEvents
                .execute(
                    LoadAllCustomEvents.Params(
                        additionalData = additionalData,
                        customScreenResponse = customScreenResponse!!,
                        isBayesVideoOn = isBayesVideoOn,
                        isGridVideoOn = isGridVideoOn,
                    )
                )
                .subscribeOn(WinSchedulers.io)
                .map { eventsData ->
                    eventsData.filteredSportEvents.forEach {
                        // Ids are recorded so that later live and prematch lines for these events
                        // are accepted.
                        eventIds.add(it.id)
                        dataMapperStore.addEvent(it)
                    }

                    dataMapperStore.toEventsList(
                        additionalData.favoritedData,
                        additionalData.videoSources,
                        sourceScreen,
                        profile,
                        additionalData.favoriteTeamParams,
                        customId,
                        isBayesVideoOn,
                        isGridVideoOn,
                        customScreenResponse?.customMatchDay,
                        teamFilterIsSelected
                    ).sorted()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    // Streams start only when no list has been counted since construction or stop,
                    // so a later full load does not restart them. Each stream also clears its own
                    // subscription before subscribing.
                    if (lastCountEvents == 0) {
                        listeningNewLiveDataReceived()
                        listeningNewPrematchDataReceived()
                        listeningSpecialMainData()
                    }
                    // An empty result leaves the view as it is but is still counted as 0 below.
                    if (it.isNotEmpty()) {
                        updateEvents(it, false)
                    }

                    lastCountEvents = it.size
                }, {/*br no op*/ })
        )
    }

    private fun loadBonuses() {

        plusAssign(
            disposables,
            multipliersRepository.loadMultipliers()
                .subscribeOn(WinSchedulers.io)
                .map {
                    dataMapperStore.setMultipliers(it)
                    // With an empty store the list is not built and additionalData is not read.
                    // That lets this run at start before loadAdditionalData has finished.
                    if (dataMapperStore.isEmpty()) {
                        listOf()
                    } else {
                        dataMapperStore.toEventsList(
                            additionalData.favoritedData,
                            additionalData.videoSources,
                            sourceScreen,
                            profile,
                            additionalData.favoriteTeamParams,
                            customId,
                            isBayesVideoOn,
                            isGridVideoOn,
                            customScreenResponse?.customMatchDay,
                            teamFilterIsSelected
                        ).sorted()
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it.isNotEmpty()) {
                            updateEvents(it, false)
                        }
                    },
                    { /* br no op*/ }
                )
        )

    }

    // The subscription status is passed on with the favourite change. A not-logged-in error opens the auth screen with the same arguments so the action
    // can be repeated.
    fun changeEventFavoriteStatus(event: SportEvent, adapterPosition: Int, isInFavorite: Boolean) {
        plusAssign(
            disposables,
            favoriteRepository
                .getEventSubscriptionStatusById(event.id)
                .subscribeOn(WinSchedulers.io)
                .flatMapCompletable(FavoriteStatusCompletable(event, isInFavorite, changeEventFavouritedStatus))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // After the server change succeeds, stores or removes the event's icon data,
                    // passing the flag position as Ints.
                    favoriteRepository.saveOrDeleteIconsIfNeed(
                        event.id,
                        event.startDate,
                        event.sport.id,
                        event.country.flagX.toInt(),
                        event.country.flagY.toInt(),
                        isInFavorite
                    )
                    // Then the store and the row are updated, so the next rebuild keeps the new
                    // state.
                    dataMapperStore.updateEventFavStatus(
                        additionalData.favoritedData,
                        event.id,
                        event.championshipId,
                        isInFavorite
                    )
                    view.setUpdatedFavouriteData(event, adapterPosition, isInFavorite)
                }, {
                    // Only the not-logged-in error opens auth; every error is logged.
                    if (it is ChangeEventFavouritedStatus.AddToFavouriteIsNotAuthException) {
                        view.openAuthScreenByAuthError(event, adapterPosition, isInFavorite)
                    }
                    Timber.e(it)
                })
        )
    }

    // Updates only the store, with no server call, so the next rebuild shows the given favourite
    // state.
    fun updateEventFavStatusInDataMapperStore(event: SportEvent, isInFavorite: Boolean) {
        dataMapperStore.updateEventFavStatus(
            additionalData.favoritedData,
            event.id,
            event.championshipId,
            isInFavorite
        )
    }

    private fun listeningNewLiveDataReceived() {
        // Clearing first keeps a single live subscription when this is called again.
        updateLiveDisposable.clear()
        plusAssign(
            updateLiveDisposable,
            listeningNewLiveDataReceived
                .execute()
                .subscribeOn(WinSchedulers.io)
                .map {
                    // Existing events are updated and removed first, with the true flag for live
                    // removal, and the subclass hook then gets the removed ids.
                    dataMapperStore.updateEvents(it.eventsUpdates(sportId))
                    dataMapperStore.removeEvents(it.needRemovingEvents(), true)
                    checkRemovingEvents(it.needRemovingEvents())

                    // A line is kept when its type is a known line type or it is a live outright,
                    // and only when its event is already in eventIds. Each kept line gets a market
                    // model built for its event's sport and team names. A line whose event is
                    // missing from the store gets sportId -1 and empty team names. Every kept
                    // line's type must have an entry in additionalData.markets.
                    dataMapperStore.addLines(
                        it.linesReceived(sportId).filter { item ->
                            LineTypeAdapter.lineTypesSet.contains(item.type) || item.isLiveOutright
                        }.filter { line ->
                            eventIds.contains(line.eventId)
                        }.map { line ->
                            val event = dataMapperStore.findEventById(line.eventId)
                            val sportId = event?.sport?.id ?: -1
                            LineWithMarket.create(
                                line = line,
                                market = additionalData.markets[line.type]!!.toModel(
                                    sport = additionalData.sports[sportId],
                                    koefStr = line.param,
                                    firstTeam = event?.firstPlayer ?: "",
                                    secondTeam = event?.secondPlayer ?: ""
                                ),
                                sportId = sportId
                            )
                        }
                    )

                    // Only received events that match the rules' ids are turned into SportEvents.
                    val receivedEvents = it.eventsReceived(sportIds.toList())

                    // True when this batch contains the screen's own match-day event.
                    var isActiveParty = receivedEvents.any {
                        it.id == customScreenResponse?.customMatchDay?.id
                    }

                    receivedEvents.forEach {
                        // Checks whether the event involves the profile's favourite team or its
                        // last chosen national team; NO_DARLING_TEAM means neither.
                        val matchDayId = DarlingTeamHelper.getDarlingTeam(
                            eventId = it.id,
                            eventSportId = it.sportId,
                            firstPlayer = it.firstPlayer,
                            secondPlayer = it.secondPlayer,
                            darlingTeam = additionalData.profile?.favoriteTeam ?: "",
                            darlingSportId = additionalData.profile?.favouriteTeamSportId
                                ?: 0,
                            nationalTeam = profile?.favoriteNationalTeamNames?.lastOrNull()
                                ?: "",
                            nationalSportId = profile?.favoriteNationalTeamSportIds?.lastOrNull()
                                ?: 0,
                            isNationalTeam = it.isEuro2024()
                        )
                        var countTwoPart = UiSettingsRepository.getMatchDay(it.id, true, customId, false)
                        // The stored match day is replaced by the screen's own match-day model
                        // when the batch has the screen's match-day event and the stored match day
                        // is absent or belongs to another event. Example: screen match day 100 and
                        // a batch with events 100 and 200, neither having a stored match day, so
                        // both get the screen's model built with their own id.
                        if (customScreenResponse?.customMatchDay?.id != countTwoPart?.eventId && isActiveParty) {
                            countTwoPart = customScreenResponse?.customMatchDay?.toMatchDayModel(customId, it.id)
                        }
                        val matchDay = countTwoPart

                        // Visibility data comes from one of three lookups. Favourite-team params
                        // are used when a profile exists, a darling team was found and the event
                        // has a match day. Sport and championship are used for live outrights.
                        // Otherwise the full sport, country, championship and event key for the
                        // custom screen is used.
                        val visibilityData = if (additionalData.profile != null && matchDayId != SportEvent.DarlingTeam.NO_DARLING_TEAM && matchDay != null) {
                            uiSettingsRepository.getVisibilityDataForSportEvent(
                                teamParams = additionalData.favoriteTeamParams,
                                sportId = it.sportId
                            )
                        } else if (it.outrightData.isLiveOutright) {
                            uiSettingsRepository.getVisibilityDataForSportEvent(
                                sportId = it.sportId,
                                championshipId = it.championshipId,
                            )
                        } else {
                            uiSettingsRepository.getVisibilityDataForSportEvent(
                                sportId = it.sportId,
                                countryId = it.countryId,
                                championshipId = it.championshipId,
                                eventId = it.id,
                                screen = ScreenFrom.CUSTOM
                            )
                        }

                        // The event's sport and country must both be present in additionalData.
                        // isPartnerDarlingTeam needs a partner profile, a darling team and a
                        // championship id not listed by AppRepository.
                        val event = SportEvent.create(
                            event = it,
                            sport = additionalData.sports[it.sportId]!!,
                            country = additionalData.countries[it.countryId]!!,
                            markets = additionalData.markets,
                            lineTypeIds = LineTypeAdapter.lineTypesSet,
                            isInFavorite = EventFavouriteStatusChecker.isInFavourite(
                                eventId = it.id,
                                champId = it.championshipId,
                                favouritedData = additionalData.favoritedData
                            ),
                            hasVideo = it.isHasVideo(additionalData.videoSources),
                            hasBayesVideo = isBayesVideoOn && it.isHasBayesVideo(additionalData.videoSources),
                            hasGridVideo = isGridVideoOn && it.isHasGridVideo(additionalData.videoSources),
                            championshipSort = it.championshipSort,
                            tourTitle = CouponHelper.getTourTitle(it, additionalData.countries),
                            champTitle = it.champTitle,
                            matchDay = matchDay,
                            visibilityData = visibilityData,
                            extendedData = it.extendedData,
                            channelTitle = Event.parseChannelIds(it.channelIds),
                            isPartnerDarlingTeam = profile?.isPartner == true && matchDayId != SportEvent.DarlingTeam.NO_DARLING_TEAM && !AppRepository.getChe2024ChampionshipId().contains(it.championshipId)
                        )

                        // New events are also recorded in eventIds, so their later lines are
                        // accepted.
                        eventIds.add(event.id)
                        dataMapperStore.addEvent(event)
                    }

                    // Removed live-outright lines go to the outright removal first. Then all
                    // removed lines, those included, go to the general removal.
                    dataMapperStore.removeOutrightLines(it.needRemovingLines().filter { it.line.isLiveOutright })
                    dataMapperStore.removeLines(it.needRemovingLines())

                    // Not sorted here; filterByChapter in updateEvents sorts the list it keeps.
                    dataMapperStore.toEventsList(
                        additionalData.favoritedData,
                        additionalData.videoSources,
                        sourceScreen,
                        profile,
                        additionalData.favoriteTeamParams,
                        customId,
                        isBayesVideoOn,
                        isGridVideoOn,
                        customScreenResponse?.customMatchDay,
                        teamFilterIsSelected
                    )

                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ filteredEvents ->
                    updateEvents(filteredEvents, false)
                }, this::processError)
        )
    }


    // Applies the chapter rules to the events and returns distinct SportEvents, sorted. At most
    // one match-day event is promoted to the big layout.
    internal fun List<SportEvent>.filterByChapter(): List<SportEvent> {
        val list = mutableListOf<Any>()
        // A selected rule decides alone. Otherwise the main rules that apply on events are
        // combined, and with no main rule every rule is combined. If main rules exist but none
        // applies on events, the list stays empty.
        if (selectedFilter != null) {
            list.addAll(
                getFilteredListByType(
                    list = this,
                    chapter = selectedFilter
                ).filterIsInstance<SportEvent>(),
            )
        } else {
            if (filteredChapters.values.toList().any { it.isMainRules() }) {
                filteredChapters.values.toList().filter { it.isMainRules() }.forEach {
                    if (it.isApplyOnEvent()) {
                        list.addAll(
                            getFilteredListByType(
                                list = this,
                                chapter = it
                            ).filterIsInstance<SportEvent>()
                        )
                    }
                }
            } else {
                // An event matched by two rules is added twice here and collapsed by distinctBy at
                // the end.
                filteredChapters.values.toList().forEach {
                    list.addAll(
                        getFilteredListByType(
                            list = this,
                            chapter = it
                        ).filterIsInstance<SportEvent>()
                    )
                }
            }
        }
        // Promotion happens only when there are match-day events and all of them are small. The
        // copy is sorted by match-day position, and the first event whose old subtype is BIG is
        // replaced in the list by a copy with subtype BIG. Example: small match days at positions
        // 2 and 1, where only the one at 2 has old subtype BIG, so that one is promoted.
        list.filterIsInstance<SportEvent>().filter { it.isMatchDay }.toMutableList().apply {
            if (isNotEmpty() && none { !it.isSmallMatchDay }) {
                sortBy { it.matchDay?.position }
                find { it.matchDay?.oldSubType == MainButtonResponse.MainButtonSubtype.BIG }
                    ?.let { activeParty ->
                        list.indexOf(activeParty).also { index ->
                            if (index != -1) list[index] = activeParty.copy(
                                matchDay = activeParty.matchDay?.copy(
                                    subTypeMatchDay = MainButtonResponse.MainButtonSubtype.BIG
                                ) ?: activeParty.matchDay
                            )
                        }
                    }
            }
        }

        // distinctBy keeps the first occurrence of each id. indexOf replaced the first occurrence,
        // so a promoted event that appears twice keeps its promoted copy.
        return list
            .filterIsInstance<SportEvent>()
            .distinctBy { it.id }
            .sorted()
    }

    // Keeps the items that match the rule. SPORT, COUNTRY and CHAMP compare the item's sport,
    // country or championship id with listId, and outright items pass only when the rule applies
    // on outrights. EVENT matches only SportEvents, by id, and any other item type never matches.
    // A null rule returns the list unchanged.
    private fun getFilteredListByType(list: List<Any>, chapter: Rule?): List<Any> {
        return if (chapter == null) {
            list
        } else {
            list.filter { any ->
                when (chapter.type) {
                    Rule.ChapterType.SPORT -> {
                        when (any) {
                            is SportEvent -> {
                                chapter.listId.contains(any.sport.id)
                            }

                            is OutrightFilteredEventDelegate.OutrightItem -> {
                                chapter.isApplyOnOutright() && (chapter.listId.contains(any.sportId))
                            }

                            is MainOutrightItem -> {
                                chapter.isApplyOnOutright() && (chapter.listId.contains(any.sportId))
                            }

                            is MainPrematchOutrightDelegate.Item -> {
                                chapter.isApplyOnOutright() && chapter.listId.contains(any.event.sport.id)
                            }

                            else -> false
                        }
                    }

                    Rule.ChapterType.COUNTRY -> {
                        when (any) {
                            is SportEvent -> {
                                chapter.listId.contains(any.country.id)
                            }

                            is OutrightFilteredEventDelegate.OutrightItem -> {
                                chapter.isApplyOnOutright() && (chapter.listId.contains(any.countryId))
                            }

                            is MainOutrightItem -> {
                                chapter.isApplyOnOutright() && (chapter.listId.contains(any.country.id))
                            }

                            is MainPrematchOutrightDelegate.Item -> {
                                chapter.isApplyOnOutright() && chapter.listId.contains(any.event.country.id)
                            }

                            else -> false
                        }
                    }

                    Rule.ChapterType.CHAMP -> {
                        when (any) {
                            is SportEvent -> {
                                chapter.listId.contains(any.championshipId)
                            }

                            is OutrightFilteredEventDelegate.OutrightItem -> {
                                chapter.isApplyOnOutright() && (chapter.listId.contains(any.champId))
                            }

                            is MainOutrightItem -> {
                                chapter.isApplyOnOutright() && (chapter.listId.contains(any.champId))
                            }

                            is MainPrematchOutrightDelegate.Item -> {
                                chapter.isApplyOnOutright() && chapter.listId.contains(any.event.championshipId)
                            }

                            else -> false
                        }
                    }

                    Rule.ChapterType.EVENT -> {
                        any is SportEvent && (chapter.listId.contains(any.id))
                    }
                }
            }
        }
    }

    // Clicking the selected outcome again clears it; clicking another one selects it. The line's
    // selection is changed before the coupon check and is cleared again if the coupon is full.
    fun onBetClick(item: Any, position: Int, line: LineWithMarket, numberOutcome: Int) {
        // Item types other than these two are ignored.
        when (item) {
            is SportEvent -> {
                // Example: clicking outcome 1 while 1 is selected gives isNeedToAdd false and
                // clears the selection; clicking 2 next gives true and selects 2.
                val isNeedToAdd = line.selectedOddPosition != numberOutcome
                line.selectedOddPosition = if (isNeedToAdd) numberOutcome else null
                saveOrRemoveBet(
                    item = item,
                    lineWithMarket = line,
                    position = position,
                    numberOutcome = numberOutcome,
                    isNeedToAdd = isNeedToAdd,
                )
            }

            is MainPrematchOutrightDelegate.Item -> {
                // For outright prematch items the selection lives on the item's specialLine, not
                // on the line passed in.
                val isNeedToAdd = item.specialLine.selectedOddPosition != numberOutcome
                item.specialLine.selectedOddPosition = if (isNeedToAdd) numberOutcome else null
                saveOrRemoveBet(
                    item = item,
                    lineWithMarket = line,
                    position = position,
                    numberOutcome = numberOutcome,
                    isNeedToAdd = isNeedToAdd,
                )
            }
        }
    }

    private fun saveOrRemoveBet(
        item: Any,
        lineWithMarket: LineWithMarket,
        position: Int,
        numberOutcome: Int,
        isNeedToAdd: Boolean
    ) {
        // Works on the SportEvent behind the item; any other item type returns before the coupon
        // is touched.
        val isEventItem = item is SportEvent
        val eventItem = when (item) {
            is SportEvent -> item
            is MainPrematchOutrightDelegate.Item -> item.event
            else -> return
        }

        val betInCoupon = createBetInCoupon(eventItem, lineWithMarket, numberOutcome)

        // Coupon bets that this bet will replace: special bets in the same championship, and
        // live-outright bets in the same championship that belong to another event.
        val betsInChampionship =
            betsInCouponPresenter.loadedBets
                .filter { item ->
                    when {
                        item.special != null && item.champId == betInCoupon.champId -> true
                        item.line?.isLiveOutright == true &&
                                item.champId == betInCoupon.champId &&
                                item.eventId != betInCoupon.eventId -> true

                        else -> false
                    }
                }

        // The coupon limit blocks only a new add for an event not yet in the coupon and with
        // nothing to replace. In that case the selection set in onBetClick is undone.
        if (
            betsInCouponPresenter.isExceedMaxBetsCount() &&
            isNeedToAdd &&
            betsInCouponPresenter.loadedBets.none { it.eventId == eventItem.id } &&
            betsInChampionship.isEmpty()
        ) {
            if (item is SportEvent) lineWithMarket.selectedOddPosition = null
            else if (item is MainPrematchOutrightDelegate.Item) item.specialLine.selectedOddPosition = null
            view.maxBetsInCouponExceed()
            return
        }

        // The view row is toggled before the coupon changes.
        if (isEventItem) {
            view.toggleSelectedLineOdd(item as SportEvent, lineWithMarket, position)
        } else if (item is MainPrematchOutrightDelegate.Item) {
            view.toggleSelectedLineOutrightPrematch(
                item = item,
                line = item.specialLine,
                adapterPosition = position
            )
        } else {
            return
        }

        // Marks the store so that later rebuilds show the selection.
        dataMapperStore.setSelected(betInCoupon, isNeedToAdd)

        val params = BetsInCouponPresenter.SaveOrRemoveParams(
            bet = betInCoupon,
            from = BetsInCouponPresenter.NavigationFrom.MATCHES_LIST,
            needToAdd = isNeedToAdd
        )

        // When an add replaces bets, the view clears the championship's outright selection, and
        // the new bet is saved only in the callback after the old bets are removed. Removals and
        // plain adds are saved directly.
        if (isNeedToAdd) {
            if (betsInChampionship.isEmpty()) {
                betsInCouponPresenter.saveOrRemoveBetWithDelay(params)
            } else {
                view.removeSelectionFromOutright(betInCoupon.champId)
                betsInCouponPresenter.removeBets(betsInChampionship.map { it.eventId }) {
                    betsInCouponPresenter.saveOrRemoveBetWithDelay(params)
                }
            }
        } else {
            betsInCouponPresenter.saveOrRemoveBetWithDelay(params)
        }


        // Warns one step early: after this add, the next add would exceed the limit. The
        // conditions are the same as for the block above.
        if (betsInCouponPresenter.isMaxBetsCountNext() && isNeedToAdd &&
            betsInCouponPresenter.loadedBets.none { it.eventId == eventItem.id } &&
            betsInChampionship.isEmpty()
        ) {
            view.maxBetsInCouponExceed()
        }

        // The coefficient is recorded with the match-day source when the event is a match day, and
        // with the custom source otherwise.
        betsInCouponPresenter.saveOrRemoveKoefs(
            BetsInCouponPresenter.SaveOrRemoveKoefs(
                eventId = eventItem.id,
                from = if (UiSettingsRepository.isMatchDay(eventItem.id)) {
                    BetsInCouponPresenter.NavigationFrom.CUSTOM_MATCH_DAY
                } else {
                    BetsInCouponPresenter.NavigationFrom.CUSTOM
                },
                needToAdd = isNeedToAdd
            )
        )

        // The event's visibility ids, or an empty list, go to the coupon's analytics together with
        // the add or remove.
        val listOfFilteredId = eventItem.visibilityData?.listId ?: listOf()

        betsInCouponPresenter.saveFilterForMyTracker(
            betInCoupon.eventId,
            listOfFilteredId,
            isNeedToAdd,
        )

        // Only added special bets send the outright analytics event.
        if (betInCoupon.special != null && isNeedToAdd) {
            sendMyTrackerOutright(betInCoupon.lineId, eventItem.visibilityData)
        }

        sendKoefAddEvent(betInCoupon, eventItem.visibilityData, isNeedToAdd)
    }

    private fun sendKoefAddEvent(betInCoupon: BetInCoupon, visibilityData: SportEventVisibilityData?, isNeedToAdd: Boolean) {
        plusAssign(
            disposables,
            loadEventById.execute(betInCoupon.eventId)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {})
        )
    }

    // Analytics for a tap on a match day. The place value embeds customId, for example
    // "custom[15]" for id 15 and "custom[null]" before an id is set.
    internal fun sendMyTrackerDayMatch(favTeamInEvent: Boolean) {
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            "Tap_daymatch",
            mapOf(
                Pair(first = "FT", second = favTeamInEvent.toString()),
                Pair(first = "daymatch_place", second = "custom[$customId]")
            )
        )
    }

    // The pattern is the visibility ids joined by commas, so [3, 8] gives "3,8"; with no
    // visibility data it is an empty string.
    private fun sendMyTrackerOutright(lineId: Int, visibilityData: SportEventVisibilityData?) {
        val myTrackerMap = mapOf(
            Pair(first = "Odd source ob", second = BetsInCouponPresenter.NavigationFrom.CUSTOM.screen),
            Pair(first = "Pattern", second = visibilityData?.listId?.joinToString(",").orEmpty()),
            Pair(first = "Line ID", second = lineId.toString())
        )
        AnalyticsUtils.sendGlobalMyTrackerEvent("ODD_ON_OB", myTrackerMap)
    }

    // Builds the coupon bet from the event and the line. The line type is narrowed to Short and
    // the outcome number to Byte, so both must fit those ranges.
    private fun createBetInCoupon(
        eventItem: SportEvent,
        line: LineWithMarket,
        numberOutcome: Int
    ) = BetInCoupon.create(
        line = line.line,
        event = eventItem,
        lineType = line.type.toShort(),
        numberOutcome = numberOutcome.toByte(),
        sport = eventItem.sport,
        country = eventItem.country,
        market = line.market
    )

    private fun listeningNewPrematchDataReceived() {
        // Clearing first keeps a single prematch subscription when this is called again.
        updatePrematchDisposable.clear()
        plusAssign(
            updatePrematchDisposable,
            listeningNewPrematchDataReceived
                .execute()
                .subscribeOn(WinSchedulers.io)
                .map {
                    // Prematch removals use the false flag. Unlike live data, this stream adds no
                    // new events and does not call the removal hook.
                    dataMapperStore.updateEvents(it.updatedEvents)
                    dataMapperStore.removeEvents(it.removedEvents, false)

                    // Only known line types for events already in eventIds are added; live
                    // outrights are not let through here. Every kept type must have an entry in
                    // additionalData.markets.
                    dataMapperStore.addLines(
                        it.newLines
                            .filter { item ->
                                LineTypeAdapter.lineTypesSet.contains(item.type)
                            }
                            .filter { line -> eventIds.contains(line.eventId) }
                            .map { line ->
                                val event = dataMapperStore.findEventById(line.eventId)
                                val sportId = event?.sport?.id ?: -1
                                LineWithMarket.create(
                                    line = line,
                                    market = additionalData.markets[line.type]!!.toModel(
                                        sport = additionalData.sports[sportId],
                                        koefStr = line.param,
                                        firstTeam = event?.firstPlayer ?: "",
                                        secondTeam = event?.secondPlayer ?: ""
                                    ),
                                    sportId = sportId
                                )
                            }
                    )

                    dataMapperStore.removeLines(it.removedLines)

                    // Left unsorted, like the live result; updateEvents sorts it.
                    dataMapperStore.toEventsList(
                        additionalData.favoritedData,
                        additionalData.videoSources,
                        sourceScreen,
                        profile,
                        additionalData.favoriteTeamParams,
                        customId,
                        isBayesVideoOn,
                        isGridVideoOn,
                        customScreenResponse?.customMatchDay,
                        teamFilterIsSelected
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ filteredEvents ->
                    updateEvents(filteredEvents, false)
                }, {
                    processError(it)
                })
        )
    }

    // Hook called with the ids removed by each live update, after the store has dropped them; the
    // default does nothing.
    protected open fun checkRemovingEvents(events: List<Int>) {

    }

    protected fun processError(e: Throwable) {
        Timber.e(e)
    }

    // Every call this presenter makes from a subscription comes after observeOn(mainThread). Most
    // methods are navigation targets reached from navigateById or the click handlers.
    interface View : DisposablesPresenter.BaseView {
        fun setupScreen(screenData: Customs, profile: Profile?) //принимаем данные
        fun onSportsReceived(sports: List<CustomSportTabDelegate.Data.ItemSport>)
        fun openAuthScreenByAuthError(
            event: SportEvent,
            adapterPosition: Int,
            isInFavorite: Boolean
        )

        fun setUpdatedFavouriteData(event: SportEvent, adapterPosition: Int, isInFavorite: Boolean)
        fun showEventsFilterProgress()
        fun isCyberStyle(): Boolean
        fun hideEventsFilterProgress()
        fun reload()
        fun maxBetsInCouponExceed()
        fun isUFCVideoOpened(): Boolean
        fun toggleSelectedLineOdd(event: SportEvent, line: LineWithMarket, adapterPosition: Int)
        fun toggleSelectedLineOutright(
            item: MainOutrightDelegate.Item,
            adapterPosition: Int,
            isNeedSelected: Boolean
        )

        fun toggleSelectedLineOutrightPrematch(
            item: MainPrematchOutrightDelegate.Item,
            line: SpecialMainData.Line,
            adapterPosition: Int
        )

        fun removeSelectionFromOutright(champId: Int)
        fun selectedLineOddChanged(betInCoupon: BetInCoupon, isInCoupon: Boolean)
        fun openEventScreen(event: SportEvent, navigateFrom: EventDetailedFragment.NavigateFrom, fromBanner: Boolean)
        fun updateEvents(events: List<Any>, needScroll: Boolean)
        fun openBalance()
        fun openPromotions(tab: Int)
        fun showIdentificationFromDeeplink()
        fun processWpRegistration()
        fun openFactsBottomSheet(nationalEventFacts: List<FactResponse>)
        fun openEventFromFact(event: SportEvent?)
        fun openCustomScreen(id: Int, fromBanner: Boolean, isCustomVideo: Boolean)
        fun openLendingScreen(id: Int)
        fun openFavouriteTeamScreen(tabSource: FavouriteTeamFragment.TabSource, source: String)
        fun openCyberCS()
        fun openCyberDota2()
        fun openCyberLive()
        fun openTournamentsMain(tournamentId: Int?, tabId: Int?)
        fun openVipBonusClub()
        fun openRatRacing(page: Int)
        fun openSportGames(deepLink: String)
        fun openChampionshipEvents(champId: Int, countryId: Int?)
        fun showX50Tour(tour: X5Tour)
        fun setVisibleMarketTypePopup(isVisible: Boolean)
        fun showChangeNationalTeamPopup(profile: Profile)
    }

    // Three display strings built by getDataLineStat.
    data class LineStatParams(val champ: String, val sport: String, val state: String)
    // Reference data for one screen load. The countries, markets and sports maps are keyed by id
    // and looked up with !! when events and lines are built. favoritedData is a var so
    // reloadFavorites can swap it.
    class AdditionalData(
        val countries: Map<Int, CountryResponse>,
        val markets: Map<Int, MarketResponse>,
        val sports: Map<Int, SportResponse>,
        var favoritedData: FavoritedData,
        val videoSources: SparseArray<VideoSource>,
        val profile: Profile?,
        val favoriteTeamParams: FavoriteTeamParams
    )

    // Bundles what the zip in updateEvents produces; app settings and national-team status are
    // reachable only through the getters.
    class Result(
        val banners: List<BannerResponse>,
        val outrightsPrematch: List<MainPrematchOutrightDelegate.Item>,
        val outrightsItems: List<MainOutrightItem>,
        val allButtonsOutright: List<OutrightFilteredEventDelegate.OutrightItem>,
        private val appSettingsResponse: AppSettingsResponse,
        private val nationalTeamUserStatus: NationalTeamUserStatusResponse?,
        val isDailyFreeBetAvailable: Boolean
    ) {
        fun getAppSettingsResponse() = appSettingsResponse
        fun getNationalTeamUserStatus() = nationalTeamUserStatus
    }

    fun loadAdditionalData(id: Int) {
        // customId is set at once, before any load finishes, so calls made in the meantime already
        // see it.
        customId = id

        val disposable = authRepository.isAuth()
            .subscribeOn(WinSchedulers.io)
            .flatMap { isAuth ->
                isLoggedIn = isAuth
                // All eight sources must succeed; a single failure skips the rest of the setup and
                // is only logged. The app settings result is not kept.
                Single.zip(
                    menuRepository.loadCountries(),
                    menuRepository.loadMarkets(),
                    menuRepository.loadSports(),
                    loadFavoritedData.execute(),
                    videoRepository.loadVideoSources(),
                    profileRepository.getShortProfile(),
                    profileRepository.getFavoriteTeamsParams(isAuth),
                    appRepository.getAppSettings()
                ) { countries,
                    markets,
                    sports,
                    favoritedData,
                    videoSources,
                    profile,
                    favoriteTeamParams,
                    _
                    ->
                    return@zip AdditionalData(
                        countries,
                        markets,
                        sports,
                        favoritedData,
                        videoSources,
                        profile.data,
                        favoriteTeamParams
                    )
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Order matters: additionalData and profile must be set before getScreenData,
                    // because its event load reads both.
                    additionalData = it
                    profile = it.profile
                    loadBetsInCoupon()
                    view.showEventsFilterProgress()
                    getScreenData(id)
                },
                ::processError
            )

        plusAssign(
            disposables,
            disposable,
        )
    }

    private fun loadBetsInCoupon() {
        // Adds the coupon bets now if they are already loaded, or else waits for the bus event.
        // That subscription stays open, so every later LoadedBetsToCoupon event adds the bets
        // again.
        if (betsInCouponPresenter.isBetsLoaded) {
            addBetsToDataMapperStore()
        } else {
            plusAssign(
                disposables,
                betsInCouponPresenter.rxBus.observeEvents(BetsInCouponPresenter.LoadedBetsToCoupon::class.java)
                    .subscribeOn(WinSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { addBetsToDataMapperStore() },
                        { /* br no op */ }
                    )
            )
        }
    }

    // Marks the current coupon bets in the store and rebuilds the list; an empty result is not
    // sent.
    private fun addBetsToDataMapperStore() {
        plusAssign(
            disposables,
            Single.fromCallable {
                dataMapperStore.addBets(betsInCouponPresenter.loadedBets)
                dataMapperStore.toEventsList(
                    additionalData.favoritedData,
                    additionalData.videoSources,
                    sourceScreen,
                    profile,
                    additionalData.favoriteTeamParams,
                    customId,
                    isBayesVideoOn,
                    isGridVideoOn,
                    customScreenResponse?.customMatchDay,
                    teamFilterIsSelected
                )

            }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { events ->
                        if (events.isNotEmpty()) {
                            updateEvents(events, false)
                        }
                    },
                    { /* br no op*/ }
                )
        )
    }

    // Keeps the store and the rows in line with coupon changes made elsewhere; other Result types
    // are ignored.
    private fun startListeningBetsInCouponRemoved() {
        plusAssign(
            disposables,
            betsInCouponPresenter
                .rxBus
                .observeEvents(BetsInCouponPresenter.Result::class.java)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        when (it) {
                            is BetsInCouponPresenter.Result.HasBeenRemoved -> {
                                dataMapperStore.setSelected(it.bet, false)
                                view.selectedLineOddChanged(it.bet, false)
                            }

                            is BetsInCouponPresenter.Result.HasBeenAdded -> {
                                dataMapperStore.setSelected(it.bet, true)
                                view.selectedLineOddChanged(it.bet, true)
                            }
                        }
                    },
                    this::processError
                )
        )
    }

    // Recomputed on each read: the national variant when the screen is a Euro custom screen, and
    // the plain custom variant otherwise.
    private val sourceScreen: DataMapperStore.DataMapperSourceScreen
        get() = if (customScreenResponse?.isEuroCustom() == true) DataMapperStore.DataMapperSourceScreen.CUSTOM_NATIONAL else
            DataMapperStore.DataMapperSourceScreen.CUSTOM

    // Resetting lastCountEvents to 0 lets the next full load restart the streams cleared here, and
    // needShowFact goes back to true. eventIds and filteredChapters are not cleared.
    override fun stop() {
        super.stop()
        dataMapperStore.clear()
        updateLiveDisposable.clear()
        updatePrematchDisposable.clear()
        updateSpecialDataDisposable.clear()
        eventsLoadDisposable.clear()
        needShowFact = true
        lastCountEvents = 0
    }

    fun getLastEventIdForFact(): Int = lastEventIdForFact

    fun setLastEventIdForFact(id: Int) {
        lastEventIdForFact = id
    }

    // Needs additionalData. It checks event favourites only, not championship ones.
    fun getIsInFavorite(eventId: Int): Boolean =
        additionalData.favoritedData.favEventIds.any { it.eventId == eventId }

    // Does nothing when the event has no facts.
    fun openFactsBottomSheet() {
        val response = eventFactsRepository
            .getFactsByEventId(eventId = lastEventIdForFact)
        if (response.isNotEmpty()) view.openFactsBottomSheet(response)
    }

    // Turns the store's events into what the view shows. Without a screen response it sends an
    // empty list at once. Otherwise it waits for banners, outrights, prematch specials, outright
    // buttons, app settings, national-team status and the daily free bet flag, then filters by
    // chapter, attaches a fact and sends the list. Any failure ends in the empty handler, and the
    // view keeps its old list and progress indicator.
    @SuppressWarnings("ComplexRedundantLet")
    fun updateEvents(
        listSportEvents: List<SportEvent>,
        needForceScroll: Boolean
    ) {
        // Empty list used only when there is no screen response.
        val list: List<Any> = arrayListOf()
        val filteredResultList: MutableList<Any> = arrayListOf()
        // position in filteredResultList of the event that receives the fact
        var indexExtendedSportEvent = 0

        customScreenResponse?.let {
            val paramsOfGetEventsWithSpecials = GetPrematchWithSpecial.Params(
                countries = additionalData.countries,
                markets = additionalData.markets,
                sports = additionalData.sports,
                favoritedData = additionalData.favoritedData,
                videoSources = additionalData.videoSources,
                customScreenResponse = customScreenResponse,
                selectedChapterResponse = selectedFilter,
                filteredHours = null,
                isCustom = true,
                loadedBets = betsInCouponPresenter.loadedBets,
                isCyberMain = false,
                isBayesVideoOn = isBayesVideoOn,
                isGridVideoOn = isGridVideoOn,
                screen = ScreenFrom.CUSTOM,
                getAll = false
            )
            val paramsOfGetOutrightMainItem = GetOutrightMainItem.Params(
                markets = additionalData.markets,
                sports = additionalData.sports,
                countries = additionalData.countries,
                customs = customScreenResponse,
                rule = selectedFilter,
                loadedBets = betsInCouponPresenter.loadedBets,
                getAll = false
            )
            val paramsOfGetAllButtonsOutright = GetAllBetsOutrightItem.Params(
                customScreenResponse = customScreenResponse,
                rule = selectedFilter,
                getAll = false
            )

            // getAll false and the selected rule narrow the use cases to the current chapter.
            // Banners use -1 when customId is unset, and the VIP variant while no profile is
            // loaded.
            val disposable = Single.zip(
                uiSettingsRepository.getBannersCustom(customId ?: -1, profile?.isVipClient() ?: true),
                getOutrightMainItem.execute(paramsOfGetOutrightMainItem),
                getPrematchWithSpecial.execute(paramsOfGetEventsWithSpecials),
                getAllBetsOutrightItem.execute(paramsOfGetAllButtonsOutright),
                appRepository.getAppSettings(),
                myNationalTeamRepository.getUserStatus(),
                dailyFreeBetIteractor.isDailyFreeBetAvailable()
            ) { banners, outs, events, outrightsAll, appSettingsResponse, nationalTeamStatusResponse, isDailyBetAvailable ->
                Result(
                    banners = banners,
                    outrightsPrematch = events,
                    outrightsItems = outs,
                    allButtonsOutright = outrightsAll,
                    appSettingsResponse = appSettingsResponse,
                    nationalTeamUserStatus = nationalTeamStatusResponse.data,
                    isDailyFreeBetAvailable = isDailyBetAvailable
                )
            }
                .subscribeOn(WinSchedulers.io)
                .flatMap { _ ->
                    filteredResultList.addAll(listSportEvents.filterByChapter())
                    // filterByChapter returns only SportEvents, so this index is 0 for a non-empty
                    // list and -1 for an empty one. With -1, getOrNull returns null and no facts
                    // are looked up.
                    indexExtendedSportEvent = filteredResultList.indexOfFirst { item -> item is SportEvent }
                    val extendedEvent = filteredResultList.getOrNull(indexExtendedSportEvent) as? SportEvent
                    Single.just(
                        extendedEvent?.let { event -> eventFactsRepository.getFactsByEventId(event.id) } ?: emptyList()
                    )
                }
                .map { it ->
                    val fact = it.firstOrNull()
                    // A fact needs a non-empty title and text, and needShowFact must be true. The
                    // event at that index is then replaced by a copy that carries the fact.
                    if (fact?.title.isNullOrEmpty().not() && fact?.text.isNullOrEmpty()
                            .not() && needShowFact
                    ) {
                        filteredResultList.getOrNull(indexExtendedSportEvent)
                            ?.let { item -> item as? SportEvent }?.let {
                                val data = it.copy(fact = fact)
                                filteredResultList.removeAt(indexExtendedSportEvent)
                                filteredResultList.add(indexExtendedSportEvent, data)
                            }
                    }

                    Unit
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resultList ->
                    setupSportTabs(listSportEvents)
                    // A rule change since the last update forces a scroll even when the caller did
                    // not ask for one.
                    var newNeedForceScroll = needForceScroll
                    if (lastSelectedFilter != selectedFilter) {
                        lastSelectedFilter = selectedFilter
                        newNeedForceScroll = true
                    }
                    // On a Euro screen with the team filter on, an empty result gets one
                    // empty-state item named after the profile's national team, or an empty name.
                    if (filteredResultList.isEmpty() && customScreenResponse?.customSettings?.isEuro == true && teamFilterIsSelected) {
                        val nationalTeamName = profile?.nationalTeam.orEmpty()
                        val emptyStateDelegate = CustomEmptyStateDelegate.Item(nationalTeamName)
                        filteredResultList.add(0, emptyStateDelegate)
                    }

                    view.updateEvents(filteredResultList, newNeedForceScroll)
                    // The market-popup check runs on the same list the view received, empty-state
                    // item included.
                    eventLinesContainsOnlyExodusType(filteredResultList)
                    view.hideEventsFilterProgress()
                }, {
                    /* br no op */
                })

            plusAssign(
                disposables,
                disposable,
            )
        } ?: run {
            // With no screen response the view still gets an empty list, and progress is hidden.
            view.updateEvents(list, false)
            eventLinesContainsOnlyExodusType(list)
            view.hideEventsFilterProgress()
        }
    }

    // Runs the three use cases with no rule and getAll true, then builds tabs from the events it
    // was given; an error leaves the tabs as they were. Those events are taken before filtering,
    // so the tabs show every rule with matches, not just the selected one.
    private fun setupSportTabs(
        listSportEvents: List<SportEvent>,
    ) {
        val paramsOfGetEventsWithSpecials = GetPrematchWithSpecial.Params(
            countries = additionalData.countries,
            markets = additionalData.markets,
            sports = additionalData.sports,
            favoritedData = additionalData.favoritedData,
            videoSources = additionalData.videoSources,
            customScreenResponse = customScreenResponse,
            selectedChapterResponse = null,
            filteredHours = null,
            isCustom = true,
            loadedBets = betsInCouponPresenter.loadedBets,
            isCyberMain = false,
            isBayesVideoOn = isBayesVideoOn,
            isGridVideoOn = isGridVideoOn,
            screen = ScreenFrom.CUSTOM,
            getAll = true
        )

        val paramsOfGetOutrightMainItem = GetOutrightMainItem.Params(
            markets = additionalData.markets,
            sports = additionalData.sports,
            countries = additionalData.countries,
            customs = customScreenResponse,
            rule = null,
            loadedBets = betsInCouponPresenter.loadedBets,
            getAll = true
        )
        val paramsOfGetAllButtonsOutright = GetAllBetsOutrightItem.Params(
            customScreenResponse = customScreenResponse,
            rule = null,
            getAll = true
        )

        plusAssign(
            disposables,
            Single.zip(
                getOutrightMainItem.execute(paramsOfGetOutrightMainItem),
                getPrematchWithSpecial.execute(paramsOfGetEventsWithSpecials),
                getAllBetsOutrightItem.execute(paramsOfGetAllButtonsOutright)
            ) { _, _, _ ->
                Unit
            }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setupSportTabFromSportEvent(items = listSportEvents)
                }, {
                    /* br no op */
                }),
        )
    }

    fun saveBet(
        item: MainOutrightItem,
        adapterPosition: Int,
        specialLine: SpecialMainData.Line,
        numberOutcome: Int
    ) {
        // MainOutrightDelegate items toggle on coupon membership, and yes/no items on the chosen
        // outcome. Any other MainOutrightItem counts as a removal.
        val isNeedToAdd = when (item) {
            is MainOutrightDelegate.Item -> !item.isInCoupon
            is MainYesNoOutrightDelegate.Item -> item.selectedOddPosition != numberOutcome
            else -> false
        }

        // An existing coupon bet for the same event is replaced: it is removed first, and the new
        // bet is saved in the callback.
        val betInCoupon = betsInCouponPresenter.loadedBets.firstOrNull { it.eventId == specialLine.eventId }

        // Same limit rule as in saveOrRemoveBet: only a new add for an event not yet in the coupon
        // is blocked.
        if (
            betsInCouponPresenter.isExceedMaxBetsCount() &&
            isNeedToAdd &&
            betsInCouponPresenter.loadedBets.none { it.eventId == specialLine.eventId } &&
            betInCoupon == null
        ) {
            view.maxBetsInCouponExceed()
            return
        }

        when (item) {
            is MainOutrightDelegate.Item -> view.toggleSelectedLineOutright(item, adapterPosition, isNeedToAdd)
            is MainYesNoOutrightDelegate.Item -> item.selectedOddPosition = if (isNeedToAdd) numberOutcome else null
        }

        // The button text is split into lines. The second line, or a fixed fallback, is passed
        // before the first line, or an empty string; for example "A\nB" passes "B" and then "A".
        // With no coefficient, 0.0 is used.
        val buttonTextLines = specialLine.buttonText.lines()
        val koef = specialLine.koefs.getOrNull(0) ?: 0.0
        val newBet = BetInCoupon.createForSpecial(
            specialLine.id,
            specialLine.eventId,
            specialLine.champId,
            item.champTitle,
            buttonTextLines.getOrNull(1) ?: "Да",
            buttonTextLines.getOrNull(0) ?: "",
            koef,
            item.sport,
            false,
            numberOutcome.toByte(),
            item.country
        )

        // Marks the store before the coupon call, so rebuilds show the new state at once.
        dataMapperStore.setSelected(newBet, isNeedToAdd)

        val params = BetsInCouponPresenter.SaveOrRemoveParams(
            bet = newBet,
            from = BetsInCouponPresenter.NavigationFrom.MATCHES_LIST,
            needToAdd = isNeedToAdd
        )

        if (betInCoupon != null) {
            betsInCouponPresenter.removeBet(betInCoupon) {
                betsInCouponPresenter.saveOrRemoveBetWithDelay(params)
            }
        } else {
            betsInCouponPresenter.saveOrRemoveBetWithDelay(params)
        }

        if (betsInCouponPresenter.isMaxBetsCountNext() && isNeedToAdd &&
            betsInCouponPresenter.loadedBets.none { it.eventId == specialLine.eventId } &&
            betInCoupon == null
        ) {
            view.maxBetsInCouponExceed()
        }

        // Coefficients from these outright buttons are always recorded with the MAINTOP source.
        betsInCouponPresenter.saveOrRemoveKoefs(
            BetsInCouponPresenter.SaveOrRemoveKoefs(
                eventId = specialLine.eventId,
                from = BetsInCouponPresenter.NavigationFrom.MAINTOP,
                needToAdd = isNeedToAdd
            )
        )

        sendKoefAddEvent(newBet, item.visibilityData, isNeedToAdd)
    }

    // Uses the championship title if present, else the championship id as text; a null title with
    // id 42 gives "42". For a null event the chain ends in "null", and sport and country are
    // empty.
    fun getDataLineStat(eventItem: SportEvent?): LineStatParams {
        return LineStatParams(
            eventItem?.champTitle ?: eventItem?.championshipId?.toString()
            ?: eventItem?.championshipId.toString(), eventItem?.sport?.title ?: "",
            eventItem?.countryTitle ?: ""
        )
    }

    // Facts stay hidden until stop resets the flag; reload rebuilds the list without them.
    fun hideFacts() {
        needShowFact = false
        reload(false)
    }

    // Sends the fact analytics with lastEventIdForFact, then opens lastSportEventForFact, which
    // may be null.
    fun openEventFromFact() {
        val data = mutableMapOf(
            Pair(first = "fact_id", second = lastEventIdForFact.toString()),
            Pair(first = "fact_place", second = "custom")
        )

        AnalyticsUtils.sendGlobalMyTrackerEvent("fact_go", data)

        view.openEventFromFact(lastSportEventForFact)
    }

    // Dispatches a deep link by case-insensitive substring checks, and the first matching branch
    // wins. The part after the first slash picks the group: a number goes to the id-based
    // branches, and anything non-numeric goes to the named ones. Example: "MATCH/57" opens event
    // 57 if the store has it, while "GAMES/x" opens sport games with the whole link.
    fun navigateById(deepLink: String, fromBanner: Boolean) {
        if (deepLink.indexOf('/').plus(1) == -1) return
        val eventIdOrGamesName = deepLink.substringAfter('/').toIntOrNull()
        eventIdOrGamesName?.let { id ->
            when {
                deepLink.contains("CHAMPIONSHIP", true) -> navigateToChampionshipEvents(id)
                // br_main takes its tab from the last path segment.
                deepLink.contains("br_main", true) -> view.openTournamentsMain(
                    null,
                    deepLink.substringAfterLast('/').toIntOrNull()
                )

                // MATCH and BROADCAST links open only events already in the store; an unknown id
                // does nothing.
                deepLink.contains("MATCH", true) -> dataMapperStore.findEventById(id)?.let { event ->
                    view.openEventScreen(event, EventDetailedFragment.NavigateFrom.CUSTOM, fromBanner)
                }

                deepLink.contains("BROADCAST", true) -> dataMapperStore.findEventById(id)
                    ?.let { event -> view.openEventScreen(event, EventDetailedFragment.NavigateFrom.CUSTOM, fromBanner) }

                deepLink.contains("LP", true) -> view.openLendingScreen(id)
                // The custom screen opens with video when its stored settings say it has video.
                deepLink.contains("CUSTOM", true) -> view.openCustomScreen(id, fromBanner,
                    uiSettingsRepository.getCustomScreenById(id)?.video?.hasVideo == true
                )

                deepLink.contains("Ratrace", true) -> {
                    // Pages are zero-based: ids 1 to 3 open pages 0 to 2, and other ids do
                    // nothing.
                    if (id in 1..3) view.openRatRacing(id.dec())
                }

                deepLink.contains("br_tournament", true) -> view.openTournamentsMain(id, null)
            }
            return
        } ?: run {
            when {
                deepLink.contains("GAMES", true) -> view.openSportGames(deepLink)
                // The source is "Popup" when the link comes from a banner, and the custom-banner
                // source otherwise.
                deepLink.contains("FavoriteTeam/vote", true) -> view.openFavouriteTeamScreen(
                    tabSource = FavouriteTeamFragment.TabSource.FOND,
                    source = if (fromBanner) "Popup" else RatRacingTournament.CUSTOM_BANNER.source
                )

                deepLink.contains("VIP_club", true) -> view.openVipBonusClub()
                deepLink.contains("identification", true) -> view.showIdentificationFromDeeplink()
                deepLink.contains("wp_registration", true) -> view.processWpRegistration()
                deepLink.contains("cyber_cs", true) -> view.openCyberCS()
                deepLink.contains("cyber_dota2", true) -> view.openCyberDota2()
                deepLink.contains("cyber_live", true) -> view.openCyberLive()
                deepLink.contains("bonus_page", true) -> view.openPromotions(tab = 0)
                deepLink.contains("auth/payment", true) -> view.openBalance()
            }
        }
    }

    fun getCurrentPlayOffState() = currentPlayOffState

    fun setCurrentPlayOffState(value: PlayOffResponse.State?) {
        currentPlayOffState = value
    }

    // Loads the tours and shows at most one; load errors are ignored.
    fun showX5TourByCondition() {
        plusAssign(
            disposables,
            x5Repository
                .getX5ToursList()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showX5TourByCondition(it)
                }, {/*br no op*/ }),
        )
    }

    // Chooses one sport tour in priority order: the first open one in list order, else the first
    // in-game one, else the last completed one. When none of these exists, nothing is shown.
    private fun showX5TourByCondition(x5Tours: List<X5Tour>) {
        val isHasOpenTour =
            x5Tours.any { it.state == X5Tour.State.OPEN && it.tourType == X5Tour.Type.SPORT }
        if (isHasOpenTour) {
            val tour = x5Tours
                .sortedBy { it.state }
                .firstOrNull { it.state == X5Tour.State.OPEN && it.tourType == X5Tour.Type.SPORT }
            tour?.let { view.showX50Tour(it) }
            return
        }

        val isHasInGameTour =
            x5Tours.any { it.state == X5Tour.State.IN_GAME && it.tourType == X5Tour.Type.SPORT }
        if (isHasInGameTour) {
            val tour = x5Tours
                .firstOrNull { it.state == X5Tour.State.IN_GAME && it.tourType == X5Tour.Type.SPORT }
            tour?.let {
                Timber.d("User has not open tours. Show in game tour with category player")
                view.showX50Tour(it)
            }
            return
        }

        val isHasCompletedTour =
            x5Tours.any { it.state == X5Tour.State.COMPLETED && it.tourType == X5Tour.Type.SPORT }
        if (isHasCompletedTour) {
            val tour = x5Tours
                .filter { it.state == X5Tour.State.COMPLETED && it.tourType == X5Tour.Type.SPORT }
                .sortedBy { it.state }
                .last()
            Timber.d("User has not open or inGame tours. Show completed tour with category player")
            view.showX50Tour(tour)
        }
    }

    // The country comes from the championship lookup and is null when none is found; errors are
    // ignored.
    private fun navigateToChampionshipEvents(id: Int) {
        plusAssign(
            disposables,
            getChampionshipByChampId
                .execute(id)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ optionalChampionship ->
                    view.openChampionshipEvents(id, optionalChampionship.data?.countryId)
                }, {/*br no op*/ })
        )
    }

    // Works out whether no shown event has a total or handicap line, and shows the market-type
    // popup only when some event has one. Example: a single event with a handicap line gives
    // false, so the popup is shown. With the team filter on, the popup is left as it is.
    private fun eventLinesContainsOnlyExodusType(items: List<Any>) {
        plusAssign(
            disposables,
            Single
                .fromCallable {
                    items.filterIsInstance<SportEvent>()
                        .none {
                            it.lines
                                .any { market ->
                                    LineTypeAdapter
                                        .setOfTotalPlusHandicap
                                        .contains(market.type)
                                }
                        }
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (!teamFilterIsSelected) view.setVisibleMarketTypePopup(!it)
                }, { /* no op */ })
        )
    }

    fun getLastSelectedFilter() = lastSelectedFilter

    fun setLastSelectedFilter(value: Rule?) {
        lastSelectedFilter = value
    }

    // Without a profile, a fixed tournament id opens. A VIP client opens the stored bet-race id
    // unless it is -1, and a non-VIP client gets nothing.
    fun getIdForTournamentAndOpen() {
        if (profile == null) {
            view.openTournamentsMain(198, null)
        } else if (profile?.isVipClient() == true) {
            val myFavouriteBetRaceId = myNationalTeamRepository.getUserBetRaceId()
            if (myFavouriteBetRaceId != -1) {
                view.openTournamentsMain(myFavouriteBetRaceId, null)
            }
        }
    }

    fun getTeamFilterIsSelected() = teamFilterIsSelected

    fun setTeamFilterIsSelected(value: Boolean) {
        teamFilterIsSelected = value
    }
}
