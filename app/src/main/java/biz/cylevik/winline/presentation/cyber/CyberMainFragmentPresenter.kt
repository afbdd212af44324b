/*
 * Drives the cyber-sport main list. On start it loads reference data, fetches events for every
 * known cyber country id and keeps them in a DataMapperStore. Live, prematch and special-outright
 * listeners keep patching that store. Load and listener results go through sendDataToView onto
 * dataUpdatesBus, which is buffered for 500 ms, so only the latest list in a window reaches
 * updateEvents. updateEvents zips seven more requests, filters by the chosen chip mode (top, live,
 * local top or countries) and has getFilters rebuild the filter row. start must run first, since
 * additionalData is set asynchronously and most methods read it; odd taps go to
 * BetsInCouponPresenter, and coupon add and remove events flow back into the store's selection
 * state.
 */
package biz.cylevik.winline.presentation.cyber

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.R
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.cyber.CyberRepository
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.multipliers.MultipliersRepository
import biz.cylevik.winline.data.national_team.MyNationalTeamRepository
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.special.SpecialRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.video.VideoRepository
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.daily_free_bet.DailyFreeBetInteractor
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.events.usecases.GetAllBetsOutrightItem
import biz.cylevik.winline.domain.events.usecases.GetChampionshipByChampId
import biz.cylevik.winline.domain.events.usecases.GetLiveOutrightsItems
import biz.cylevik.winline.domain.events.usecases.GetOutrightMainItem
import biz.cylevik.winline.domain.events.usecases.GetPrematchWithSpecial
import biz.cylevik.winline.domain.events.usecases.LoadEventById
import biz.cylevik.winline.domain.events.usecases.LoadEventsByCountryIds
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.utils.DataMapperStore
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.Koin
import android.util.SparseArray
import biz.cylevik.winline.data.network.responses.main.MainButtonResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.ui_settings.BannerResponse
import biz.cylevik.winline.data.video.VideoSource
import biz.cylevik.winline.domain.custom.ScreenFrom
import biz.cylevik.winline.presentation.main.FavoriteStatusCompletable
import biz.cylevik.winline.presentation.main.LiveOutrightsMapper
import biz.cylevik.winline.presentation.main.sendOddOnEvents
import biz.cylevik.winline.domain.favourite.FavoritedData
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.main.delegates.events.EuroBannerDelegate
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import biz.cylevik.winline.data.network.responses.cyber.CyberFilter
import io.reactivex.rxjava3.functions.Function9
import java.util.concurrent.TimeUnit
import biz.cylevik.winline.domain.custom.SportEventVisibilityData
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.filter.list.filter.DarlingTeamHelper
import biz.cylevik.winline.data.events.live.MainEventsDataHelper
import biz.cylevik.winline.domain.toModel
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.base.Timber
import biz.cylevik.base.Optional
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.favourite.EventFavouriteStatusChecker
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import biz.cylevik.winline.data.network.responses.special.SpecialMainData
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.presentation.filter.list.filter.data.MainOutrightItem
import biz.cylevik.winline.presentation.main.delegates.events.MainOutrightDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainPrematchOutrightDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainYesNoOutrightDelegate
import android.content.res.Resources
import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.favourite_team.FavouriteTeamFragment
import biz.cylevik.winline.presentation.utils.analytics.RatRacingTournament
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.national_team.NationalTeamUserStatusResponse
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.presentation.filter.list.filter.delegates.outright.OutrightFilteredEventDelegate

