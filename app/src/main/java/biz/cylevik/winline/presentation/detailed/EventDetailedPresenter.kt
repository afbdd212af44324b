package biz.cylevik.winline.presentation.detailed

import android.graphics.Bitmap
import android.util.SparseArray
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.base.states.ScreenState
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.facts.EventFactsRepository
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.fields_state.ScreenStateRepository
import biz.cylevik.winline.data.marketbook.MarketBookRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.network.WebSocketStateManager
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.network.responses.app.settings.XGWidgets
import biz.cylevik.winline.data.network.responses.favourite_team.FactResponse
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.network.responses.ufc.UfcEventsResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.push.PushRepository
import biz.cylevik.winline.data.toast.EventToastRepository
import biz.cylevik.winline.data.ufc.UfcEventsRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.video.LoadVideoPlayerOrError
import biz.cylevik.winline.data.video.VideoError
import biz.cylevik.winline.data.video.VideoErrorException
import biz.cylevik.winline.data.video.VideoPlayerInfo
import biz.cylevik.winline.data.video.VideoRepository
import biz.cylevik.winline.data.video.VideoSource
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.custom.DarlingTeamVisibilityData
import biz.cylevik.winline.domain.custom.EventDetailedVisibilityData
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.LiveEventUpdated
import biz.cylevik.winline.domain.events.PrematchEventUpdated
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.domain.marketbook.MarketBook
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.widgets_perform.WidgetsPerform
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.filter.list.filter.DarlingTeamHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.Koin

/**
 * Common part of the live and prematch event screens: loads the event with the menu data, the
 * market book and the profile, builds the header model and the market book lines, keeps both up
 * to date from the event's feed, and handles favourites, match subscription, bets in the coupon,
 * video, the perform widgets and the onboardings of the screen.
 */