class CyberMainFragmentPresenter(
        koin: Koin,
        private val getPrematchWithSpecial: GetPrematchWithSpecial = koin.get(),
        private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived = koin.get(),
        private val listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived = koin.get(),
        private val authRepository: AuthRepository = koin.get(),
        private val loadFavoritedData: LoadFavoritedData = koin.get(),
        val changeEventFavouritedStatus: ChangeEventFavouritedStatus = koin.get(),
        private val getOutrightMainItem: GetOutrightMainItem = koin.get(),
        private val getAllBetsOutrightItem: GetAllBetsOutrightItem = koin.get(),
        private val getLiveOutrightsItems: GetLiveOutrightsItems = koin.get(),
        private val loadEventById: LoadEventById = koin.get(),
        private val menuRepository: MenuRepository = koin.get(),
        private val specialRepository: SpecialRepository = koin.get(),
        private val videoRepository: VideoRepository = koin.get(),
        private val multipliersRepository: MultipliersRepository = koin.get(),
        private val profileRepository: ProfileRepository = koin.get(),
        private val loadEventsByCountryIds: LoadEventsByCountryIds = koin.get(),
        private val cyberRepository: CyberRepository = koin.get(),
        val favoriteRepository: FavouriteRepository = koin.get(),
        private val betsInCouponPresenter: BetsInCouponPresenter,
        private val getChampionshipByChampId: GetChampionshipByChampId = koin.get(),
        private val x5Repository: X5Repository = koin.get(),
        private val appRepository: AppRepository = koin.get(),
        private val uiSettingsRepository: UiSettingsRepository = koin.get(),
        private val myNationalTeamRepository: MyNationalTeamRepository = koin.get(),
        private val dailyFreeBetIteractor: DailyFreeBetInteractor = koin.get(),
        private val view: View
) : DisposablesPresenter(view) {

    // Ids of the events turned into SportEvents here. Incoming live and prematch lines are kept
    // only when their eventId is in this set. It is cleared on stop and before each full reload.
    private val eventIds = mutableSetOf<Int>()

    // Carries ReceivedUpdateData items to the 500 ms buffer subscription that
    // initBehaviourSubjectDataUpdates sets up.
    private val dataUpdatesBus = RxBus<Any>()
    // Working store of events, lines, selections and multipliers; toEventsList rebuilds the
    // displayable list from it. It is cleared on start, stop and each reload, and the load and
    // listener maps fill it on io threads.
    internal val dataMapperStore = DataMapperStore()

    // Holds the live, prematch and special listeners, so loadEventsByCountryIds can drop them
    // before a reload without touching the other subscriptions.
    private val updateListenersDisposable = CompositeDisposable()
    // Holds only the current country-ids load, so a new load disposes any pending one first.
    private val eventsLoadDisposable = CompositeDisposable()
    // Set when the reference-data zip in loadAdditionalData succeeds. Reading it earlier throws,
    // which is why reloadFavorites and listeningFiltersUpdates check isInitialized.
    private lateinit var additionalData: AdditionalData

    // Both video switches start on and are replaced from app settings in loadAdditionalData. While
    // a switch is off, events are built without that kind of video.
    internal var isBayesVideoOn = true
    internal var isGridVideoOn = true
    // Short profile of the logged-in user, null when nobody is logged in. It is set from the
    // additional data and again on each auth change.
    internal var profile: Profile? = null

    // Order matters: the store is emptied before the listeners are wired. loadAdditionalData then
    // chains the coupon-bets merge and the events load once reference data has arrived.
    override fun start() {
        super.start()
        // Zero tells loadEventsByCountryIds that the update listeners are not running yet, so the
        // next successful load starts them.
        lastCountEvents = 0

        dataMapperStore.clear()
        startListeningBetsInCouponRemoved()
        listeningMatchDayUpdate()
        loadAdditionalData()
        listeningFiltersUpdates()
        loadBonuses()
    }

    // Cyber filter count seen so far; a filters update carrying more entries triggers
    // reloadFavorites. addMissedCountryIds raises it as well.
    private var filtersStartSize = 0
    // Chip mode flags. setupFilter sets live and top, or the first-start pick in getFilters sets
    // them, and after either at most one of them is true. isLocalTopSelected further narrows any
    // mode to events whose categoryId is not 0.
    private var isLiveFilter: Boolean = false
    private var isTopFilter: Boolean = false
    private var isLocalTopSelected: Boolean = false
    private var isLoggedIn: Boolean = false
    // Size of the last country-ids load; only its zero state is tested.
    private var lastCountEvents = 0
    private var sportId: Nothing? = null

    private val updateBufferDisposable = CompositeDisposable()
    // All cyber country ids. They are seeded from the cyber filters on the first additional-data
    // load, then grown by filters updates and by addMissedCountryIds. Top and live modes copy this
    // list into countryIds.
    private val defaultCountryIds = mutableListOf<Int>()
    // Country ids of the current selection. setupFilter fills it with the tapped ids or, for top
    // and live, with every default id; a single id means one country chip is chosen.
    private val countryIds = mutableListOf<Int>()
    // Unfiltered events last passed to updateEvents. Filter changes and getFilters work from it
    // without a new load.
    private val currentEvents = mutableListOf<SportEvent>()
    // While true and the device is online, the list render is held back and getFilters selects the
    // first chip by itself. getFilters clears the flag, and a selection reset to all defaults sets
    // it again.
    private var isFirstStart = true
    // Position of the chip selected at the last filter-row build, or -1 if none;
    // getTopLevelButtons uses it to decide needAnimate.
    private var lastSelectedPosition = -1



    // A null argument flips the current value; a given value sets it. The list is re-filtered from
    // currentEvents. The analytics event is sent only when local top ends up on, named after the
    // live or top label, the cyber filter name of the single selected country, or an empty string.
    fun changeLocalTopEnabled(isLocalTop: Boolean? = null) {
        isLocalTopSelected = isLocalTop ?: !isLocalTopSelected

        updateEventsWithScroll()

        val nameFilter = when {
            isLiveFilter -> view.getResources().getString(R.string.cyber_live)
            isTopFilter -> view.getResources().getString(R.string.cyber_top)
            countryIds.size == 1 -> {
                countryIds.firstOrNull()?.let { _countryId ->
                    additionalData.cyberFilters.firstOrNull { _filter ->
                        _filter.countryId == _countryId
                    }?.name
                }
            }
            else -> ""
        }.orEmpty()
        if (isLocalTopSelected) AnalyticsUtils.sendGlobalMyTrackerEvent("Tap_topfilter", mapOf("filter_name" to nameFilter))
    }

    // Expects a non-empty list. Examples: [-3] shows top across all default countries, and [4, 7]
    // shows countries 4 and 7 with no mode. A new filter choice always switches local top off
    // before the list is redrawn with a scroll.
    fun setupFilter(filters: List<Int>) {
        countryIds.clear()
        // -3 selects the top filter, -2 the live filter, anything else is a list of country ids
        when (filters.first()) {
            FILTER_TOP_POSITION -> {
                countryIds.addAll(defaultCountryIds)
                isLiveFilter = false
                isTopFilter = true
            }
            FILTER_LIVE_POSITION -> {
                countryIds.addAll(defaultCountryIds)
                isLiveFilter = true
                isTopFilter = false
            }
            else -> {
                countryIds.addAll(filters)
                isLiveFilter = false
                isTopFilter = false
            }
        }

        isLocalTopSelected = false
        updateEventsWithScroll()
    }

    // Returns 0 when no profile is loaded.
    fun getVipBonusLevel() = profile?.vipLevel ?: 0

    // Counts the user as VIP when no profile is loaded.
    fun isVipClient() = profile?.isVipClient() ?: true

    // A copy is passed because updateEvents clears currentEvents before adding the given events
    // back; passing currentEvents itself would empty both.
    private fun updateEventsWithScroll() {
        val newEvents = mutableListOf<SportEvent>()
        newEvents.addAll(currentEvents)
        updateEvents(newEvents, needScroll = true)
    }

    // Drops stored events and ids and disposes the listener, load and buffer subscriptions, so the
    // next start has to rebuild everything.
    override fun stop() {
        super.stop()
        eventIds.clear()
        dataMapperStore.clear()
        updateListenersDisposable.clear()
        eventsLoadDisposable.clear()
        updateBufferDisposable.clear()
    }

    // Screen contract: list and filter-row rendering, navigation targets for deep links, and
    // feedback for coupon and favourite actions.
    interface View : DisposablesPresenter.BaseView {
        fun updateEvents(events: List<Any>, needScroll: Boolean)
        fun updateTopLevelFilters(
            items: List<Filter>,
            isLocalTopSelected: Boolean,
            marketTypesIsVisible: Boolean
        )

        fun getResources(): Resources
        fun openEventScreen(
            event: SportEvent,
            navigateFrom: EventDetailedFragment.NavigateFrom,
            fromBanner: Boolean
        )

        fun openChampionshipEvents(champId: Int, countryId: Int?)
        fun removeSelectionFromOutright(champId: Int)
        fun openSportGames(deepLink: String)
        fun selectedLineOddChanged(betInCoupon: BetInCoupon, isInCoupon: Boolean)
        fun openAuthScreenByAuthError(
            event: SportEvent,
            adapterPosition: Int,
            isInFavorite: Boolean
        )

        val selectedItemName: String
        fun setUpdatedFavouriteData(
            event: SportEvent,
            adapterPosition: Int,
            isInFavorite: Boolean
        )

        fun hasNetworkConnection(): Boolean
        fun openCyberCS()
        fun openCyberDota2()
        fun openCyberLive()
        fun showX50Tour(tour: X5Tour)
        fun maxBetsInCouponExceed()
        fun openBalance()
        fun openCustomScreen(id: Int, fromBanner: Boolean, isCustomVideo: Boolean)
        fun openFavouriteTeamScreen(tabSource: FavouriteTeamFragment.TabSource, source: String)
        fun openLendingScreen(id: Int)
        fun openPromotions(tab: Int)
        fun openRatRacing(page: Int)
        fun openTournamentsMain(tournamentId: Int?, tabId: Int?)
        fun openVipBonusClub()
        fun processWpRegistration()
        fun reload()
        fun showIdentificationFromDeeplink()
        fun toggleSelectedLineOdd(event: SportEvent, line: LineWithMarket?, adapterPosition: Int)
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
    }

    // Reference data from one load. favoritedData is a var because reloadFavorites swaps in fresh
    // favourites, and cyberFilters is mutable because filters updates append to it.
    class AdditionalData(var favoritedData: FavoritedData,
                         val videoSources: SparseArray<VideoSource>,
                         val favoriteTeamParams: FavoriteTeamParams,
                         val profile: Profile?,
                         val countries: Map<Int, CountryResponse>,
                         val markets: Map<Int, MarketResponse>,
                         val sports: Map<Int, SportResponse>,
                         val cyberFilters: MutableList<CyberFilter>,
                         val isBayesVideoOn: Boolean,
                         val isGridVideoOn: Boolean)

    // Outputs of the seven requests zipped in updateEvents; they are merged with the filtered
    // events into the rendered list.
    class Result(
            val outrightsItems: List<MainOutrightItem>,
            val outrightsPrematch: List<MainPrematchOutrightDelegate.Item>,
            val allButtonsOutright: List<OutrightFilteredEventDelegate.OutrightItem>,
            val banners: List<BannerResponse>,
            val appSettingsResponse: AppSettingsResponse,
            val nationalTeamUserStatus: NationalTeamUserStatusResponse?,
            val isDailyFreeBetAvailable: Boolean
    )

    /** Отслеживание обновления MatchDay */
    private fun listeningMatchDayUpdate() {
        /**
         * Each match-day settings change rebuilds the sorted list from the store, with no network
         * reload of events and no scroll.
         */
        disposables.plusAssign(
            uiSettingsRepository.listeningMatchDaysUpdate()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    updateEvents(
                        dataMapperStore.toEventsList(
                            sourceScreen = DataMapperStore.DataMapperSourceScreen.CYBER_MAIN,
                            videoSources = additionalData.videoSources,
                            favoritedData = additionalData.favoritedData,
                            profile = profile,
                            favoriteTeamParams = additionalData.favoriteTeamParams,
                            isBayesVideoOn = isBayesVideoOn,
                            isGridVideoOn = isGridVideoOn
                        ).sorted(),
                        needScroll = false
                    )
                }, { it.printStackTrace() })
        )
    }

    // Does nothing for an empty list, so an empty store never blanks the screen. Otherwise the
    // given events are combined with banners, prematch specials, live outrights, all-bets outright
    // chips, app settings, national team status and daily free bet availability. If any of these
    // requests fails, the whole update is dropped with only a stack trace.
    private fun updateEvents(
        events: List<SportEvent>,
        needScroll: Boolean
    ) {
        if(events.isNotEmpty()) {
            // Built from the reference data plus the coupon's loaded bets as they are at call
            // time; ScreenFrom.CYBER tags the request.
            val getPrematchParams = GetPrematchWithSpecial.Params(
                additionalData.countries,
                additionalData.markets,
                additionalData.sports,
                additionalData.favoritedData,
                additionalData.videoSources,
                null,
                null,
                null,
                false,
                betsInCouponPresenter.loadedBets,
                true,
                isBayesVideoOn,
                isGridVideoOn,
                ScreenFrom.CYBER,
                false
            )
            val params = GetOutrightMainItem.Params(
                additionalData.markets,
                additionalData.sports,
                additionalData.countries,
                null,
                null,
                null,
                betsInCouponPresenter.loadedBets,
                false
            )

            // The all-bets outright request passes no custom screen or rule and does not ask for
            // all items.
            val outrightParams = GetAllBetsOutrightItem.Params(
                customScreenResponse = null,
                rule = null,
                getAll = false
            )

            // Single.zip waits for all seven requests. Only the data part of the national team
            // Optional is kept, so a missing status becomes null, and widget banners then stay
            // unwrapped.
            disposables.plusAssign(
                Single.zip(
                    uiSettingsRepository.getBannersCyber(profile?.isVipClient() ?: true),
                    getPrematchWithSpecial.execute(getPrematchParams),
                    getOutrightMainItem.execute(params),
                    getAllBetsOutrightItem.execute(outrightParams),
                    appRepository.getAppSettings(),
                    myNationalTeamRepository.getUserStatus(),
                    dailyFreeBetIteractor.isDailyFreeBetAvailable()
                ) { banners, outrightsPrematch, outrightsItems, allButtonsOutright,
                    appSettingsResponse, nationalTeamUserStatus, isDailyFreeBetAvailable ->
                    Result(
                        outrightsItems = outrightsItems,
                        outrightsPrematch = outrightsPrematch,
                        allButtonsOutright = allButtonsOutright,
                        banners = banners,
                        appSettingsResponse = appSettingsResponse,
                        nationalTeamUserStatus = nationalTeamUserStatus.data,
                        isDailyFreeBetAvailable = isDailyFreeBetAvailable
                    )
                }
                    .subscribeOn(WinSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { result ->

                        currentEvents.clear()
                        // This replaces the shared currentEvents list on the main thread,
                        // before any filtering, so it holds every event passed in, not just the
                        // visible ones.
                        currentEvents.addAll(events)

                        val news = mutableListOf<Any>()

                        // Mode filter in priority order: live and top check every default country,
                        // while local top and plain country mode check countryIds. Example: with
                        // live and local top both on, a live event from a default country with
                        // categoryId 0 is dropped; with local top off it stays.
                        val filteredEvents = when {
                            isLiveFilter -> {
                                if (isLocalTopSelected) {
                                    events.filter { defaultCountryIds.contains(it.country.id) && it.isLive && it.categoryId != 0 }
                                } else {
                                    events.filter {defaultCountryIds.contains(it.country.id) && it.isLive }
                                }
                            }

                            isTopFilter -> {
                                events.filter {
                                    defaultCountryIds.contains(it.country.id) && it.categoryId != 0
                                }
                            }

                            isLocalTopSelected -> {
                                events.filter {
                                    countryIds.contains(it.country.id) && it.categoryId != 0
                                }
                            }

                            else -> {
                                events.filter {
                                    countryIds.contains(it.country.id)
                                }
                            }
                        }.toMutableList()

                        // Collects the match-day events of the filtered list. Only when every one
                        // of them is a small match day, the earliest one whose oldSubType is BIG
                        // is replaced in place by a copy carrying BIG.
                        val countOfBigMatchDays = filteredEvents.filter { it.isMatchDay }.toMutableList()
                        if (countOfBigMatchDays.isNotEmpty()) {
                            if (countOfBigMatchDays.all { it.isSmallMatchDay }) {
                                countOfBigMatchDays.sortWith(compareBy { it.startDate })
                                val smallMatchDay = countOfBigMatchDays.firstOrNull {
                                    it.matchDay?.oldSubType == MainButtonResponse.MainButtonSubtype.BIG
                                }
                                smallMatchDay?.let { matchDayEvent ->
                                    val pos = filteredEvents.indexOf(matchDayEvent)
                                    if (pos != -1) {
                                        filteredEvents[pos] = smallMatchDay.copy(
                                            matchDay = smallMatchDay.matchDay?.copy(oldSubType = MainButtonResponse.MainButtonSubtype.BIG)
                                        )
                                    }
                                }
                            }
                        }

                        // Events come first, then prematch specials, live outrights and all-bets
                        // chips, and one sort with SportEvent's comparator orders them all.
                        // Banners go in after the sort, so their order index is a final list
                        // position.
                        news.addAll(filteredEvents)

                        if (result.outrightsPrematch.isNotEmpty()) news.addAll(result.outrightsPrematch)
                        if (result.outrightsItems.isNotEmpty()) news.addAll(result.outrightsItems)
                        news.addAll(result.allButtonsOutright)
                        news.sortWith(SportEvent.getComparator(false))

                        // Banners appear only in top mode. A banner is skipped when it is
                        // isWinpass-only and isWinPassAvailable is false. It is also skipped when
                        // it links to a br_tournament or br_main page while bet race is off or the
                        // profile is known to be non-VIP, or when it links to freebetEveryday with
                        // no daily free bet available.
                        if (isTopFilter) {
                            val isWinpass = result.appSettingsResponse.isWinPassAvailable()
                            val isBetRace =
                                result.appSettingsResponse.isBetRaceAvailable() && (profile?.isVipClient() != false)
                            result.banners.forEach {

                                val containBrDeeplink = it.deeplink?.contains("br_tournament") ?: false
                                        || it.deeplink?.contains("br_main") ?: false
                                val containDailyFreeBetDeeplink = it.deeplink?.contains("freebetEveryday") ?: false

                                if ((it.isWinpass != true || isWinpass)
                                    && (isBetRace || !containBrDeeplink)
                                    && (result.isDailyFreeBetAvailable || !containDailyFreeBetDeeplink)
                                ) {
                                    // cybOrder is the target index, 0 when it is missing; a widget
                                    // banner with a national team status is wrapped in
                                    // EuroBannerDelegate.Item. Example: with 5 items, order 2 puts
                                    // the banner third and order 9 appends it. Banners are
                                    // inserted one at a time, so each insert shifts the items
                                    // after it.
                                    val order = it.cybOrder ?: 0
                                    var banner: Any = it
                                    if (it.isWidget == true && result.nationalTeamUserStatus != null) {
                                        banner = EuroBannerDelegate.Item(
                                            nationalTeamUserStatus = result.nationalTeamUserStatus,
                                            bannerResponse = it
                                        )
                                    }
                                    if (news.size > order) news.add(order, banner)
                                    else news.add(banner)
                                }
                            }
                        }

                        // The second value tells the filter row whether market type choices are
                        // needed. It is true when any shown event has a line whose type is in
                        // setOfTotalPlusHandicap.
                        news to (filteredEvents.any { it.lines.any { it.type in LineTypeAdapter.setOfTotalPlusHandicap } })

                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ linesData ->
                        val news = linesData.first
                        val isEuroHandicapTotal = linesData.second
                        // The filter row is rebuilt on every update around the first selected
                        // country id; getFilters swaps in the live or top code when a mode is on.
                        getTopLevelButtons(
                            selectedCountryId = countryIds.first(),
                            marketTypesIsVisible = isEuroHandicapTotal
                        )
                        // On the first start with a network connection only the filter row is
                        // built here. getFilters picks the first chip and clears isFirstStart, and
                        // the list reaches the View on a later update. When offline, the list is
                        // shown at once.
                        if (!isFirstStart || !view.hasNetworkConnection()) {
                            view.updateEvents(
                                events = news,
                                needScroll = needScroll
                            )
                        }
                    }, { it.printStackTrace() })
            )
        }
    }

    // One buffered update: either a full event list or, from needSkipData, an empty list flagged
    // needSkipData.
    private class ReceivedUpdateData(val items: List<SportEvent>, val needSkipData: Boolean = false)
    // Skip markers sent before and after the load drop buffered lists that still carry the old
    // favourite flags, and the fresh list is then pushed directly. The new favourites replace
    // additionalData.favoritedData only once it is loaded.
    fun reloadFavorites() {
        needSkipData()
        plusAssign(loadFavoritedData.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                if (::additionalData.isInitialized) {
                    additionalData.favoritedData = it
                }
                dataMapperStore.toEventsList(it, additionalData.videoSources,
                        DataMapperStore.DataMapperSourceScreen.CYBER_MAIN, profile, additionalData.favoriteTeamParams,
                        isBayesVideoOn = isBayesVideoOn, isGridVideoOn = isGridVideoOn).sorted()
            }
            .subscribe( {
                needSkipData()
                updateEvents(it, needScroll = false)
            }, { it.printStackTrace() }))
    }

    // If the coupon already has its bets, they are merged now. Otherwise the merge runs on each
    // LoadedBetsToCoupon event from the coupon's bus.
    private fun loadBetsInCoupon() {
        val betsInCouponPresenter = betsInCouponPresenter
        if(betsInCouponPresenter.isBetsLoaded) {
            addBetsToDataMapperStore()
        } else {
             plusAssign(betsInCouponPresenter.rxBus
                .observeEvents(BetsInCouponPresenter.LoadedBetsToCoupon::class.java)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                        addBetsToDataMapperStore()
                })
        }
    }

    // Marks the coupon's bets as selected in the store off the main thread, so odds already in the
    // coupon show as picked. The list is rebuilt unsorted here; updateEvents sorts after merging.
    private fun addBetsToDataMapperStore() {
        val betsInCouponPresenter = betsInCouponPresenter
        plusAssign(Single.fromCallable {
            dataMapperStore.addBets(betsInCouponPresenter.loadedBets)
            return@fromCallable dataMapperStore.toEventsList(additionalData.favoritedData,
                additionalData.videoSources, DataMapperStore.DataMapperSourceScreen.CYBER_MAIN, profile,
                additionalData.favoriteTeamParams, isBayesVideoOn = isBayesVideoOn, isGridVideoOn = isGridVideoOn)
        }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                updateEvents(it, false)
            }, { it.printStackTrace() }))
    }

    // Keeps the store and the visible odds in step with the coupon when a bet is added or removed
    // elsewhere; other Result kinds are ignored.
    private fun startListeningBetsInCouponRemoved() {
        plusAssign(betsInCouponPresenter.rxBus.observeEvents(BetsInCouponPresenter.Result::class.java)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( {
                if(it is BetsInCouponPresenter.Result.HasBeenRemoved) {
                    dataMapperStore.setSelected(it.bet, false)
                    view.selectedLineOddChanged(it.bet, false)
                } else if (it is BetsInCouponPresenter.Result.HasBeenAdded) {
                    dataMapperStore.setSelected(it.bet, true)
                    view.selectedLineOddChanged(it.bet, true)
                }
            }) {
                processError(it)
            }
        )
    }

    // Re-created on each events reload: the old buffer subscription is disposed first, so two
    // buffers never feed updateEvents at once. Example: three lists that arrive within 500 ms
    // render once, using the last of them; an empty window renders nothing. isStopped prevents
    // rendering after stop.
    private fun initBehaviourSubjectDataUpdates() {
        updateBufferDisposable.clear()

        plusAssign(updateBufferDisposable, dataUpdatesBus.observeEvents(ReceivedUpdateData::class.java)
                .buffer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // the whole buffer is dropped if any update in it asks to skip data
                    if(it.firstOrNull { it.needSkipData } == null) {
                        it.lastOrNull()?.let { bulkItems ->
                            if (isStopped.not()) {
                                updateEvents(bulkItems.items, false)
                            }
                        }
                    }
                }, { it.printStackTrace() }))
    }

    // Multipliers go into the store on an io thread. While the store has no events, an empty list
    // is emitted, which updateEvents ignores; otherwise the list is rebuilt so the new multipliers
    // show.
    private fun loadBonuses() {
        plusAssign(multipliersRepository.loadMultipliers()
                .subscribeOn(WinSchedulers.io)
                .map {
                    dataMapperStore.setMultipliers(it)
                    if (dataMapperStore.isEmpty()) {
                        emptyList()
                    } else {
                        dataMapperStore.toEventsList(additionalData.favoritedData, additionalData.videoSources, DataMapperStore.DataMapperSourceScreen.CYBER_MAIN,
                                profile, additionalData.favoriteTeamParams, isBayesVideoOn = isBayesVideoOn, isGridVideoOn = isGridVideoOn).sorted()
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    updateEvents(it, false)
                }, { it.printStackTrace() }))
    }

    // The auth state selects which favourite team params are fetched, then nine reference requests
    // are zipped into AdditionalData. If any request fails, additionalData stays unset and the
    // error is only logged.
    private fun loadAdditionalData() {
        plusAssign(authRepository.isAuth()
            .subscribeOn(WinSchedulers.io)
            .flatMap {
                // The auth state is saved before the zip runs; the favourite team params are
                // requested for it.
                isLoggedIn = it
                return@flatMap Single.zip(
                    menuRepository.loadCountries(),
                    menuRepository.loadMarkets(),
                    menuRepository.loadSports(),
                    loadFavoritedData.execute(),
                    videoRepository.loadVideoSources(),
                    profileRepository.getShortProfile(),
                    profileRepository.getFavoriteTeamsParams(it),
                    cyberRepository.getFilters(),
                    appRepository.getAppSettings(),
                    AdditionalDataCombiner(this@CyberMainFragmentPresenter))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                additionalData = it

                // Default countries are taken from the cyber filters only the first time; after
                // that the list is kept and grown elsewhere.
                if(defaultCountryIds.isEmpty()) {
                    filtersStartSize = it.cyberFilters.size
                    defaultCountryIds.addAll(it.cyberFilters.map { it.countryId })
                }
                // A single-country selection that is no longer among the defaults falls back to
                // all defaults, and so does an empty selection; both restart the first-start chip
                // pick. Example: defaults [1, 2, 3] and selection [5] give [1, 2, 3].
                if(countryIds.isNotEmpty()) {
                    if(countryIds.size == 1 && defaultCountryIds.contains(countryIds.firstOrNull()).not()) {
                        countryIds.apply {
                            clear()
                            addAll(defaultCountryIds)
                            isFirstStart = true
                        }
                    }
                } else {
                    countryIds.addAll(defaultCountryIds)
                    isFirstStart = true
                }

                // Profile and video switches are set before the bets merge and the events load,
                // which both read them.
                profile = it.profile
                isBayesVideoOn = it.isBayesVideoOn
                isGridVideoOn = it.isGridVideoOn
                loadBetsInCoupon()
                loadEventsByCountryIds()
            }, { processError(it) }))
    }

    /**
     * The combiner takes the profile out of its Optional, which is empty when nobody is logged
     * in, and reads both video switches from the app settings; a missing settings branch turns the
     * video kind off.
     */
    private class AdditionalDataCombiner(val parent: CyberMainFragmentPresenter): Function9<Map<Int, CountryResponse>,
            Map<Int, MarketResponse>,
            Map<Int, SportResponse>,
            FavoritedData,
            SparseArray<VideoSource>,
            Optional<Profile>,
            FavoriteTeamParams,
            CyberFiltersHash,
            AppSettingsResponse,
            AdditionalData> {
        /**
         * The argument order must match the order of the sources zipped in loadAdditionalData.
         */
        override fun apply(
            countries: Map<Int, CountryResponse>,
            markets: Map<Int, MarketResponse>,
            sports: Map<Int, SportResponse>,
            favoritedData: FavoritedData,
            videoSources: SparseArray<VideoSource>,
            shortProfile: Optional<Profile>,
            favoriteTeamsParams: FavoriteTeamParams,
            cyberFiltersHash: CyberFiltersHash,
            appSettings: AppSettingsResponse
        ): AdditionalData {
            return CyberMainFragmentPresenter.AdditionalData(favoritedData, videoSources, favoriteTeamsParams,
                shortProfile.data, countries, markets, sports, cyberFiltersHash.cyberFilters,
                isBayesVideoOn = appSettings.general?.settings?.bayesInfo?.video ?: false,
                isGridVideoOn = appSettings.general?.settings?.gridInfo?.video ?: false)
        }
    }

    // Updates are throttled to one per 100 ms and ignored until reference data is loaded. New
    // filter countries join the defaults and the filter list, and the selection too when it spans
    // more than one country. Example: with filtersStartSize 3, an update carrying 4 filters
    // triggers reloadFavorites.
    private fun listeningFiltersUpdates() {
        plusAssign(cyberRepository.listeningFiltersUpdate()
            .throttleLast(100, TimeUnit.MILLISECONDS)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( {
                if(::additionalData.isInitialized) {
                    for(filter in it.filters) {
                        if(defaultCountryIds.contains(filter.countryId).not()) {
                            defaultCountryIds.add(filter.countryId)
                            additionalData.cyberFilters.add(filter)
                            if(countryIds.size > 1) {
                                countryIds.add(filter.countryId)
                            }
                        }
                    }
                    if(filtersStartSize < it.filters.size) {
                        reloadFavorites()
                    }
                }
            }, { it.printStackTrace() }))
    }

    // Re-reads the short profile on any auth change, whatever isAuth says, and asks the View to
    // reload; an empty profile means logged out.
    override fun processAuthStatusChanged(isAuth: Boolean) {
        disposables += profileRepository.getShortProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                isLoggedIn = it.data != null
                profile = it.data

                view.reload()
            }, {
                processError(it)
            })
    }

    // Full reload: drops the old load and listeners, restarts the update buffer, empties the store
    // and ids, then loads events for every default country id with 205 as the third param. Only a
    // load that follows a zero count starts the listeners, and an empty result sends nothing to
    // the view.
    private fun loadEventsByCountryIds() {
        eventsLoadDisposable.clear()
        updateListenersDisposable.clear()

        initBehaviourSubjectDataUpdates()

        dataMapperStore.clear()
        eventIds.clear()

        eventsLoadDisposable += loadEventsByCountryIds.execute(
            LoadEventsByCountryIds.Params(
                profile,
                defaultCountryIds,
                205,
            ),
        )
            .subscribeOn(WinSchedulers.io)
            .map { events ->
                addMissedCountryIds(events)

                toSportEvents(events)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ events ->
                if (lastCountEvents == 0) {
                    listeningNewLiveDataReceived()
                    listeningNewPrematchDataReceived()
                    listeningSpecialMainData()
                }
                lastCountEvents = events.size

                if (events.isNotEmpty()) {
                    sendDataToView(events)
                }
            }, { it.printStackTrace() })
    }

    // filtersStartSize follows the defaults, so a later filters update of the same size does not
    // reload favourites. Example: with defaults [1, 2], events of country 3 with sport 205 and
    // country 4 of another sport add only 3, and filtersStartSize becomes 3. A multi-country
    // selection is then reset to all defaults.
    private fun addMissedCountryIds(events: List<Event>) {
        // Only sport 205 events from countries not yet listed add new country ids; duplicates
        // within one batch are added only once.
        val newCountryIds = events.filter {
            !(defaultCountryIds.contains(it.countryId)) && it.sportId == 205
        }
            .map { it.countryId }
            .distinct()
        if (newCountryIds.isNotEmpty()) {
            defaultCountryIds.addAll(newCountryIds)
            filtersStartSize = defaultCountryIds.size

            if (countryIds.size > 1) {
                countryIds.clear()
                countryIds.addAll(defaultCountryIds)
            }
        }
    }

    // Every event id is recorded, even when its sport is unknown and no SportEvent is built. The
    // returned list is the whole store, sorted, not only the new events.
    private fun toSportEvents(events: List<Event>): List<SportEvent> {
        for (event in events) {
            eventIds.add(event.id)
            val sport = additionalData.sports[event.sportId]
            // Bayes and Grid video count only while their switches are on.
            val hasVideo = event.isHasVideo(additionalData.videoSources)
            val hasBayesVideo = isBayesVideoOn && event.isHasBayesVideo(additionalData.videoSources)
            val hasGridVideo = isGridVideoOn && event.isHasGridVideo(additionalData.videoSources)

            // Events of sports missing from the additional data are skipped
            if (sport != null) {
                // Favourite team detection uses the profile's club team and the last of its
                // favourite national teams.
                val darlingTeam = DarlingTeamHelper.getDarlingTeam(
                    event.id,
                    event.sportId,
                    event.firstPlayer,
                    event.secondPlayer,
                    additionalData.profile?.favoriteTeam ?: "",
                    additionalData.profile?.favouriteTeamSportId ?: 0,
                    profile?.favoriteNationalTeamNames?.lastOrNull() ?: "",
                    profile?.favoriteNationalTeamSportIds?.lastOrNull() ?: 0,
                    event.isEuro2024()
                )
                // Match-day data for this event as seen by the cyber main screen; null means none,
                // which also steers the visibility choice below.
                val matchDay = UiSettingsRepository.getMatchDay(event.id, false, isCyberMain = true)

                // Visibility source: the favourite-team params when a logged-in user's team plays
                // on a match day, championship-level data for live outrights, and otherwise the
                // full per-event lookup for the cyber screen.
                val visibilityData: SportEventVisibilityData =
                    if (additionalData.profile != null &&
                        darlingTeam != SportEvent.DarlingTeam.NO_DARLING_TEAM &&
                        matchDay != null
                    ) {
                        uiSettingsRepository.getVisibilityDataForSportEvent(
                            additionalData.favoriteTeamParams,
                            event.sportId
                        )
                    } else if (event.outrightData.isLiveOutright) {
                        uiSettingsRepository.getVisibilityDataForSportEvent(event.sportId, event.championshipId)
                    } else {
                        uiSettingsRepository.getVisibilityDataForSportEvent(
                            event.sportId,
                            event.countryId,
                            event.championshipId,
                            event.id,
                            ScreenFrom.CYBER
                        )
                    }

                // isPartnerDarlingTeam is true only for partner profiles whose favourite team
                // plays, outside the championship ids from AppRepository.getChe2024ChampionshipId.
                val sportEvent = SportEvent.create(
                    event,
                    additionalData.sports[event.sportId]!!,
                    additionalData.countries[event.countryId]!!,
                    additionalData.markets,
                    LineTypeAdapter.lineTypesSet,
                    hasVideo,
                    hasBayesVideo,
                    hasGridVideo,
                    isFavorited(event.id, event.championshipId),
                    event.champTitle,
                    event.championshipSort,
                    CouponHelper.getTourTitle(event, additionalData.countries),
                    matchDay,
                    visibilityData,
                    extendedData = event.extendedData,
                    channelTitle = Event.parseChannelIds(event.channelIds),
                    isPartnerDarlingTeam = profile?.isPartner == true &&
                            darlingTeam != SportEvent.DarlingTeam.NO_DARLING_TEAM &&
                            !AppRepository.getChe2024ChampionshipId().contains(event.championshipId)
                )
                dataMapperStore.addEvent(sportEvent)
            }
        }

        return dataMapperStore.toEventsList(
            additionalData.favoritedData,
            additionalData.videoSources,
            DataMapperStore.DataMapperSourceScreen.CYBER_MAIN,
            profile,
            additionalData.favoriteTeamParams,
            isBayesVideoOn = isBayesVideoOn,
            isGridVideoOn = isGridVideoOn,
        ).sorted()
    }

    // Builds the filter row from a snapshot of currentEvents, per default country in order. The
    // top chip is added once, at the first country with a categorised event. A country with a live
    // event adds the live chip once plus its own chip marked live; otherwise a prematch event adds
    // its chip, and countries without events get no chip.
    private fun getFilters(countryId: Int): Single<List<Filter>> {
        // currentEvents is rebuilt on the main thread, so it is copied here before the io work.
        val events = currentEvents.toList()
        return Single.fromCallable {
            val selectedCountryId = when {
                isLiveFilter -> FILTER_LIVE_POSITION
                isTopFilter -> FILTER_TOP_POSITION
                else -> countryId
            }

            val liveEvents = events.filter { it.isLive }
            val prematchEvents = events.filter { !it.isLive }

            val result = mutableListOf<Filter>()

            defaultCountryIds.forEach { listCountryId ->
                val showInTop =
                    liveEvents.firstOrNull { it.categoryId != 0 && it.country.id == listCountryId } != null ||
                            prematchEvents.firstOrNull { it.categoryId != 0 && it.country.id == listCountryId } != null

                if (result.none { it.position == FILTER_TOP_POSITION } && showInTop) {
                    result.add(
                        Filter(
                            null,
                            "",
                            FILTER_TOP_POSITION,
                            selectedCountryId == FILTER_TOP_POSITION,
                            false,
                            false,
                            false
                        )
                    )
                }

                val liveEvent =
                    liveEvents.firstOrNull { listCountryId == it.country.id }
                if (liveEvent != null) {
                    val filter =
                        getTopLevelFilterByCountryId(
                            liveEvent,
                            isLive = true,
                            isTop = showInTop,
                            selectedCountryId
                        )
                    if (result.none {
                            it.position == FILTER_LIVE_POSITION
                        }
                    ) {
                        // The live chip's isHasTop says whether any live event of a default
                        // country is categorised.
                        result.add(
                            Filter(
                                null,
                                "",
                                FILTER_LIVE_POSITION,
                                selectedCountryId == FILTER_LIVE_POSITION,
                                false,
                                liveEvents.any { it.categoryId != 0 && defaultCountryIds.contains(it.country.id) },
                                false
                            )
                        )
                    }

                    // Chips built by getMock have position -1 and are dropped here.
                    if (filter.position >= 0) {
                        result.add(filter)
                    }
                } else {
                    val prematchEvent =
                        prematchEvents.firstOrNull { listCountryId == it.country.id }

                    if (prematchEvent != null) {
                        val filter = getTopLevelFilterByCountryId(
                            prematchEvent,
                            isLive = false,
                            isTop = showInTop,
                            selectedCountryId
                        )
                        if (filter.position >= 0) {
                            result.add(filter)
                        }
                    }
                }
            }

            // Positions order the row: top (-3), live (-2), then country chips by their cyber
            // filter sort or country id. Example: positions 5, -2, 1, -3 become -3, -2, 1, 5.
            if (result.size > 1) {
                result.sortBy { it.position }
            }

            // On first start the first chip after sorting is selected and the mode flags follow
            // it, so top wins when present, then live, then the lowest country position.
            if (isFirstStart && result.isNotEmpty()) {
                result.forEachIndexed { index, filter ->
                    filter.isSelected = index == 0
                    if (index == 0) {
                        isLiveFilter = filter.position == FILTER_LIVE_POSITION
                        isTopFilter = filter.position == FILTER_TOP_POSITION
                    }
                }
                isFirstStart = false
            }

            return@fromCallable result
        }
    }

    // Codes used as Filter positions and in setupFilter; a mock chip uses -1.
    companion object {
        private const val FILTER_LIVE_POSITION = -2
        private const val FILTER_TOP_POSITION = -3
    }

    // Patches the store with live changes in a fixed order: event updates and removals, then new
    // lines of supported types or live outrights for known events, then new events, then line
    // removals. The sorted store then goes out through the buffer.
    private fun listeningNewLiveDataReceived() {
        val disposable = listeningNewLiveDataReceived.execute()
                .subscribeOn(WinSchedulers.io)
                .map { sportsEntities ->
                    dataMapperStore.updateEvents(sportsEntities.eventsUpdates(sportId))
                    dataMapperStore.removeEvents(sportsEntities.needRemovingEvents(), true)
                    val linesReceived = sportsEntities.linesReceived(sportId)

                    linesReceived
                            .filter { LineTypeAdapter.lineTypesSet.contains(it.type) || it.isLiveOutright }
                            .filter { eventIds.contains(it.eventId) }
                            .map {
                                // A line's sport comes from its stored event, or -1 when the event
                                // is not in the store; the market title uses that sport and the
                                // event's players.
                                val event = dataMapperStore.findEventById(it.eventId)
                                val sportId = event?.sport?.id ?: -1
                                LineWithMarket.create(it,
                                        additionalData.markets[it.type]!!.toModel(
                                                additionalData.sports[sportId], it.param,
                                                event?.firstPlayer ?: "",
                                                event?.secondPlayer ?: "",
                                        ), sportId)
                            }
                            .also { dataMapperStore.addLines(it) }

                    sportsEntities.eventsReceived(sportId)
                            .forEach { event ->
                                val id = event.id
                                val sportId = event.sportId
                                val firstPlayer = event.firstPlayer
                                val secondPlayer = event.secondPlayer
                                val darlingName = additionalData.profile?.favoriteTeam ?: ""
                                val darlingSportId = additionalData.profile?.favouriteTeamSportId ?: 0
                                val nationalTeamDarlingName = profile?.favoriteNationalTeamNames?.lastOrNull() ?: ""
                                val nationalTeamDarlingSportId = profile?.favoriteNationalTeamSportIds?.lastOrNull() ?: 0
                                val darlingTeam = DarlingTeamHelper.getDarlingTeam(
                                        id,
                                        sportId,
                                        firstPlayer,
                                        secondPlayer,
                                        darlingName,
                                        darlingSportId,
                                        nationalTeamDarlingName,
                                        nationalTeamDarlingSportId,
                                        event.isEuro2024()
                                )
                                val matchDay = UiSettingsRepository.getMatchDay(
                                        id,
                                        false,
                                        null,
                                        true
                                )
                                val isDarlingTeamGame = darlingTeam != SportEvent.DarlingTeam.NO_DARLING_TEAM
                                val matchDayIsToday = UiSettingsRepository.isMatchDay(event.id)
                                // Only main-category events, games of the user's favourite team
                                // and today's match-day events are added; other new events from
                                // the feed are not added to this screen.
                                if (MainEventsDataHelper.isMainEvent(event.categoryId)
                                        || isDarlingTeamGame
                                        || matchDayIsToday) {
                                    val hasVideo = event.isHasVideo(additionalData.videoSources)
                                    val hasBayesVideo = isBayesVideoOn && event.isHasBayesVideo(additionalData.videoSources)
                                    val hasGridVideo = isGridVideoOn && event.isHasGridVideo(additionalData.videoSources)
                                    // Same visibility rule as in toSportEvents, written as its
                                    // negation.
                                    val visibilityDataForSportEvent = when {
                                        additionalData.profile == null || !isDarlingTeamGame || matchDay == null ->
                                            if (event.outrightData.isLiveOutright) {
                                                uiSettingsRepository.getVisibilityDataForSportEvent(event.sportId, event.championshipId)
                                            } else {
                                                uiSettingsRepository.getVisibilityDataForSportEvent(
                                                        event.sportId, event.countryId, event.championshipId, event.id, ScreenFrom.CYBER
                                                )
                                            }
                                        else -> uiSettingsRepository.getVisibilityDataForSportEvent(
                                                additionalData.favoriteTeamParams, event.sportId)
                                    }

                                    SportEvent.create(
                                            event,
                                            additionalData.sports[event.sportId]!!,
                                            additionalData.countries[event.countryId]!!,
                                            additionalData.markets,
                                            LineTypeAdapter.lineTypesSet,
                                            hasVideo,
                                            hasBayesVideo,
                                            hasGridVideo,
                                            isFavorited(event.id, event.championshipId),
                                            event.champTitle,
                                            event.championshipSort,
                                            CouponHelper.getTourTitle(event, additionalData.countries),
                                            matchDay, visibilityDataForSportEvent,
                                            extendedData = event.extendedData,
                                            channelTitle = Event.parseChannelIds(event.channelIds),
                                            isPartnerDarlingTeam = profile != null && profile!!.isPartner && darlingTeam != SportEvent.DarlingTeam.NO_DARLING_TEAM
                                                    && !AppRepository.getChe2024ChampionshipId().contains(event.championshipId)
                                            )
                                            .also {
                                                // The id is recorded so later lines for this event
                                                // pass the eventIds filter.
                                                eventIds.add(it.id)
                                                dataMapperStore.addEvent(it)
                                            }
                                }
                            }



                    // Removed live-outright lines are cleared from the outright data first, then
                    // all removed lines from the regular lines.
                    dataMapperStore.removeOutrightLines(
                            sportsEntities.needRemovingLines().filter { it.line.isLiveOutright })
                    dataMapperStore.removeLines(sportsEntities.needRemovingLines())

                    dataMapperStore.toEventsList(
                            additionalData.favoritedData,
                            additionalData.videoSources,
                            DataMapperStore.DataMapperSourceScreen.CYBER_MAIN,
                            profile,
                            additionalData.favoriteTeamParams, isBayesVideoOn = isBayesVideoOn, isGridVideoOn =  isGridVideoOn)
                            .sorted()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    sendDataToView(it)
                },
                        this::processError)

        updateListenersDisposable += disposable
    }

    // Runs getFilters on io, marks which chips animate and remembers the new selection before the
    // View redraws the row. Example: last selected -3, new row -3, -2, 4 with 4 selected: -3 is
    // not animated, -2 and 4 are, and 4 becomes lastSelectedPosition.
    private fun getTopLevelButtons(selectedCountryId: Int, marketTypesIsVisible: Boolean) {
        disposables += getFilters(selectedCountryId)
                .subscribeOn(WinSchedulers.io)
                .map {
                    val selected = it.firstOrNull { filter -> filter.isSelected }

                    // every filter except the previously selected one is animated
                    val lastSelectedPosition = lastSelectedPosition
                    it.forEach { filter ->
                        filter.needAnimate = filter.position != lastSelectedPosition
                    }

                    this.lastSelectedPosition = selected?.position ?: -1
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.updateTopLevelFilters(it, isLocalTopSelected, marketTypesIsVisible)
                }, { it.printStackTrace() })
    }

    // A chip takes its name and sort from the cyber filter of the event's country, falling back to
    // the country name and id. A country that is neither in the cyber filters nor among the
    // defaults yields a mock chip. isSelected compares against the selected id, so a mode code
    // never selects a country chip.
    private fun getTopLevelFilterByCountryId(
            event: SportEvent, isLive: Boolean, isTop: Boolean, selectedCountryId: Int
    ) : Filter {
        //selectedCountryId - id из настроек, event.country.id-id из события
        val defaultId = defaultCountryIds.firstOrNull { it == event.country.id }
        val cyberFilter = additionalData.cyberFilters.firstOrNull { it.countryId == event.country.id }
        return if (cyberFilter == null && defaultId == null) Filter.getMock() else {
            val name = cyberFilter?.name ?: event.country.name
            val sort = if (cyberFilter != null) cyberFilter.sort else event.country.id
            val isSelected = selectedCountryId == event.country.id
            Filter(event.country, name, sort, isSelected, isLive, isTop, false)
        }
    }

    /** The cyber list's outrights: the main screen's mapper with this screen's data, read when it is built. */
    private class SpecialOutrightsMapper(presenter: CyberMainFragmentPresenter) :
        io.reactivex.rxjava3.functions.Function<List<Event>, List<SportEvent>> by LiveOutrightsMapper(
            presenter.dataMapperStore, presenter.additionalData.sports, presenter.additionalData.countries,
            presenter.additionalData.markets, presenter.additionalData.videoSources,
            presenter.additionalData.favoritedData, presenter.profile,
            presenter.additionalData.favoriteTeamParams, presenter.isBayesVideoOn, presenter.isGridVideoOn,
            presenter::isFavorited, presenter.uiSettingsRepository,
            ScreenFrom.CYBER, DataMapperStore.DataMapperSourceScreen.CYBER_MAIN
        )

    // Same patching as the live listener, for prematch changes: removals pass false instead of
    // true, no new events are built, and only supported line types are taken.
    private fun listeningNewPrematchDataReceived() {
        val disposable = listeningNewPrematchDataReceived.execute()
            .subscribeOn(WinSchedulers.io)
            .map {
                dataMapperStore.updateEvents(it.updatedEvents)
                dataMapperStore.removeEvents(it.removedEvents, false)

                // keep only supported line types of the events shown on this screen
                val cyberNewLines = it.newLines
                    .filter { line: Line -> LineTypeAdapter.lineTypesSet.contains(line.type) }
                    .filter { line: Line -> eventIds.contains(line.eventId) }
                    .map { line: Line ->
                        val sportEvent = dataMapperStore.findEventById(line.eventId)
                        val sportId = sportEvent?.sport?.id ?: -1
                        val market =
                            additionalData.markets[line.type]!!
                        val sport = additionalData.sports[sportId]
                        val title = market.toModel(
                            sport,
                            line.param,
                            sportEvent?.firstPlayer ?: "",
                            sportEvent?.secondPlayer ?: ""
                        )
                        LineWithMarket.create(line, title, sportId)
                    }
                dataMapperStore.addLines(cyberNewLines)

                dataMapperStore.removeLines(it.removedLines)
                val favoritedData = additionalData.favoritedData
                val events: List<SportEvent> = dataMapperStore
                    .toEventsList(
                        favoritedData,
                        additionalData.videoSources,
                        DataMapperStore.DataMapperSourceScreen.CYBER_MAIN,
                        profile,
                        additionalData.favoriteTeamParams,
                        isBayesVideoOn = isBayesVideoOn,
                        isGridVideoOn = isGridVideoOn
                    ).sorted()
                events
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items: List<SportEvent> ->
                sendDataToView(items)
            }, {
                processError(it)
            })
        plusAssign(updateListenersDisposable, disposable)
    }

    // Each special-data signal refetches live outrights and maps them with a
    // SpecialOutrightsMapper created for that signal, so it uses the current reference data,
    // profile and video switches.
    private fun listeningSpecialMainData() {
        val disposable = specialRepository.listeningSpecialMainData()
            .subscribeOn(WinSchedulers.io)
            .flatMap {
                val param = GetLiveOutrightsItems.Params(null, null)
                getLiveOutrightsItems.execute(param)
                    .map(SpecialOutrightsMapper(this))
                    .toObservable()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                sendDataToView(it)
            }, {
                processError(it)
            })
        plusAssign(updateListenersDisposable, disposable)
    }

    // Results go through the bus rather than straight to updateEvents, so bursts collapse into one
    // render per 500 ms window.
    private fun sendDataToView(items: List<SportEvent>) {
        dataUpdatesBus.send(ReceivedUpdateData(items))
    }

    // Checks both the event and its championship against the current favourites.
    private fun isFavorited(eventId: Int, champId: Int): Boolean {
        return EventFavouriteStatusChecker
            .isInFavourite(eventId, champId, additionalData.favoritedData)
    }

    // The skip marker drops buffered lists that would redraw the old favourite state. The store
    // changes only after the favourite change succeeds; then the flag icons are saved or deleted,
    // the row is updated and the list is pushed. Only the not-authorised failure opens the auth
    // screen; other failures are just logged.
    fun changeEventFavoriteStatus(
        event: SportEvent,
        isInFavorite: Boolean,
        adapterPosition: Int
    ) {
        needSkipData()

        plusAssign(
            disposables,
            favoriteRepository
                .getEventSubscriptionStatusById(event.id)
                .subscribeOn(WinSchedulers.io)
                .flatMapCompletable(FavoriteStatusCompletable(event, isInFavorite, changeEventFavouritedStatus))
                .toSingle {
                    // This runs only after the completable finishes without error. The store's
                    // favourite flag is updated before the list is rebuilt.
                    updateEventFavStatusInDataMapperStore(event, isInFavorite)
                    dataMapperStore
                        .toEventsList(
                            additionalData
                                .favoritedData,
                            additionalData.videoSources,
                            DataMapperStore.DataMapperSourceScreen.CYBER_MAIN,
                            profile,
                            additionalData.favoriteTeamParams,
                            isBayesVideoOn = isBayesVideoOn,
                            isGridVideoOn = isGridVideoOn
                        ).sorted()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ formattedEvents ->
                    favoriteRepository
                        .saveOrDeleteIconsIfNeed(
                            event.id,
                            event.startDate,
                            event.sport.id,
                            event.country.flagX.toInt(),
                            event.country.flagY.toInt(),
                            isInFavorite
                        )
                    view.setUpdatedFavouriteData(event, adapterPosition, isInFavorite)
                    updateEvents(formattedEvents, false)
                }) {
                    Timber.e(it)
                    if (it is ChangeEventFavouritedStatus.AddToFavouriteIsNotAuthException) {
                        view
                            .openAuthScreenByAuthError(
                                event, adapterPosition,
                                isInFavorite
                            )

                    }
                }
        )

    }

    // Sets the favourite flag of one event in the store; the list is not rebuilt here.
    fun updateEventFavStatusInDataMapperStore(
        event: SportEvent,
        isInFavorite: Boolean
    ) {
        dataMapperStore.updateEventFavStatus(
            additionalData.favoritedData,
            event.id,
            event.championshipId,
            isInFavorite
        )
    }

    // Sent before a local change so that lists computed earlier and still waiting in the current
    // 500 ms window cannot overwrite the change on screen. Any list sent later in that same window
    // is lost as well.
    private fun needSkipData() {
        dataUpdatesBus.send(ReceivedUpdateData(emptyList(), true))
    }

    // Toggles a special outright outcome. Example for the yes/no item: selectedOddPosition 1 and
    // numberOutcome 1 mean removal and the position is cleared, while numberOutcome 0 means adding
    // and the position becomes 0. Other item kinds count as removal.
    fun saveBet(
        item: MainOutrightItem,
        adapterPosition: Int,
        specialLine: SpecialMainData.Line,
        numberOutcome: Int
    ) {
        val isNeedToAdd = when (item) {
            is MainOutrightDelegate.Item -> !item.isInCoupon
            is MainYesNoOutrightDelegate.Item -> item.selectedOddPosition != numberOutcome
            else -> false
        }

        // The button text is split by lines: the second line (or a fixed default) and the first
        // line (or empty) become the bet's labels, and the first coefficient, or 0.0, becomes its
        // odds.
        val shortName = specialLine.buttonText.lines()

        val betInCoupon = BetInCoupon.createForSpecial(
            specialLine.id,
            specialLine.eventId,
            specialLine.champId,
            item.champTitle,
            shortName.getOrNull(1) ?: "Да",
            shortName.getOrNull(0) ?: "",
            specialLine.koefs.getOrNull(0) ?: 0.0,
            item.sport,
            false,
            numberOutcome.toByte(),
            item.country
        )

        // Bets already in the coupon for the same championship; a new pick there replaces them.
        val currentChamps = betsInCouponPresenter
            .loadedBets
            .filter { it.champId == betInCoupon.champId }

        //максимум ставок
        if (betsInCouponPresenter.isExceedMaxBetsCount() && isNeedToAdd
            && betsInCouponPresenter.loadedBets.none { it.eventId == specialLine.eventId } && currentChamps.isEmpty()
        ) {
            // Reached only when adding, to a full coupon, a bet whose event and championship are
            // not in it yet; nothing else is changed.
            view.maxBetsInCouponExceed()
            return
        }

        when (item) {
            is MainOutrightDelegate.Item -> {
                view.toggleSelectedLineOutright(item, adapterPosition, isNeedToAdd)
            }
            is MainYesNoOutrightDelegate.Item -> {
                item.selectedOddPosition = if (isNeedToAdd) numberOutcome else null
            }
        }
        dataMapperStore.setSelected(betInCoupon, isNeedToAdd)

        val params = BetsInCouponPresenter.SaveOrRemoveParams(
            bet = betInCoupon,
            from = BetsInCouponPresenter.NavigationFrom.MATCHES_LIST,
            needToAdd = isNeedToAdd
        )
        // An add next to same-championship bets removes those first and saves in the removal
        // callback; plain adds and removals save straight away through the coupon's delayed save.
        if (isNeedToAdd){
            if (currentChamps.isEmpty()){
                betsInCouponPresenter.saveOrRemoveBetWithDelay(
                    params
                )
            }
            else{
                betsInCouponPresenter.removeBets(currentChamps.map { it.eventId }){
                    betsInCouponPresenter
                        .saveOrRemoveBetWithDelay(
                            params
                        )
                }
            }
        }
        else{
            betsInCouponPresenter.saveOrRemoveBetWithDelay(
                params
            )
        }
        //максимум ставок
        if (betsInCouponPresenter.isMaxBetsCountNext() && isNeedToAdd
            && betsInCouponPresenter.loadedBets.none { it.eventId == specialLine.eventId }
            && currentChamps.isEmpty()) {
            view.maxBetsInCouponExceed()
        }

        val saveOrRemoveKoefs = BetsInCouponPresenter.SaveOrRemoveKoefs(
            eventId = specialLine.eventId,
            from = BetsInCouponPresenter.NavigationFrom.MAINTOP,
            needToAdd = isNeedToAdd,
            filterCyber = view.selectedItemName
        )
        betsInCouponPresenter.saveOrRemoveKoefs(
            saveOrRemoveKoefs
        )

        betsInCouponPresenter.saveFilterForMyTracker(
            betInCoupon.eventId, item.visibilityData?.listId.orEmpty(), isNeedToAdd
        )

        // Favourite team detection uses the special event's name and alt name as the two sides;
        // the result only feeds the FT analytics flag.
        val favTeamInEvent = DarlingTeamHelper.getDarlingTeam(
            betInCoupon.eventId,
            betInCoupon.sport.id,
            betInCoupon.special?.event?.name.orEmpty(),
            betInCoupon.special?.event?.altName.orEmpty(),
            profile?.favoriteTeam.orEmpty(),
            profile?.favouriteTeamSportId ?: 0,
            profile?.favoriteNationalTeamNames?.lastOrNull().orEmpty(),
            profile?.favoriteNationalTeamSportIds?.lastOrNull() ?: 0,
            betInCoupon.special?.event?.isEuro2024() ?: false
        ) != SportEvent.DarlingTeam.NO_DARLING_TEAM

        sendKoefAddEvent(
            betInCoupon,
            isNeedToAdd,
            view.selectedItemName,
            BetsInCouponPresenter.NavigationFrom.OUTRIGHT_DETAILED.screen,
            favTeamInEvent
        )
    }

    // Receives the selection already flipped by onBetClick. The same-championship bets to replace
    // are specials of that championship, or its live outrights on another event.
    private fun saveOrRemoveBet(
        item: Any,
        line: LineWithMarket,
        adapterPosition: Int,
        numberOutcome: Int,
        isNeedToAdd: Boolean
    ) {

        val event = when (item) {
            is SportEvent -> item
            is MainPrematchOutrightDelegate.Item -> item.event
            else -> null
        } ?: return

        val betInCoupon = createBetInCoupon(
            event,
            line,
            numberOutcome
        )
        val currentChamps = betsInCouponPresenter
            .loadedBets
            .filter { savedBet ->
                (
                        savedBet.special != null &&
                                savedBet.champId == betInCoupon.champId
                        ) ||
                        (
                                savedBet.line?.isLiveOutright == true &&
                                        savedBet.champId == betInCoupon.champId &&
                                        savedBet.eventId != betInCoupon.eventId
                                )
            }

        //максимум ставок
        if (betsInCouponPresenter.isExceedMaxBetsCount() && isNeedToAdd
            && betsInCouponPresenter.loadedBets.none { it.eventId == event.id } && currentChamps.isEmpty()
        ) {
            // Undoes the flip from onBetClick so the odd does not stay highlighted.
            if (item is MainPrematchOutrightDelegate.Item) item.specialLine.selectedOddPosition = null
            else line.selectedOddPosition = null
            view.maxBetsInCouponExceed()
            return
        }

        when (item) {
            is SportEvent -> view.toggleSelectedLineOdd(item, line, adapterPosition)
            is MainPrematchOutrightDelegate.Item -> view.toggleSelectedLineOutrightPrematch(item, item.specialLine, adapterPosition)
            else -> return
        }

        // Skip marker, so buffered lists carrying the old selection do not redraw it.
        needSkipData()

        dataMapperStore.setSelected(betInCoupon, isNeedToAdd)

        val params = BetsInCouponPresenter.SaveOrRemoveParams(
            bet = betInCoupon,
            from = BetsInCouponPresenter.NavigationFrom.MATCHES_LIST,
            needToAdd = isNeedToAdd
        )
        var cyberFilter = view.selectedItemName
        val favTeamInEvent = DarlingTeamHelper.getDarlingTeam(
            event.id,
            event.sport.id,
            event.firstPlayer,
            event.secondPlayer,
            profile?.favoriteTeam.orEmpty(),
            profile?.favouriteTeamSportId ?: 0,
            profile?.favoriteNationalTeamNames?.lastOrNull().orEmpty(),
            profile?.favoriteNationalTeamSportIds?.lastOrNull() ?: 0,
            event.isEuro2024
        ) != SportEvent.DarlingTeam.NO_DARLING_TEAM
        // Match-day events tag the analytics filter and screen. Example: filter name Top becomes
        // Top_cyber_daymatch, and the day-match event is sent, for removals too.
        val navigationFrom =
            if (UiSettingsRepository.isMatchDay(event.id)) {
            cyberFilter += "_cyber_daymatch"
            sendMyTrackerDayMatch(favTeamInEvent)
            BetsInCouponPresenter.NavigationFrom.CYBER_DAYMATCH.screen
        } else BetsInCouponPresenter.NavigationFrom.CYBER_MAIN.screen

        // Only adds send the koef analytics event; an add that replaces bets first clears the
        // View's outright selection for that championship.
        if (isNeedToAdd){
            if (currentChamps.isEmpty()){
                betsInCouponPresenter.saveOrRemoveBetWithDelay(
                    params
                )
            }
            else{
                view.removeSelectionFromOutright(betInCoupon.champId)
                betsInCouponPresenter.removeBets(currentChamps.map { it.eventId }){
                    betsInCouponPresenter
                        .saveOrRemoveBetWithDelay(
                            params
                        )
                }
            }
            sendKoefAddEvent(
                betInCoupon,
                isNeedToAdd,
                cyberFilter,
                navigationFrom,
                favTeamInEvent
            )
        } else {
            betsInCouponPresenter
                .saveOrRemoveBetWithDelay(
                    params
                )
        }

        //максимум ставок
        if (betsInCouponPresenter.isMaxBetsCountNext() && isNeedToAdd
            && betsInCouponPresenter.loadedBets.none { it.eventId == event.id }
            && currentChamps.isEmpty()) {
            view.maxBetsInCouponExceed()
        }

        // The source screen here comes from the event's own isMatchDay flag, while the analytics
        // above used the match-day settings check.
        val saveOrRemoveKoefs = BetsInCouponPresenter.SaveOrRemoveKoefs(
            eventId = event.id,
            from = event.getSourceScreen(),
            needToAdd = isNeedToAdd,
            filterCyber = cyberFilter
        )
        betsInCouponPresenter.saveOrRemoveKoefs(
            saveOrRemoveKoefs
        )
    }

    // Loads the event by id before sending the odd-on analytics with the filter name and the
    // favourite-team flag; a failed load is only logged.
    private fun sendKoefAddEvent(
        betInCoupon: BetInCoupon,
        isNeedToAdd: Boolean,
        cyberFilter: String?,
        sourceScreen: String,
        favTeamInEvent: Boolean = false
    ) {
        disposables += loadEventById
            .execute(betInCoupon.eventId)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                KoefAddEventConsumer(
                    isNeedToAdd,
                    betInCoupon,
                    sourceScreen,
                    favTeamInEvent,
                    this,
                    cyberFilter
                ),
                KoefAddErrorConsumer
            )
    }

    /** Sends "ODD_ON" and "ODD_ON_event" for a koef added on the cyber screen; removals send nothing. */
    private class KoefAddEventConsumer(
        private val isNeedToAdd: Boolean,
        private val betInCoupon: BetInCoupon,
        private val sourceScreen: String,
        private val favTeamInEvent: Boolean,
        private val presenter: CyberMainFragmentPresenter,
        private val cyberFilter: String?
    ) : io.reactivex.rxjava3.functions.Consumer<Event> {
        override fun accept(event: Event) {
            if (!isNeedToAdd) return
            sendOddOnEvents(
                event, betInCoupon, presenter.profile, sourceScreen,
                "filter_name" to cyberFilter.orEmpty(), "FT" to favTeamInEvent.toString()
            )
        }
    }

    /** A failed event load only costs the analytics event; it is logged. */
    private object KoefAddErrorConsumer : io.reactivex.rxjava3.functions.Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Timber.e(t)
        }
    }

    // Day-match tap analytics, always tagged with the cyber_main place.
    private fun sendMyTrackerDayMatch(favTeamInEvent: Boolean) {
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            event = "Tap_daymatch",
            params = mapOf(
                "FT" to favTeamInEvent.toString(),
                "daymatch_place" to "cyber_main"
            )
        )
    }

    private fun SportEvent.getSourceScreen(): BetsInCouponPresenter.NavigationFrom {
        return if (isMatchDay) BetsInCouponPresenter.NavigationFrom.CYBER_DAYMATCH
        else BetsInCouponPresenter.NavigationFrom.CYBER_MAIN
    }

    // The tapped outcome index becomes a byte and the line type a short, the types
    // BetInCoupon.create takes.
    private fun createBetInCoupon(
        event: SportEvent,
        cyberLine: LineWithMarket,
        pos: Int
    ) = BetInCoupon.create(
        cyberLine.line,
        event,
        cyberLine.type.toShort(),
        pos.toByte(),
        event.sport,
        event.country,
        cyberLine.market
    )

    // Errors from the additional-data load, the coupon bus and the listeners are only logged, so
    // the screen keeps its last state.
    private fun processError(e: Throwable) {
        Timber.e(e)
    }

    // Flips the tapped odd first. Example: with selectedOddPosition 2, a tap on outcome 2 removes
    // the bet and clears the position, and a tap on outcome 0 adds it and stores 0. Other item
    // types are ignored.
    fun onBetClick(
        item: Any,
        adapterPosition: Int,
        line: LineWithMarket,
        numberOutcome: Int
    ) {
        val isNeedToAdd: Boolean
        when (item) {
            is SportEvent -> {
                isNeedToAdd = line.selectedOddPosition != numberOutcome
                line.selectedOddPosition = if (isNeedToAdd) numberOutcome else null
            }
            is MainPrematchOutrightDelegate.Item -> {
                isNeedToAdd = item.specialLine.selectedOddPosition != numberOutcome
                item.specialLine.selectedOddPosition = if (isNeedToAdd) numberOutcome else null
            }
            else -> return
        }
        saveOrRemoveBet(item, line, adapterPosition, numberOutcome, isNeedToAdd)
    }

    // Checks event ids only, not championships, unlike isFavorited.
    fun getIsInFavorite(eventId: Int): Boolean =
        additionalData.favoritedData.favEventIds.any { it.eventId == eventId }


    // The id is the text after the first '/', or the whole link when it has no '/'. When the id is
    // numeric, the keywords below are tested in order and the first match wins; otherwise the
    // keyword list further down is tried.
    fun navigateById(deepLink: String, fromBanner: Boolean) {
        if (deepLink.indexOf('/') + 1 != -1) {
            val id = deepLink.substringAfter('/').toIntOrNull()
            if (id != null) {
                when {
                    deepLink.contains("CHAMPIONSHIP", ignoreCase = true) -> {
                        navigateToChampionshipEvents(id)
                    }
                    deepLink.contains("br_main", true) -> {
                        // The tab is the number after the last '/'; for example br_main/2 gives
                        // tab 2.
                        view.openTournamentsMain(tournamentId = null, tabId = deepLink.substringAfterLast('/').toIntOrNull())
                    }
                    deepLink.contains("MATCH", ignoreCase = true) -> {
                        // Events that are not in the store are ignored.
                        val event = dataMapperStore.findEventById(id)
                        if (event != null) {
                            view.openEventScreen(
                                event = event,
                                navigateFrom = EventDetailedFragment.NavigateFrom.CYBER_MAIN,
                                fromBanner = fromBanner,
                            )
                        }
                    }
                    deepLink.contains("BROADCAST", ignoreCase = true) -> {
                        val event = dataMapperStore.findEventById(id)
                        if (event != null) {
                            view.openEventScreen(
                                event = event,
                                navigateFrom = EventDetailedFragment.NavigateFrom.TOP_LEVEL_CHAMPIONSHIP_BROADCAST,
                                fromBanner = fromBanner,
                            )
                        }
                    }
                    deepLink.contains("LP", ignoreCase = true) -> {
                        view.openLendingScreen(id)
                    }
                    deepLink.contains("CUSTOM", ignoreCase = true) -> {
                        // A missing custom screen or missing video info counts as no video.
                        uiSettingsRepository.getCustomScreenById(id)?.video?.hasVideo.let {
                            view.openCustomScreen(id, fromBanner, it == true)
                        }
                    }
                    // Ids 1 to 3 map to pages 0 to 2, so Ratrace/2 opens page 1; other ids do
                    // nothing.
                    deepLink.contains("Ratrace", ignoreCase = true) -> {
                        //раскрыть тобу рат рейсинга
                        if(id in 1..3) {
                            view.openRatRacing(id - 1)
                        }
                    }
                    deepLink.contains("br_tournament", ignoreCase = true) -> {
                        view.openTournamentsMain(tournamentId = id, tabId = null)
                    }
                }
            } else {
                // Links whose tail is not a number land here.
                when {
                    deepLink.contains("GAMES", ignoreCase = true) -> {
                        view.openSportGames(deepLink)
                    }
                    deepLink.contains("FavoriteTeam/vote", ignoreCase = true) -> {
                        // From a banner the source is Popup; otherwise it is the cyber banner
                        // source.
                        view.openFavouriteTeamScreen(
                            FavouriteTeamFragment.TabSource.FOND,
                            if (fromBanner) "Popup" else RatRacingTournament.CYBER_BANNER.source
                        )
                    }
                    deepLink.contains("VIP_club", ignoreCase = true) -> {
                        view.openVipBonusClub()
                    }
                    deepLink.contains("identification", ignoreCase = true) -> {
                        view.showIdentificationFromDeeplink()
                    }
                    deepLink.contains("wp_registration", ignoreCase = true) -> {
                        view.processWpRegistration()
                    }
                    deepLink.contains("cyber_cs", ignoreCase = true) -> {
                        view.openCyberCS()
                    }
                    deepLink.contains("cyber_dota2", ignoreCase = true) -> {
                        view.openCyberDota2()
                    }
                    deepLink.contains("cyber_live", ignoreCase = true) -> {
                        view.openCyberLive()
                    }
                    deepLink.contains("bonus_page", ignoreCase = true) -> {
                        view.openPromotions(tab = 0)
                    }
                    deepLink.contains("auth/payment", ignoreCase = true) -> {
                        view.openBalance()
                    }
                }
            }
        }
    }

    // Fetches the X5 tour list and shows at most one sport tour; failures are only logged.
    fun showX5TourByCondition() {
        disposables.plusAssign(
            x5Repository.getX5ToursList()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { showX5TourByCondition(it) },
                    { Timber.e(it) }
                )
        )
    }

    // Priority: an open sport tour, else the first in-game sport tour in list order, else a
    // completed sport tour. Example: open tours ending at 5 and 3 show the one ending at 3, and
    // completed tours ending at 5 and 3 show the one ending at 5.
    private fun showX5TourByCondition(x5Tours: List<X5Tour>) {
        when {
            // открытые
            x5Tours.any { it.state == X5Tour.State.OPEN && it.tourType == X5Tour.Type.SPORT} -> {
                x5Tours.sortedBy { it.endFinish } // самые ранние окончания
                    .firstOrNull { it.state == X5Tour.State.OPEN && it.tourType == X5Tour.Type.SPORT}
                    ?.let { view.showX50Tour(tour = it) }
            }

            // имеет в игре
            x5Tours.any { it.state == X5Tour.State.IN_GAME  && it.tourType == X5Tour.Type.SPORT} -> {
                x5Tours.firstOrNull { it.state == X5Tour.State.IN_GAME  && it.tourType == X5Tour.Type.SPORT}
                    ?.also {
                        Timber.d("User has not open tours. Show in game tour with category player")
                    }
                    ?.let { view.showX50Tour(tour = it) }
            }

            // завершенные
            x5Tours.any { it.state == X5Tour.State.COMPLETED  && it.tourType == X5Tour.Type.SPORT} -> {
                x5Tours.filter { it.state == X5Tour.State.COMPLETED  && it.tourType == X5Tour.Type.SPORT}
                    .sortedBy { it.endFinish } // самые последние окончания
                    .also {
                        Timber.d("User has not open or inGame tours. Show completed tour with category player")
                    }
                    .last()
                    .also { view.showX50Tour(tour = it) }
            }

            else -> Unit
        }
    }

    // The country id is null when the championship is not found; the View opens the championship
    // anyway.
    private fun navigateToChampionshipEvents(id: Int) {
        disposables.plusAssign(
            getChampionshipByChampId.execute(id)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { optional ->
                        view.openChampionshipEvents(id, optional.data?.countryId)
                    },
                    { Timber.e(it) }
                )
        )
    }

    // One chip of the filter row. position is -3 for top, -2 for live, the sort value for a
    // country, and -1 for a mock chip that getFilters drops. needAnimate is set on each row build.
    class Filter(
        val country: CountryResponse?,
        val name: String,
        val position: Int,
        var isSelected: Boolean,
        val isLive: Boolean,
        val isHasTop: Boolean,
        var needAnimate: Boolean,
    ) {
        companion object {
            /**
             * Placeholder chip with position -1, which the filter row leaves out.
             */
            fun getMock() = Filter(null, "", -1, false, false, false, false)
        }
    }
}