abstract class EventDetailedPresenter(
    di: Koin,
    private val loadVideoUrlOrError: LoadVideoPlayerOrError,
    private val changeEventFavouritedStatus: ChangeEventFavouritedStatus,
    private val loadFavoritedData: LoadFavoritedData,
    private val menuRepository: MenuRepository,
    private val marketBookRepository: MarketBookRepository,
    private val webSocketStateManager: WebSocketStateManager,
    private val eventToastRepository: EventToastRepository,
    private val videoRepository: VideoRepository,
    private val profileRepository: ProfileRepository,
    private val ufcEventsRepository: UfcEventsRepository,
    private val screenStateRepository: ScreenStateRepository,
    private val pushRepository: PushRepository,
    private val favoriteRepository: FavouriteRepository,
    private val uiSettingsRepository: UiSettingsRepository,
    private val navigateFrom: EventDetailedFragment.NavigateFrom,
    private val betsInCouponPresenter: BetsInCouponPresenter,
    private val authRepository: AuthRepository,
    private val eventFactsRepository: EventFactsRepository,
    private val appRepository: AppRepository,
    protected val view: View
) : DisposablesPresenter(view) {

    interface View : DisposablesPresenter.BaseView, ScreenState {
        fun updateToolBarColor(color: Int)
        fun updateBalanceColor(color: Int)
        fun setColorToAppBar(
            color: Int,
            statusBarLight: DarlingTeamVisibilityData?,
            headerImage: EventDetailedVisibilityData?,
            isDarlingTeam: Boolean,
            extendedData: String?,
            gameType: Int?,
            viewType: Int
        )
        fun showEvent(event: EventViewModel)
        fun showTitle(sportTitle: String)
        fun showLines(data: MarketBookDataSet.Data, isAfterLoadPlayerProps: Boolean)
        fun toggleSelectedLineOdd(item: MarketBookLineItem.Btn, isInCoupon: Boolean)
        fun selectedLineOddChanged(betInCoupon: BetInCoupon, isInCoupon: Boolean)
        fun maxBetsInCouponExceed()
        fun eventNotFound()
        fun showToastInGameNotification(
            icon1: Bitmap?,
            icon2: Bitmap?,
            textTitle: String,
            textDescription: String,
            needAutoDisable: Boolean
        )
        fun showToastXgNotification()
        fun connectionStateChanged(state: Boolean)
        fun setEventSubscriptionStatus(isSubscribed: Boolean)
        fun setFavouriteStatus(isInFavourite: Boolean)
        fun onSubscribed(
            sureToShowPopup: Boolean,
            startDate: Int?,
            countryFlagX: Int?,
            countryFlagY: Int?,
            radarId: Int?,
            firstPlayer: String,
            secondPlayer: String
        )
        fun onUnsubscribed()
        fun showOnBoarding(type: EventDetailedOnBoardingType)
        fun getSourceForAnalytics(): String?
        fun openAuthScreen(eventId: Int, lineType: Int?, sportId: Int, startDate: Int?, isInFavorite: Boolean)
        fun setupIconForStatistic()
        fun setFirstVideoData(videoPlayerInfo: VideoPlayerInfo)
        fun setSecondVideoData(videoPlayerInfo: VideoPlayerInfo)
        fun showFirstVideoError(error: VideoError)
        fun showSecondVideoError(error: VideoError)
        fun reload()
        fun setupStateScreen()
        fun needRemoveEvent()
        fun blockFavButton()
        fun unBlockFavButton()
        fun checkVideoData(): Boolean
        fun isLoggedIn(): Boolean
        fun isUFCVideoOpened(): Boolean
    }

    /** Champ, sport and state (live or prematch) of the event, as the analytics events send them. */
    class LineStatParams(val champ: String, val sport: String, val state: String)

    /** Menu and profile data the screen needs besides the event. */
    protected class AdditionalData(
        val sports: Map<Int, SportResponse>,
        val markets: Map<Int, MarketResponse>,
        val countries: Map<Int, CountryResponse>,
        val marketBooks: List<MarketBook>,
        val profile: Profile?,
        val isAuth: Boolean,
        val videoSources: SparseArray<VideoSource>,
        val ufcEvents: Map<String, UfcEventsResponse>,
        val xgWidgets: XGWidgets?
    )

    abstract var eventId: Int
    abstract var sportId: Int

    protected val scheduler: Scheduler = WinSchedulers.io

    val marketBookDataSet = MarketBookDataSet()

    /** The loaded event; null until the first load has finished. */
    var event: Event? = null
        protected set

    /** The header model; only ids until the event is loaded. */
    var eventViewModel: EventViewModel = emptyViewModel(0, 0)

    protected var additionalData: AdditionalData? = null

    var widgetsPerform: WidgetsPerform? = null
        private set

    val xgWidgets: XGWidgets? get() = additionalData?.xgWidgets

    /** Null until the video sources are known; then whether the event has a broadcast. */
    var hasVideoPreview: Boolean? = null
        protected set

    /** The coupon's bet on this event when the screen was opened, if any. */
    var betRestored: BetInCoupon? = null
        private set

    private var isInFavourite = false
    private var isSubscribedToEvent = false
    private var facts: List<FactResponse> = emptyList()
    private var commentators = ""

    protected val willBeLive: Boolean get() = event?.willBeLive == true

    private val updatesDisposable = CompositeDisposable()

    val dataLineStat: LineStatParams
        get() = LineStatParams(
            champ = event?.champTitle.orEmpty(),
            sport = additionalData?.sports?.get(sportId)?.title.orEmpty(),
            state = if (event?.isLive == true) "live" else "prematch"
        )

    val videoAnalyticsParams: Map<String, String>
        get() = mapOf(
            "event" to eventId.toString(),
            "champ" to event?.champTitle.orEmpty(),
            "sport" to additionalData?.sports?.get(sportId)?.title.orEmpty(),
            "state" to if (event?.isLive == true) "live" else "prematch",
            "source" to (view.getSourceForAnalytics() ?: navigateFrom.value)
        )

    protected abstract fun loadEvent(eventId: Int): Single<Event>

    /** The changes of this event's feed: lines, removal and event updates. */
    protected abstract fun listeningNewData(): Observable<NewDataForEventReceived>

    /** Asks the server for the event's full line list. */
    protected abstract fun enableMoreLines()

    protected open fun eventHasPlayersTab(): Boolean = event?.isProps() == true

    /** Hook for the screens that react to logging in or out beyond reloading. */
    protected open fun processAuthStatusChanges(isNowLoggedIn: Boolean) {}

    override fun start() {
        super.start()
        if (eventViewModel.id != eventId) eventViewModel = emptyViewModel(eventId, sportId)
        listeningConnectionState()
        listeningBetsInCoupon()
    }

    override fun stop() {
        updatesDisposable.clear()
        super.stop()
    }

    override fun processAuthStatusChanged(isAuth: Boolean) {
        processAuthStatusChanges(isAuth)
        if (isAuth) loadFavouritedStatus(eventId, event?.championshipId ?: eventViewModel.championshipId)
        event?.let { loadVideo(it) }
    }

    fun saveState(data: Any?, key: String) {
        screenStateRepository.saveFields(data, key)
    }

    //region loading

    protected fun loadStartData(eventId: Int) {
        disposables += loadEvent(eventId)
            .flatMap { event -> loadAdditionalData(event).map { event to it } }
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (event, data) ->
                additionalData = data
                onEventLoaded(event, data)
            }, { error ->
                Timber.e(error)
                view.eventNotFound()
            })
    }

    private fun loadAdditionalData(event: Event): Single<AdditionalData> {
        val isCyberMarketBook = AppRepository.isCyberMarketBook(event.sportId)
        return authRepository.isAuth().flatMap { isAuth ->
            Single.zip(
                menuRepository.loadSports(),
                menuRepository.loadMarkets(),
                menuRepository.loadCountries(),
                marketBookRepository.getLocal(isCyberMarketBook).onErrorReturnItem(emptyList()),
                profileRepository.getShortProfile(),
                videoRepository.loadVideoSources().onErrorReturnItem(SparseArray()),
                ufcEventsRepository.getUfcEventsMap(false),
                appRepository.getAppSettings().map { Optional(it.general?.settings?.xgWidget) }
                    .onErrorReturnItem(Optional(null))
            ) { sports, markets, countries, books, profile, sources, ufc, xg ->
                AdditionalData(sports, markets, countries, books, profile.data, isAuth, sources, ufc, xg.data)
            }
        }
    }

    private fun onEventLoaded(event: Event, data: AdditionalData) {
        this.event = event
        sportId = event.sportId
        hasVideoPreview = event.isHasVideo(data.videoSources)
        facts = eventFactsRepository.getFactsByEventId(event.id)
        eventViewModel = event.toViewModel(data)

        view.showTitle(data.sports[event.sportId]?.title.orEmpty())
        showHeaderColor(event, data)
        view.showEvent(eventViewModel)
        view.setupStateScreen()
        view.switchToMain()

        val sport = data.sports[event.sportId]
        if (sport != null) {
            marketBookDataSet.init(
                data.markets, sport, event.firstPlayer, event.secondPlayer, data.marketBooks, event.id,
                event.hasOutright, eventHasPlayersTab(), data.profile, event.firstPlayer, event.secondPlayer,
                event.isLive, event.sportId, event.isEuro2024(), AppRepository.isCyberMarketBook(event.sportId)
            )
            marketBookDataSet.addBets(betsInCouponPresenter.loadedBets)
            view.showLines(marketBookDataSet.processNewData(event.lines), false)
        }

        listeningEventUpdates()
        enableMoreLines()
        loadVideo(event)
        loadWidgetsPerform(event)
        loadFacts(event.id)
        if (isBlockedForFavourite(event)) view.blockFavButton()
    }

    private fun showHeaderColor(event: Event, data: AdditionalData) {
        val color = ColorHelper.getColorByColorType(EventViewModel.getColorType(event.sportId))
        val headerImage = uiSettingsRepository.getEventDetailedVisibilityData(
            event.sportId, event.countryId, event.championshipId, event.id
        )
        val profile = data.profile
        val darlingTeam = DarlingTeamHelper.getDarlingTeam(
            event.id,
            event.sportId,
            event.firstPlayer,
            event.secondPlayer,
            profile?.favoriteTeam.orEmpty(),
            profile?.favouriteTeamSportId ?: 0,
            profile?.favoriteNationalTeamNames?.lastOrNull().orEmpty(),
            profile?.favoriteNationalTeamSportIds?.lastOrNull() ?: 0,
            event.isEuro2024()
        )
        val isDarlingTeam = darlingTeam != SportEvent.DarlingTeam.NO_DARLING_TEAM
        if (!isDarlingTeam) {
            view.setColorToAppBar(color, null, headerImage, false, event.extendedData, event.countryId, event.sportId)
            return
        }
        disposables += profileRepository.getFavoriteTeamsParams(data.isAuth)
            .map { uiSettingsRepository.getFavTeamVisibilityData(it, event.sportId) }
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ darlingData ->
                view.setColorToAppBar(color, darlingData, headerImage, true, event.extendedData, event.countryId, event.sportId)
            }, { error ->
                Timber.e(error)
                view.setColorToAppBar(color, null, headerImage, false, event.extendedData, event.countryId, event.sportId)
            })
    }

    private fun listeningEventUpdates() {
        updatesDisposable.clear()
        updatesDisposable.add(listeningNewData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ processNewData(it) }, { processError(it) }))
    }

    private fun processNewData(newData: NewDataForEventReceived) {
        if (newData.isNeedRestart || newData.needRestartAfterChangeSupplier) {
            view.reload()
            return
        }
        if (newData.isRemoved) {
            view.needRemoveEvent()
            return
        }
        newData.updatedEvent?.let { applyUpdate(it) }
        if (marketBookDataSet.isInit() && (newData.newLines.isNotEmpty() || newData.removedLines.isNotEmpty())) {
            view.showLines(marketBookDataSet.processNewData(newData.newLines, newData.removedLines, false), false)
        }
    }

    private fun applyUpdate(update: biz.cylevik.winline.domain.events.EventUpdated) {
        val current = event ?: return
        val updated = when (update) {
            is LiveEventUpdated -> current.copy(
                state = if (update.isBlocked) Event.BLOCKED_STATE else 1,
                score = update.score,
                setScore = update.setScore,
                time = update.time,
                podacha = update.podacha,
                extendedData = update.extendedData
            )
            is PrematchEventUpdated -> current.copy(
                state = if (update.isBlocked) Event.BLOCKED_STATE else 1,
                startDate = update.date,
                noExpress = update.noExpress
            )
            else -> current
        }
        updated.lines = current.lines
        event = updated
        val data = additionalData ?: return
        eventViewModel = updated.toViewModel(data)
        view.showEvent(eventViewModel)
    }

    private fun loadFacts(eventId: Int) {
        disposables += eventFactsRepository.loadFacts(eventId)
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                facts = response.facts.orEmpty()
                commentators = response.commentator.orEmpty()
                eventFactsRepository.setFactsByEventId(eventId, facts)
                val data = additionalData ?: return@subscribe
                eventViewModel = (event ?: return@subscribe).toViewModel(data)
                view.showEvent(eventViewModel)
                view.setupStateScreen()
            }, { Timber.e(it) })
    }

    private fun loadWidgetsPerform(event: Event) {
        disposables += appRepository.getPerformWidgets(event.id)
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ widgets ->
                widgetsPerform = widgets.takeIf { it.error == 0 }
                view.setupIconForStatistic()
                view.showEvent(eventViewModel)
                loadCyberVideo(event)
                if (isBayesStatistic()) {
                    disposables += eventToastRepository.isNeedToShowBayesStatisticOnBoarding(event.championshipId)
                        .subscribeOn(scheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ if (it) view.showOnBoarding(EventDetailedOnBoardingType.BAYES_STATISTIC) }, { Timber.e(it) })
                }
            }, { Timber.e(it) })
    }

    private fun listeningConnectionState() {
        disposables += webSocketStateManager.listenSocketConnectionState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.connectionStateChanged(it.isConnected) }, { Timber.e(it) })
    }

    protected fun processError(error: Throwable) {
        Timber.e(error)
        view.showDefaultError(DefaultError(error))
    }
    //endregion

    //region video

    private fun loadVideo(event: Event) {
        if (hasVideoPreview != true) return
        disposables += loadVideoUrlOrError.load(event)
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.setFirstVideoData(it) }, { error ->
                Timber.e(error)
                view.showFirstVideoError((error as? VideoErrorException)?.error ?: VideoError.DEFAULT)
            })
    }

    /** Bayes and Grid broadcasts of cyber events come with the perform widgets. */
    private fun loadCyberVideo(event: Event) {
        val media = widgetsPerform?.media?.filter { it.isVideo() }.orEmpty()
        if (media.isEmpty()) return
        val bayes = media.firstOrNull { it.isBayesWidgets() }
        val grid = media.firstOrNull { it.isGridHeaderWidget() }
        val other = media.firstOrNull { it != bayes && it != grid }
        disposables += loadVideoUrlOrError.loadForCyber(event, bayes, grid, other)
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (bayesInfo, gridInfo, otherInfo) ->
                val videos = listOf(otherInfo, bayesInfo, gridInfo).filter { it.url.isNotBlank() }
                if (hasVideoPreview != true) videos.getOrNull(0)?.let { view.setFirstVideoData(it) }
                val second = if (hasVideoPreview == true) videos.getOrNull(0) else videos.getOrNull(1)
                second?.let { view.setSecondVideoData(it) }
            }, { error ->
                Timber.e(error)
                view.showSecondVideoError((error as? VideoErrorException)?.error ?: VideoError.DEFAULT)
            })
    }

    fun reloadVideoUrl() {
        event?.let { loadVideo(it) }
    }

    fun sendVideoAnalytics() {
        AnalyticsUtils.sendGlobalMyTrackerEvent("Air watch", videoAnalyticsParams)
    }
    //endregion

    //region perform widgets

    fun isBayesStatistic(): Boolean = widgetsPerform?.media?.any { it.isBayesWidgetsForStatistics() } == true

    fun isPerformWidgetsAvailable(): Boolean =
        widgetsPerform?.media?.any { it.isXGWidgets() && it.available != null } == true &&
                xgWidgets?.active == true && sportId == 1

    fun isStatsSourceAvailable(): Boolean = isPerformSourceAvailable(25, xgWidgets?.tabStats)

    fun isInsightSourceAvailable(): Boolean = isPerformSourceAvailable(27, xgWidgets?.tabInsight)

    private fun isPerformSourceAvailable(source: Int, isTabOn: Boolean?): Boolean {
        if (!isPerformWidgetsAvailable() || isTabOn == false) return false
        val isLive = event?.isLive == true
        return widgetsPerform?.media?.any {
            it.source == source && (it.available == 2 || (it.available == 1 && isLive))
        } == true
    }

    fun checkNeedShowXGOToast() {
        if (appRepository.checkNeedShowXGToast()) {
            appRepository.setXGToastWasShown()
            view.showToastXgNotification()
        }
    }

    fun checkNeedShowXGOnboarding() {
        if (isPerformWidgetsAvailable() && appRepository.checkNeedShowXGOnboarding()) {
            view.showOnBoarding(EventDetailedOnBoardingType.XG)
        }
    }

    fun setXGOnboardingWasShown() {
        appRepository.setXGOnboardingWasShown()
    }

    fun sendXGOpenAnalytics() = sendPerformAnalytics("Line_xG_open")

    fun sendStatsOpenAnalytic() = sendPerformAnalytics("Line_stats_open")

    fun sendInsightsOpenAnalytics() = sendPerformAnalytics("Line_insights_open")

    fun sendXGGuidShownAnalytic() = sendPerformAnalytics("Line_xG_guide_shown")

    private fun sendPerformAnalytics(name: String) {
        val stat = dataLineStat
        AnalyticsUtils.sendMyTrackerEvent(name, mapOf("champ" to stat.champ, "sport" to stat.sport, "state" to stat.state))
    }
    //endregion

    //region onboardings and toasts

    fun checkNeedShowSubscribeOnMatchOnBoarding() {
        if (view.isLoggedIn().not()) return
        disposables += pushRepository.isNeedToShowSubscribeOnMatchOnBoardingWhenOpenEventBet()
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ needShow ->
                if (needShow) {
                    pushRepository.setSubscribeOnMatchOnBoardingWhenOpenEventIsShown()
                    view.showOnBoarding(EventDetailedOnBoardingType.SUBSCRIBE_ON_MATCH)
                }
            }, { Timber.e(it) })
    }

    fun showTurboStreamOnBoardingIfNeed() {
        disposables += eventToastRepository.isNeedToShowTurboStreamOnBoarding(event?.championshipId)
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it) view.showOnBoarding(EventDetailedOnBoardingType.TURBO_STREAM) }, { Timber.e(it) })
    }

    fun showGridStreamOnBoardingIfNeed() {
        disposables += eventToastRepository.isNeedToShowGridStreamOnBoarding(event?.championshipId)
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it) view.showOnBoarding(EventDetailedOnBoardingType.TURBO_STREAM) }, { Timber.e(it) })
    }

    /** The partner block shows for a partner user's favourite team playing in the event. */
    fun isNeedShowDoubleAmountView(): Boolean {
        val event = event ?: return false
        val profile = additionalData?.profile ?: return false
        if (!profile.isPartner) return false
        return DarlingTeamHelper.getDarlingTeam(
            event.id, event.sportId, event.firstPlayer, event.secondPlayer,
            profile.favoriteTeam, profile.favouriteTeamSportId, "", 0, false
        ) != SportEvent.DarlingTeam.NO_DARLING_TEAM
    }
    //endregion

    //region favourites and subscription

    protected fun loadFavouritedStatus(eventId: Int, champId: Int) {
        disposables += loadFavoritedData.execute()
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                val isIgnored = data.ignoredEventIds.any { it.eventId == eventId }
                isInFavourite = data.favEventIds.any { it.eventId == eventId } ||
                        (data.favChampsIds.contains(champId) && !isIgnored)
                view.setFavouriteStatus(isInFavourite)
            }, { Timber.e(it) })
    }

    protected fun loadSubscribeToEventStatus(eventId: Int) {
        disposables += favoriteRepository.getEventSubscriptionStatusById(eventId)
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.setEventSubscriptionStatus(it) }, { Timber.e(it) })
    }

    fun changeEventFavouriteStatus(eventId: Int, champId: Int, sportId: Int) {
        changeFavourite(eventId, champId, sportId, !isInFavourite)
    }

    /** Subscribing to the match puts it into the favourites as well. */
    fun setInFavourite(isInFavourite: Boolean) {
        if (this.isInFavourite == isInFavourite) return
        changeFavourite(eventId, event?.championshipId ?: eventViewModel.championshipId, sportId, isInFavourite)
    }

    private fun changeFavourite(eventId: Int, champId: Int, sportId: Int, newStatus: Boolean) {
        val event = event
        val country = additionalData?.countries?.get(event?.countryId)
        view.blockFavButton()
        disposables += changeEventFavouritedStatus.execute(
            ChangeEventFavouritedStatus.Params(
                eventId = eventId,
                champId = champId,
                sportId = sportId,
                isInFavorite = newStatus,
                isSubscribedToEvent = isSubscribedToEvent,
                startDate = event?.startDate,
                radarId = event?.radarId,
                firstPlayer = event?.firstPlayer.orEmpty(),
                secondPlayer = event?.secondPlayer.orEmpty()
            )
        )
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                isInFavourite = newStatus
                if (event != null) {
                    favoriteRepository.saveOrDeleteIconsIfNeed(
                        eventId, event.startDate, sportId, country?.flagX?.toInt(), country?.flagY?.toInt(), newStatus
                    )
                }
                view.unBlockFavButton()
                view.setFavouriteStatus(newStatus)
            }, { error ->
                view.unBlockFavButton()
                view.setFavouriteStatus(isInFavourite)
                if (error is ChangeEventFavouritedStatus.AddToFavouriteIsNotAuthException) {
                    view.openAuthScreen(eventId, null, sportId, event?.startDate, newStatus)
                } else {
                    processError(error)
                }
            })
    }

    fun setSubscribedOnEvent(isSubscribed: Boolean) {
        isSubscribedToEvent = isSubscribed
    }

    /** A tap on the bell: subscribes to the match's notifications or cancels them. */
    fun setSubscribedStatus() {
        val event = event ?: return
        if (!view.isLoggedIn()) {
            view.openAuthScreen(event.id, null, event.sportId, event.startDate, isInFavourite)
            return
        }
        if (isSubscribedToEvent) {
            favoriteRepository.unsubscribeFromEvent(event.id)
            view.onUnsubscribed()
        } else {
            val country = additionalData?.countries?.get(event.countryId)
            favoriteRepository.subscribeToEvent(event.id)
            view.onSubscribed(
                true, event.startDate, country?.flagX?.toInt(), country?.flagY?.toInt(),
                event.radarId, event.firstPlayer, event.secondPlayer
            )
        }
    }

    private fun isBlockedForFavourite(event: Event) = event.isFake || event.hasOutright
    //endregion

    //region bets

    private fun listeningBetsInCoupon() {
        betRestored = betsInCouponPresenter.loadedBets.firstOrNull { it.eventId == eventId }
        disposables += betsInCouponPresenter.rxBus.observeEvents(BetsInCouponPresenter.Result::class.java)
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                when (result) {
                    is BetsInCouponPresenter.Result.HasBeenAdded -> {
                        marketBookDataSet.addBet(result.bet)
                        if (result.bet.eventId == eventId) view.selectedLineOddChanged(result.bet, true)
                    }
                    is BetsInCouponPresenter.Result.HasBeenRemoved -> {
                        marketBookDataSet.removeBet(result.bet)
                        if (result.bet.eventId == eventId) view.selectedLineOddChanged(result.bet, false)
                    }
                    else -> Unit
                }
            }, { Timber.e(it) })
    }

    fun saveOrRemoveBet(item: MarketBookLineItem.Btn, oddNumber: Int, isNeedAddToCoupon: Boolean) {
        val event = event ?: return
        val data = additionalData ?: return
        val line = item.line
        val profile = data.profile
        if (profile == null) {
            view.openAuthScreen(event.id, line.type, event.sportId, event.startDate, isInFavourite)
            return
        }
        val sport = data.sports[event.sportId] ?: return
        val country = data.countries[event.countryId] ?: return
        if (isNeedAddToCoupon && betsInCouponPresenter.isExceedMaxBetsCount() &&
            betsInCouponPresenter.loadedBets.none { it.eventId == event.id }
        ) {
            view.maxBetsInCouponExceed()
            return
        }
        val bet = BetInCoupon.create(
            line, event, line.type.toShort(), oddNumber.toByte(), sport, country, item.isPopular, profile,
            data.markets[line.type]
        )
        marketBookDataSet.updateSelectedLine(item, isNeedAddToCoupon)
        view.toggleSelectedLineOdd(item, isNeedAddToCoupon)
        betsInCouponPresenter.saveOrRemoveBetWithDelay(
            BetsInCouponPresenter.SaveOrRemoveParams(bet, BetsInCouponPresenter.NavigationFrom.EVENT_DETAILED, isNeedAddToCoupon)
        )
        betsInCouponPresenter.saveOrRemoveKoefs(
            BetsInCouponPresenter.SaveOrRemoveKoefs(event.id, BetsInCouponPresenter.NavigationFrom.EVENT_DETAILED, isNeedAddToCoupon)
        )
    }

    fun sendOnKoefClickAnalytics(item: MarketBookLineItem.Btn, oddNumber: Int, tabId: Int?, isInCoupon: Boolean) {
        if (!isInCoupon) return
        val stat = dataLineStat
        AnalyticsUtils.sendMyTrackerEvent(
            "Line_odd_click",
            mapOf(
                "champ" to stat.champ,
                "sport" to stat.sport,
                "state" to stat.state,
                "market" to item.line.type.toString(),
                "outcome" to oddNumber.toString(),
                "tab" to (tabId?.toString() ?: ""),
                "source" to navigateFrom.value
            )
        )
    }

    fun selectItem(item: MarketBookLineItem.Btn?) {
        item ?: return
        marketBookDataSet.updateSelectedLine(item, true)
    }

    fun unselectItem(item: MarketBookLineItem.Btn?) {
        item ?: return
        marketBookDataSet.updateSelectedLine(item, false)
    }
    //endregion

    //region model

    private fun Event.toViewModel(data: AdditionalData): EventViewModel {
        val country = data.countries[countryId]
        return EventViewModel(
            id = id,
            isBlocked = isBlocked,
            sportId = sportId,
            radarId = radarId,
            firstTeam = firstPlayer,
            secondTeam = secondPlayer,
            date = DateTimeController.parseLocal(startDate),
            time = time,
            score = scoreByPlayers,
            rawScore = score,
            extendedScores = extendedScores,
            podacha = podacha,
            statistics = statistics,
            isLive = isLive,
            noExpress = noExpress,
            setScore = setScore,
            championshipId = championshipId,
            tourTitles = champTitle.orEmpty(),
            periodLength = periodLength,
            sourceType = sourceType.toInt(),
            countryId = countryId,
            sourceId = sourceId,
            hasVideo = isHasVideo(data.videoSources),
            ufcData = data.ufcEvents[id.toString()],
            extendedData = extendedData,
            channelsTitle = Event.parseChannelIds(channelIds),
            commentators = commentators,
            facts = facts,
            countryFlags = Pair(country?.flagX?.toInt() ?: 0, country?.flagY?.toInt() ?: 0)
        )
    }

    private fun emptyViewModel(eventId: Int, sportId: Int) = EventViewModel(
        eventId, false, sportId, 0, "", "", DateTimeController.currentUTCDateTime(), "", "" to "", "",
        emptyList<String>() to emptyList(), 0, null, false, Event.NoExpress.NO_FILTER, "", 0, "", 0, 0, 0, 0,
        false, null, "", "", "", emptyList(), 0 to 0
    )
    //endregion
}
