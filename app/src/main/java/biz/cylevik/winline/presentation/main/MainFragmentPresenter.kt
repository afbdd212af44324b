/*
 * Runs the main screen's event feed and its top-bar buttons, banners, coupon actions, onboarding
 * and deep links, and draws them through View. start() loads reference data first, and only when
 * that succeeds does it load the main or hour-filtered event list and attach the live, prematch
 * and special-data listeners. The loaders and listeners write into the shared DataMapperStore and
 * read back a full sorted SportEvent list. Those lists go through dataUpdatesBus, which batches
 * them every 500 ms, shows only the newest list of a batch and drops the whole batch if
 * needSkipData marked it. updateEvents then zips banners, special and outright items with the
 * events and passes the combined list to the view. Work mostly runs on WinSchedulers.io, with
 * results moved to the Android main thread before view calls.
 */
package biz.cylevik.winline.presentation.main

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.data.facts.EventFactsRepository
import biz.cylevik.winline.data.favorite_team.FavouriteTeamOnBoardingRepository
import biz.cylevik.winline.data.favorite_team.MyTeamsEventsRepository
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.file.FileVersionRepository
import biz.cylevik.winline.data.freebet.FreeBetRepository
import biz.cylevik.winline.data.loyalty.LoyaltyRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.multipliers.MultipliersRepository
import biz.cylevik.winline.data.national_team.MyNationalTeamRepository
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.special.SpecialRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.video.VideoRepository
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.cashback.GetUnviewedCashbackAccruals
import biz.cylevik.winline.domain.cashback.IsNeedShowCashBackBanner
import biz.cylevik.winline.domain.cashback.SetCashBackToastIsShown
import biz.cylevik.winline.domain.cashback.up.IsNeedShowCashBackUpToast
import biz.cylevik.winline.domain.daily_free_bet.DailyFreeBetInteractor
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.events.usecases.GetAllBetsOutrightItem
import biz.cylevik.winline.domain.events.usecases.GetChampionshipByChampId
import biz.cylevik.winline.domain.events.usecases.GetLiveOutrightsItems
import biz.cylevik.winline.domain.events.usecases.GetOutrightMainItem
import biz.cylevik.winline.domain.events.usecases.GetPrematchWithSpecial
import biz.cylevik.winline.domain.events.usecases.LoadAllEventsSingle
import biz.cylevik.winline.domain.events.usecases.LoadEventById
import biz.cylevik.winline.domain.events.usecases.LoadFilteredEventsByHours
import biz.cylevik.winline.domain.events.usecases.LoadMainEvents
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.domain.freebet.GetFreeBets
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.filter.list.filter.utils.DataMapperStore
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.Koin
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import biz.cylevik.winline.data.favorite_team.FavouriteTeamOnBoardingHelper
import biz.cylevik.winline.domain.custom.ScreenFrom
import biz.cylevik.winline.presentation.filter.list.filter.DarlingTeamHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function7
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit
import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import biz.cylevik.winline.domain.custom.MainButton
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import java.util.LinkedList
import biz.cylevik.base.Optional
import biz.cylevik.winline.R
import biz.cylevik.winline.data.main.MainDataStore
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.presentation.utils.DateTimeController
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlin.math.abs
import biz.cylevik.winline.data.events.live.MainEventsDataHelper
import biz.cylevik.winline.domain.events.live.LiveEvent
import biz.cylevik.winline.domain.toModel
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.base.Timber
import biz.cylevik.winline.domain.favourite.EventFavouriteStatusChecker
import biz.cylevik.winline.data.network.responses.special.SpecialMainData
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.custom.SportEventVisibilityData
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter.NavigationFrom
import biz.cylevik.winline.presentation.filter.list.filter.data.MainOutrightItem
import biz.cylevik.winline.presentation.main.delegates.events.MainOutrightDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainPrematchOutrightDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainYesNoOutrightDelegate
import biz.cylevik.winline.data.loyalty.NotificationType
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.utils.analytics.BetAnalyticsHelper
import io.reactivex.rxjava3.functions.BiFunction
import android.content.res.Resources
import android.util.SparseArray
import androidx.annotation.StringRes
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.national_team.NationalTeamUserStatusResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.data.ui_settings.BannerResponse
import biz.cylevik.winline.data.video.VideoSource
import biz.cylevik.winline.domain.custom.StoryButton
import biz.cylevik.winline.domain.favourite.FavoritedData
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.favourite_team.FavouriteTeamFragment
import biz.cylevik.winline.presentation.filter.list.filter.delegates.outright.OutrightFilteredEventDelegate
import biz.cylevik.winline.presentation.lending.LendingFragment
import biz.cylevik.winline.presentation.tournaments.popup.TournamentPopupData
import biz.cylevik.winline.presentation.utils.analytics.CustomTournamentSourceScreen
import io.reactivex.rxjava3.functions.Function3

// Presenter of the main screen; collaborators not passed in are resolved from the Koin root scope.
class MainFragmentPresenter(
    koin: Koin,
    private val loadMainEvents: LoadMainEvents = koin.get(),
    private val getPrematchWithSpecial: GetPrematchWithSpecial = koin.get(),
    private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived = koin.get(),
    private val listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived = koin.get(),
    private val authRepository: AuthRepository = koin.get(),
    private val loadFavoritedData: LoadFavoritedData = koin.get(),
    internal val changeEventFavouritedStatus: ChangeEventFavouritedStatus = koin.get(),
    private val loadFreebets: GetFreeBets = koin.get(),
    private val getExtendedProfile: GetExtendedProfile = koin.get(),
    private val getUnViewedCashBackAccruals: GetUnviewedCashbackAccruals = koin.get(),
    private val isNeedShowCashBackBanner: IsNeedShowCashBackBanner = koin.get(),
    private val isNeedShowCashBackUpToast: IsNeedShowCashBackUpToast = koin.get(),
    private val setCashBackToastIsShown: SetCashBackToastIsShown = koin.get(),
    private val loadFilteredEventsByHours: LoadFilteredEventsByHours = koin.get(),
    private val getOutrightMainItem: GetOutrightMainItem = koin.get(),
    private val getAllBetsOutrightItem: GetAllBetsOutrightItem = koin.get(),
    private val getLiveOutrightsItems: GetLiveOutrightsItems = koin.get(),
    private val loadEventById: LoadEventById = koin.get(),
    private val menuRepository: MenuRepository = koin.get(),

    private val freeBetRepository: FreeBetRepository = koin.get(),

    private val specialRepository: SpecialRepository = koin.get(),

    private val videoRepository: VideoRepository = koin.get(),
    private val x5Repository: X5Repository = koin.get(),
    private val multipliersRepository: MultipliersRepository = koin.get(),
    internal val profileRepository: ProfileRepository = koin.get(),
    private val cashBackRepository: CashBackRepository = koin.get(),
    private val favouriteTeamOnBoardingRepository: FavouriteTeamOnBoardingRepository = koin.get(),
    internal val myTeamsEventsRepository: MyTeamsEventsRepository = koin.get(),
    private val loadAllEvents: LoadAllEventsSingle = koin.get(),
    private val getChampionshipByChampId: GetChampionshipByChampId = koin.get(),
    internal val favoriteRepository: FavouriteRepository = koin.get(),
    internal val appRepository: AppRepository = koin.get(),
    private val fileVersionRepository: FileVersionRepository = koin.get(),
    internal val uiSettingsRepository: UiSettingsRepository = koin.get(),
    private val loyaltyRepository: LoyaltyRepository = koin.get(),
    private val myNationalTeamRepository: MyNationalTeamRepository = koin.get(),
    internal val dailyFreeBetInteractor: DailyFreeBetInteractor = koin.get(),
    internal val eventFactsRepository: EventFactsRepository = koin.get(),
    private val betsInCouponPresenter: BetsInCouponPresenter,
    internal val view: View,
) : DisposablesPresenter() {
    companion object {
        const val ANALYTICS_PREFIX = "MAIN"
        const val FAVORITE_TEAM_BUTTON_ID = 103
        const val FAVTEAM_NO_TEAM = "noteam"
    }

    // Reference data for mapping raw events. loadAdditionalData builds it in one zip, and the
    // mappers and update listeners read it. favoritedData is a var because reloadFavorites swaps
    // in fresh favourites without reloading the rest.
    class AdditionalData(
        val countries: Map<Int, CountryResponse>,
        val markets: Map<Int, MarketResponse>,
        val sports: Map<Int, SportResponse>,
        var favoritedData: FavoritedData,
        val videoSources: SparseArray<VideoSource>,
        val profile: Profile?,
        val favoriteTeamParams: FavoriteTeamParams
    )

    // Assigned only in the success handler of loadAdditionalData. Because it is lateinit, any read
    // before that throws UninitializedPropertyAccessException, and each read sees whatever the
    // last successful load stored.
    internal lateinit var additionalData: AdditionalData
    // null selects the unfiltered main feed in onFilterUpdate. A number is the hour window for
    // LoadFilteredEventsByHours, and it is also passed to the prematch, outright and live-outright
    // queries so those items follow the same filter.
    internal var filteredHours: Int? = null
    // Snapshot of isLoggedIn that saveCurrentAuthStatus writes and checkCurrentAuthStatusIsUpdated
    // compares, so a login or logout between the two calls can be detected.
    private var hiddenAuthStatus = false
    // Set from isAuth in loadAdditionalData and from the presence of a short profile in
    // processAuthStatusChanged. It controls the registration banner, the tournament popup and
    // which favourite-team params are requested for the buttons.
    internal var isLoggedIn: Boolean = false
    // Size of the last main-events emission. While it is 0, the next emission attaches the coupon,
    // live, prematch and special listeners. start() resets it so each start attaches them again.
    private var lastCountEvents: Int = 0
    // Short profile. It is null when logged out or before loading, and the VIP checks,
    // favourite-team logic, darling-team detection and analytics then fall back to their defaults.
    private var profile: Profile? = null
    // Declared as Nothing?, so it can only hold null. That null is what the live update accessors
    // receive as their sport argument.
    private var sportId: Nothing? = null

    // Written by loadMainButtons: true when the favourite-team params were null or a mock. While
    // true, each favourite-team params load triggers another top-bar button load.
    internal var wasEmptyFavouriteTeamParams: Boolean = false

    // Ids of events that have been mapped. Line updates from the live and prematch listeners are
    // kept only for ids in this set. The set is cleared on every full reload and on stop.
    private val eventIds = mutableSetOf<Int>()

    // Carries ReceivedUpdateData from sendDataToView and needSkipData into the 500 ms buffer that
    // initBehaviourSubjectDataUpdates subscribes to.
    private val dataUpdatesBus = RxBus<Any>()

    // Shared model of events, lines, coupon selections and multipliers. Loads, live updates and
    // user actions all mutate it, and every redraw reads it back through
    // toEventsList(...).sorted().
    internal val dataMapperStore = DataMapperStore()

    // Holds the live, prematch and special-data listeners. Both load paths clear it before
    // loading, so the listeners never run twice against one store.
    private val updateListenersDisposable: CompositeDisposable = CompositeDisposable()
    // Holds the in-flight initial load. Clearing it at the start of each load drops a slower
    // earlier request, so its result cannot land in the new store.
    private val eventsLoadDisposable: CompositeDisposable = CompositeDisposable()
    // Holds the single buffer subscription on dataUpdatesBus. initBehaviourSubjectDataUpdates
    // clears it and subscribes again on every load.
    private val updateBufferDisposable: CompositeDisposable = CompositeDisposable()

    // Starts true on every new presenter instance; the value is not kept across instances.
    private var firstShowFavouriteTeamOnBoarding = true

    // When false, hasGridVideo is false for every mapped event, whatever its video sources say.
    // isBayesVideoOn below works the same way for Bayes video.
    internal var isGridVideoOn = false
    internal var lastEventIdForFact = 0
    internal var isBayesVideoOn = false

    // Screen contract the presenter drives. Most calls arrive after observeOn(mainThread), but
    // getResources is called while the button chain has not yet switched threads.
    interface View : DisposablesPresenter.BaseView {
        fun openEventScreen(event: SportEvent, navigateFrom: EventDetailedFragment.NavigateFrom, fromBanner : Boolean)

        /**
         * adapterPosition is the adapter position of the updated event. needAnimation controls whether
         * the change animates.
         */
        fun setUpdatedFavouriteData(
            updatedEvent: SportEvent,
            adapterPosition: Int,
            needAnimation: Boolean
        )

        fun hideIdentifyBanner()
        fun reload()

        fun updateNoEventsFound(event: Boolean)
        /**
         * Checked first by showTournamentPopup. A false result stops it before any settings
         * request.
         */
        fun canShowTournamentPopup(): Boolean
        fun showTournamentPopup(data: TournamentPopupData)
        fun hideEventsFilterProgress()
        fun showEventsFilterProgress()
        fun updateEvents(events: List<Any>)
        fun openLendingScreen(tourId: Int, from: LendingFragment.Source)
        fun showReloadDailyBonus()
        fun updateTopLevelChampionships(events: List<MainButton>)
        fun openChampionshipEvents(championshipId: Int, countryId: Int?)
        fun setCallbackForStories(storyButtons: List<MainButton>)
        fun isNeedSetupStory(storyButton: StoryButton): Boolean
        fun openCustomScreen(customId: Int, isNeedFromBanner: Boolean, isCustomVideo: Boolean)
        fun getString(@StringRes resId: Int, vararg formatArgs: Any): String
        fun removeSelectionFromOutright(outrightId: Int)
        fun clearEvents()
        /**
         * Called when BetsInCouponPresenter reports a bet added or removed elsewhere, after the
         * store selection has already been updated.
         */
        fun selectedLineOddChanged(
            betInCoupon: BetInCoupon,
            isInCoupon: Boolean
        )

        /**
         * adapterPosition is the adapter position of the event whose line was toggled.
         */
        fun toggleSelectedLineOdd(event: SportEvent, line: LineWithMarket?, adapterPosition: Int)
        /**
         * position and addToFavorite are the adapter position and the favourite state that failed
         * for lack of authorisation in changeEventFavoriteStatus.
         */
        fun openAuthScreenByAuthError(event: SportEvent, position: Int, addToFavorite: Boolean)
        fun showRegistrationBanner()
        fun hideRegistrationBanner()
        fun maxBetsInCouponExceed()
        fun openRatRacing(page: Int)
        fun showX50Tour(tour: X5Tour)
        fun showIdentification(identificationType: Int, needSendIdentifySignal: Boolean)
        fun showIdentifyBanner()
        fun processWpRegistration(isFomBanner: Boolean)
        fun toggleSelectedLineOutright(
            outright: MainOutrightDelegate.Item,
            position: Int,
            isInCoupon: Boolean
        )

        fun toggleSelectedLineOutrightPrematch(
            outright: MainPrematchOutrightDelegate.Item,
            line: SpecialMainData.Line,
            adapterPosition: Int
        )

        fun openCyberCS(isFromBanner: Boolean)
        fun openCyberDota2(isFromBanner: Boolean)
        fun openCyberLive(isFromBanner: Boolean)
        fun showCashBackBanner(percent: Int)
        fun openPromotions(tabId : Int)
        /**
         * Used by filterFavouriteTeamMainButtons to format the team-logo URL. That runs inside the
         * map of loadMainButtons, before observeOn(mainThread).
         */
        fun getResources(): Resources
        fun openVipBonusClub()
        fun showFillFioBanner()
        fun hideFillFioBanner()
        fun openSportGames(deeplink: String)
        fun showFreebetsTutorialBanner(minSumUsedFreeBets: Double)
        fun hideFreebetsTutorialBanner()
        fun openFavouriteTeamScreen(fromTabSource: FavouriteTeamFragment.TabSource, source: String)
        fun showFirstChoiceNationalTeamPopup()
        fun openFavouriteTeamOnBoarding()
        fun openFavoritesOnBoarding()
        fun showFavoritesOnBoardingIfNeed()
        fun openTournamentsMain(tournamentId: Int?, from: CustomTournamentSourceScreen, topLevelId: Int?)
        fun showCashBackUpToast(title: String, text: String)
        fun showIdentificationFromDeeplink()
        fun openBalance()
    }

    // Sets up everything for one visible session. Most steps start asynchronous work in parallel,
    // and loading events waits for the success of loadAdditionalData.
    override fun start() {
        super.start()
        // Resetting to 0 means the first main-events result of this session attaches the coupon,
        // live, prematch and special listeners again.
        lastCountEvents = 0
        dataMapperStore.clear()

        startListeningBetsInCouponRemoved()
        listeningFreebetActionUpdates()
        listeningMatchDayUpdate()

        // The call chain continues through getTopLevelButtons, listeningMainButtonsUpdate and
        // onFilterUpdate, so the event list and the buttons both depend on this load succeeding.
        loadAdditionalData()

        loadBonuses()
        loadFreebetsTotalSum()
        getIdentifyVisibility()
        listeningIdentifyVisibility()

        showCashBackBannerIfNeed()
        showCashBackUpToastIfNeed()

        observeCanShowFavouriteTeamOnBoarding()
        listeningFavouriteTeamParamsUpdated()

        showTournamentPopup()

        showReloadDailyBonus()

        showFirstChoiceNationalTeamPopupIfNeeded()
    }

    // super.stop() handles the base presenter. The three composites are owned here and cleared
    // here. clear() rather than dispose() leaves them usable for the next start().
    override fun stop() {
        super.stop()
        // Dropping the ids and the store means the next start maps everything again, and no stale
        // line filter or selection survives.
        eventIds.clear()
        dataMapperStore.clear()

        updateListenersDisposable.clear()
        eventsLoadDisposable.clear()
        updateBufferDisposable.clear()
    }

    // Fetches the extended profile and, in sequence, the free bets. Only the profile reaches
    // processIdentifyVisibility. If either request fails, the banners are not updated and the
    // stack trace is printed.
    private fun getIdentifyVisibility() {
        disposables += getExtendedProfile
                .execute()
                .flatMap { profile ->
                    loadFreebets
                            .execute()
                            .map { IdentifyVisibilityResult(profile) }
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result ->
                            processIdentifyVisibility(result)
                        },
                        { it.printStackTrace() }
                )
    }

    // Carries the extended profile from the identify flows to processIdentifyVisibility.
    class IdentifyVisibilityResult(
            val profile: ExtendedProfile
    )

    // Returns 0 when there is no short profile, for example when logged out or before
    // loadAdditionalData finishes.
    fun getVipBonusLevel() = profile?.vipLevel ?: 0

    // Each match-day settings change rebuilds the list from the store with the current Euro match
    // day. The list goes directly to updateEvents, not through the 500 ms buffer.
    private fun listeningMatchDayUpdate() {
        disposables += uiSettingsRepository
                .listeningMatchDaysUpdate()
                .subscribeOn(WinSchedulers.io)
                .map {
                    // Runs on io and reads additionalData, so an emission is only mapped correctly
                    // after loadAdditionalData has succeeded.
                    dataMapperStore
                            .toEventsList(
                                    additionalData.favoritedData,
                                    additionalData.videoSources,
                                    DataMapperStore.DataMapperSourceScreen.MAIN,
                                    profile,
                                    additionalData.favoriteTeamParams,
                                    isBayesVideoOn = isBayesVideoOn,
                                    isGridVideoOn = isGridVideoOn,
                                    customMatchDay = uiSettingsRepository.getMatchDayEuro()
                            )
                            .sorted()

                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            updateEvents(it)
                        },
                        { it.printStackTrace() }
                )
    }

    // Merges sport events with banners, special, outright and all-bets outright items from one
    // seven-way zip, and sends the combined list to view.updateEvents.
    private fun updateEvents(events: List<SportEvent>) {
        val isCalledFromRloadFavorites = events.isNotEmpty()

        // Returns at once on an empty list. An empty store from loadBonuses or any empty snapshot
        // therefore leaves the current screen untouched.
        if (!isCalledFromRloadFavorites) return

        // Position in the loaded list where the given events are inserted
        val eventsPosition = Ref.IntRef()

        // Copy of the incoming events. UpdateEventsMap inserts it later, after the zip completes.
        val allSportEvents = mutableListOf<SportEvent>().apply { addAll(events) }

        // Built from additionalData, filteredHours and the coupon's loadedBets as they are at call
        // time. A later change to any of them shows only on the next updateEvents.
        val prematchWithSpecialParams = GetPrematchWithSpecial.Params(
            countries = additionalData.countries,
            markets = additionalData.markets,
            sports = additionalData.sports,
            favoritedData = additionalData.favoritedData,
            videoSources = additionalData.videoSources,
            customScreenResponse = null,
            selectedChapterResponse = null,
            filteredHours = filteredHours,
            isCustom = false,
            loadedBets = betsInCouponPresenter.loadedBets,
            isCyberMain = false,
            isBayesVideoOn = isBayesVideoOn,
            isGridVideoOn = isGridVideoOn,
            screen = ScreenFrom.MAIN,
            getAll = false,
        )

        val outrightItemParams = GetOutrightMainItem.Params(
            markets = additionalData.markets,
            sports = additionalData.sports,
            countries = additionalData.countries,
            customs = null,
            rule = null,
            filteredHours = filteredHours,
            loadedBets = betsInCouponPresenter.loadedBets,
            getAll = false,
        )

        val betsOutrightItemParams = GetAllBetsOutrightItem.Params(
            customScreenResponse = null,
            rule = null,
            filteredHours = filteredHours,
            getAll = false,
        )

        // Nothing is shown until all seven sources succeed. A failure in any one goes to
        // UpdateEventsError, which ignores it, so the previous list stays on screen.
        plusAssign(
            disposables = disposables,
            disposable = Single.zip(
                uiSettingsRepository.getBanners(profile?.isVipClient() ?: true),
                getPrematchWithSpecial.execute(prematchWithSpecialParams),
                getOutrightMainItem.execute(outrightItemParams),
                getAllBetsOutrightItem.execute(betsOutrightItemParams),
                appRepository.getAppSettings(),
                myNationalTeamRepository.getUserStatus(),
                dailyFreeBetInteractor.isDailyFreeBetAvailable(),
                UpdateEventsZip
            )
                .subscribeOn(WinSchedulers.io)
                .flatMap(UpdateEventsFlatMap(eventsPosition))
                .map(UpdateEventsMap(allSportEvents, eventsPosition))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<List<Any>> {
                    override fun accept(result: List<Any>) {
                        view.updateEvents(result)
                    }
                }, UpdateEventsError)
        )
    }

    // Packs the seven zip results into UpdateEventsZipResult in argument order. The order of the
    // Single.zip sources in updateEvents must match these parameters.
    private object UpdateEventsZip : Function7<
        List<Any>,
        List<Any>,
        List<Any>,
        Any,
        Any,
        Any,
        Boolean,
        UpdateEventsZipResult
        > {
        @Throws(Exception::class)
        override fun apply(
            banners: List<Any>,
            events: List<Any>,
            outrightEvents: List<Any>,
            allBetsOutrightEvents: Any,
            appSettings: Any,
            userStatus: Any,
            isDailyFreeBetAvailable: Boolean,
        ): UpdateEventsZipResult {
            return UpdateEventsZipResult(
                banners = banners,
                events = events,
                outrightEvents = outrightEvents,
                allBetsOutrightEvent = allBetsOutrightEvents,
                appSettings = appSettings,
                userStatus = userStatus,
                isDailyFreeBetAvailable = isDailyFreeBetAvailable)
        }
    }

    private class UpdateEventsZipResult(
        val banners: List<Any>,
        val events: List<Any>,
        val outrightEvents: List<Any>,
        val allBetsOutrightEvent: Any,
        val appSettings: Any,
        val userStatus: Any,
        val isDailyFreeBetAvailable: Boolean,
    )

    // Builds the list as banners, then prematch or special items, then outrights, and records in
    // eventsPosition where the sport events must go. It returns Single.just, so the step stays
    // synchronous.
    private class UpdateEventsFlatMap(
        private val eventsPosition: Ref.IntRef
    ) : Function<UpdateEventsZipResult, SingleSource<List<Any>>> {
        override fun apply(
            result: UpdateEventsZipResult
        ): SingleSource<List<Any>> {
            // The shared eventsPosition is written here and read in UpdateEventsMap. Both steps
            // run in order within one chain, so the index is always set before it is read.
            val list = mutableListOf<Any>()
            list.addAll(result.banners)
            list.addAll(result.events)
            // Example: 2 banners and 3 prematch items give eventsPosition 5. Adding 4 outrights
            // makes a list of 9, and the sport events are later inserted at index 5, between the
            // prematch items and the outrights.
            eventsPosition.element = list.size
            list.addAll(result.outrightEvents)
            return Single.just(list)
        }
    }

    // Second half of the split from UpdateEventsFlatMap. It places the sport events at the
    // recorded index.
    private class UpdateEventsMap(
        private val allEvents: List<SportEvent>,
        private val eventsPosition: Ref.IntRef
    ) : Function<List<Any>, List<Any>> {

        override fun apply(result: List<Any>): List<Any> {
            // toMutableList copies, so the list produced by UpdateEventsFlatMap is not changed in
            // place.
            val list = result.toMutableList()
            list.addAll(eventsPosition.element, allEvents)
            return list
        }
    }

    // Discards the error without logging. A failed updateEvents leaves no trace beyond the stale
    // list.
    private object UpdateEventsError : Consumer<Throwable> {
        override fun accept(t: Throwable) = Unit
    }

    // Same profile-then-free-bets sequence as getIdentifyVisibility, repeated on every
    // extended-profile change. flatMapSingle does not cancel an earlier request, and the first
    // error ends the listening with no log.
    private fun listeningIdentifyVisibility() {
        plusAssign(
            disposables,
            profileRepository
                .listeningExtendedProfileChanges()
                .flatMapSingle { profile -> loadFreebets.execute().map {
                    IdentifyVisibilityResult(profile)
                }}
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ processIdentifyVisibility(it) }, ListeningIdentifyVisibilityError))
    }

    // Hides both banners first and then shows at most one. A needed FIO wins even for an
    // identified profile. The identify banner appears only when no FIO is needed and the profile
    // is not identified.
    private fun processIdentifyVisibility(result: IdentifyVisibilityResult) = view.run {
        hideFillFioBanner()
        hideIdentifyBanner()

        if (result.profile.needRequestFio) {
            showFillFioBanner()
        } else if (!result.profile.isIdentified()) {
            showIdentifyBanner()
        }
    }

    // Forwards the profile state and the needRequestFio flag to the view. A failed profile load is
    // ignored, so the tap does nothing.
    fun openIdentification() = plusAssign(
        disposables,
        getExtendedProfile.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { profile -> view.showIdentification(profile.state, profile.needRequestFio) },
                OpenIdentificationError
            )
    )

    private object OpenIdentificationError : Consumer<Throwable> {
        override fun accept(t: Throwable) = Unit
    }

    private object ListeningIdentifyVisibilityError : Consumer<Throwable> {
        override fun accept(t: Throwable) = Unit
    }

    // No schedulers are set, so the handler runs on whatever thread FavouriteTeamOnBoardingHelper
    // emits on. true checks the team onboarding, and false goes directly to the favourites
    // onboarding.
    private fun observeCanShowFavouriteTeamOnBoarding() = plusAssign(
        disposables,
        FavouriteTeamOnBoardingHelper.observeEvents()
            .subscribe(
                { isReady ->
                    if (isReady) {
                        showFavouriteTeamOnBoardingIfNeed()
                    } else {
                        view.showFavoritesOnBoardingIfNeed()
                    }
                },
                ObserveCanShowFavouriteTeamOnBoardingError
            )
    )

    private object ObserveCanShowFavouriteTeamOnBoardingError : Consumer<Throwable> {
        override fun accept(t: Throwable) = Unit
    }

    // Falls back to the favourites onboarding when the repository says the team onboarding is not
    // needed, or when this instance has already resolved it once.
    private fun showFavouriteTeamOnBoardingIfNeed() = if (
        favouriteTeamOnBoardingRepository
            .isNeedShowOnBoarding() && firstShowFavouriteTeamOnBoarding
    ) {
        plusAssign(
            disposables,
            profileRepository
                .getExtendedProfile()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // If the profile data is null, neither onboarding starts and the flag
                        // stays true, so a later call checks again.
                        it.data?.run {
                            // Only an identified user whose favourite team id is 0 gets the team
                            // onboarding. Everyone else goes on to the favourites onboarding
                            // check.
                            if (isIdentified() && favoriteTeamId == 0) {
                                view.openFavouriteTeamOnBoarding()
                            } else {
                                view.showFavoritesOnBoardingIfNeed()
                            }
                            // Set after either branch. Once a profile is found, this presenter
                            // instance does not request the team onboarding again.
                            firstShowFavouriteTeamOnBoarding = false
                        }
                    },
                    ShowFavouriteTeamOnBoardingIfNeedError
                )
        )
    } else {
        view.showFavoritesOnBoardingIfNeed()
    }

    private object ShowFavouriteTeamOnBoardingIfNeedError : Consumer<Throwable> {
        override fun accept(t: Throwable) = Unit
    }

    private object ReloadFavoritesError: Consumer<Throwable> {
        override fun accept(t: Throwable) = Unit
    }

    // Reloads favourites, writes them into additionalData and redraws from the store. The skip
    // markers before and after drop any buffered listener lists from those 500 ms windows, so they
    // cannot redraw over the new favourite state.
    fun reloadFavorites() {
        needSkipData()
        plusAssign(
            disposables,
            loadFavoritedData.execute()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .map { favoritedData ->
                    if (::additionalData.isInitialized) {
                        // Skipped while additionalData is unset. The mapping below still reads
                        // additionalData for video sources and team params.
                        additionalData.favoritedData = favoritedData
                    }
                    // observeOn comes before map, so this rebuild of the store's list runs on the
                    // main thread.
                    dataMapperStore.toEventsList(
                        favoritedData = favoritedData,
                        videoSources = additionalData.videoSources,
                        DataMapperStore.DataMapperSourceScreen.MAIN,
                        profile = profile,
                        favoriteTeamParams = additionalData.favoriteTeamParams,
                        isBayesVideoOn = isBayesVideoOn,
                        isGridVideoOn = isGridVideoOn,
                        customMatchDay = uiSettingsRepository.getMatchDayEuro(),
                    ).sorted()
                }
                .subscribe({ events ->
                    needSkipData()
                    updateEvents(events)
                }, ReloadFavoritesError)
        )
    }

    // Sends "Tap_daymatch" with "FT" true when either team is the user's favourite team or the
    // last entry of the national-team lists. Missing profile values fall back to an empty string
    // or 0.
    fun sendMyTrackerDayMatch(event: SportEvent) {

        val darlingTeam = DarlingTeamHelper.getDarlingTeam(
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

        AnalyticsUtils.sendGlobalMyTrackerEvent(
            "Tap_daymatch",
            mapOf(
                "FT" to darlingTeam.toString(),
                "daymatch_place" to "main"
            )
        )
    }

    // If the coupon presenter has already loaded its bets, they are merged into the store now.
    // Otherwise every LoadedBetsToCoupon event on its bus triggers the merge.
    private fun loadBetsInCoupon() {
        if (betsInCouponPresenter.isBetsLoaded) {
            addBetsToDataMapperStore()
        } else {
            plusAssign(
                disposables,
                betsInCouponPresenter
                    .rxBus
                    .observeEvents(BetsInCouponPresenter.LoadedBetsToCoupon::class.java)
                    .subscribeOn(WinSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        addBetsToDataMapperStore()
                    }
            )
        }
    }

    // Every change in the free-bet total re-runs loadFreebetsTotalSum, which switches to the main
    // thread itself before touching the view.
    private fun listeningFreebetActionUpdates() = plusAssign(
            disposables,
            freeBetRepository.listeningFreeBetsTotalCountChanges()
                .subscribeOn(WinSchedulers.io)
                .subscribe { loadFreebetsTotalSum() }
        )

    // Bus payload: either a full sorted list to draw, or, with needSkipData true and an empty
    // list, a marker that cancels its whole batch.
    private class ReceivedUpdateData(
            val items: List<SportEvent>,
            val needSkipData: Boolean = false
    )

    // Marks the coupon's bets as selected in the store, rebuilds the list and redraws it.
    // fromCallable runs on io, so the store is written off the main thread.
    private fun addBetsToDataMapperStore() {
        val betsInCouponPresenter = betsInCouponPresenter
        val disposables = disposables
        val presenter = this
        var disposable = Single.fromCallable {
            // addBets must come before toEventsList so that the rebuilt list already carries the
            // coupon selections.
            presenter.dataMapperStore.addBets(betsInCouponPresenter.loadedBets)
            presenter.dataMapperStore.toEventsList(
                    presenter.additionalData.favoritedData,
                    presenter.additionalData.videoSources,
                    DataMapperStore.DataMapperSourceScreen.MAIN,
                    profile,
                    presenter.additionalData.favoriteTeamParams,
                    isBayesVideoOn = isBayesVideoOn,
                    isGridVideoOn = isGridVideoOn,
                    customMatchDay = uiSettingsRepository.getMatchDayEuro()
                )
                .sorted()
        }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list: List<SportEvent> -> updateEvents(list) }, { it.printStackTrace() })
        disposables.plusAssign(disposable)
    }

    // Keeps the store and the odds on screen in step with coupon changes made elsewhere, for
    // example removal from the coupon screen. Other Result kinds are ignored.
    private fun startListeningBetsInCouponRemoved() {
        val betsInCouponPresenter = betsInCouponPresenter
        val disposables = disposables
        var disposable = betsInCouponPresenter.rxBus
            .observeEvents(BetsInCouponPresenter.Result::class.java)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // HasBeenRemoved clears the selection and HasBeenAdded sets it. Each updates the
                // store first and then the view, so the next rebuild agrees with what is shown.
                if (it is BetsInCouponPresenter.Result.HasBeenRemoved) {
                    dataMapperStore.setSelected(it.bet, false)
                    view.selectedLineOddChanged(it.bet, false)
                } else if (it is BetsInCouponPresenter.Result.HasBeenAdded) {
                    dataMapperStore.setSelected(it.bet, true)
                    view.selectedLineOddChanged(it.bet, true)
                }
            }, { processError(it) })
        disposables.plusAssign(disposable)
    }

    // Example: if three snapshots arrive within one 500 ms window, only the third is drawn. If a
    // needSkipData marker lands in the same window, none are drawn. Quiet windows produce an empty
    // batch, lastOrNull is null and nothing happens.
    private fun initBehaviourSubjectDataUpdates() {
        // Clearing first leaves exactly one buffer subscription per load, so a snapshot is not
        // drawn twice.
        updateBufferDisposable.clear()
        val updateBufferDisposable = updateBufferDisposable
        // Updates are collected in batches; a batch with a skip marker is dropped,
        // otherwise only its latest update is shown.
        val disposable = dataUpdatesBus.observeEvents(ReceivedUpdateData::class.java)
            .buffer(500, TimeUnit.MILLISECONDS)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val needSkip = it.any { it.needSkipData }
                    if (!needSkip)
                        // Also skipped once the presenter is stopped, because the buffer can still
                        // deliver a batch collected just before stop().
                        it.lastOrNull()?.items?.let { if (!isStopped) updateEvents(it) }
                },
                { it.printStackTrace() }
            )
        updateBufferDisposable.plusAssign(disposable)
    }

    // Stores the multipliers even if no events are loaded yet. An empty store then yields an empty
    // list, which updateEvents ignores, and the later event mapping picks the multipliers up from
    // the store.
    private fun loadBonuses() {
        val disposables = disposables
        var disposable = multipliersRepository.loadMultipliers()
            .subscribeOn(WinSchedulers.io)
            .map {
                dataMapperStore.setMultipliers(it)
                return@map if (dataMapperStore.isEmpty()) emptyList() else {
                    dataMapperStore.toEventsList(
                        additionalData.favoritedData,
                        additionalData.videoSources,
                        DataMapperStore.DataMapperSourceScreen.MAIN,
                        profile,
                        additionalData.favoriteTeamParams,
                        isBayesVideoOn = isBayesVideoOn,
                        isGridVideoOn = isGridVideoOn,
                        customMatchDay = uiSettingsRepository.getMatchDayEuro()
                    ).sorted()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updateEvents(it) }, { it.printStackTrace() })
        disposables.plusAssign(disposable)
    }

    // Reloads the top-bar buttons when favourite-team params finish loading, but only if the last
    // button load saw empty or mock params. This lets the favourite-team button appear once real
    // params exist.
    private fun listeningFavouriteTeamParamsUpdated() {
        val disposables = disposables
        var disposable = profileRepository
            .listeningFavouriteTeamParamsLoaded()
            .subscribeOn(WinSchedulers.io)
            .subscribe({
                if (wasEmptyFavouriteTeamParams)
                    getTopLevelButtons()
            }, { it.printStackTrace() })
        disposables.plusAssign(disposable)
    }

    // Loads the reference data in one seven-way zip after isAuth. If any part fails,
    // additionalData stays unset, the error is only logged and no events load.
    private fun loadAdditionalData() {
        val disposables = disposables
        var disposable = authRepository
            .isAuth()
            .subscribeOn(WinSchedulers.io)
            .flatMap {
                // Set before the zip, because getFavoriteTeamsParams takes the same auth flag.
                isLoggedIn = it
                Single.zip(
                    menuRepository.loadCountries(),
                    menuRepository.loadMarkets(),
                    menuRepository.loadSports(),
                    loadFavoritedData.execute(),
                    videoRepository.loadVideoSources(),
                    profileRepository.getShortProfile(),
                    profileRepository.getFavoriteTeamsParams(it)
                ) { countries, markets, sports, favoritedData, videoSources, profile, favoriteTeamParams ->
                    AdditionalData(countries, markets, sports, favoritedData, videoSources, profile.data, favoriteTeamParams)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // additionalData and profile must be set before the calls below, because the
                // button load and the event mapping read both fields.
                additionalData = it
                profile = it.profile
                getTopLevelButtons()
                listeningMainButtonsUpdate()
                // Starts the event load with the current filter. null gives the main feed, and a
                // value kept from an earlier filter reloads that filter.
                onFilterUpdate(filteredHours)
                updateRegBannerVisibility()

            }, { processError(it) })
        disposables.plusAssign(disposable)
    }

    // Only hides the registration banner when logged in. Nothing here shows it.
    private fun updateRegBannerVisibility() {
        if (isLoggedIn) {
            view.hideRegistrationBanner()
        }
    }

    // Refreshes the short profile on an auth change. isLoggedIn is derived from whether a profile
    // came back, and view.reload() then rebuilds the screen.
    override fun processAuthStatusChanged(isAuth: Boolean) {
        val disposables = disposables
        var disposable = profileRepository.getShortProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A logged-out state gives data null, so profile becomes null too and the VIP and
                // favourite-team checks fall back to their defaults.
                isLoggedIn = it.data != null
                profile = it.data
                if (isLoggedIn) {
                    view.hideRegistrationBanner()
                    this.showCashBackBannerIfNeed()
                    this.showCashBackUpToastIfNeed()
                } else {
                    view.hideIdentifyBanner()
                    view.hideFillFioBanner()
                }
                view.reload()
            }, { processError(it) })
        disposables.plusAssign(disposable)
    }

    // Clears the list and shows progress before loading. Example: onFilterUpdate(3) keeps 3 in
    // filteredHours and loads filtered events, while onFilterUpdate(null) loads the main feed.
    fun onFilterUpdate(hours: Int?) {
        view.showEventsFilterProgress()
        view.updateNoEventsFound(false)
        view.clearEvents()
        filteredHours = hours
        if (hours == null) loadMainEvents()
        else loadEventsByFilter(hours)
    }

    // Resets listeners, buffer, store and ids before loading, so updates from the previous list
    // cannot mix into this one. Only the prematch listener is attached here.
    private fun loadEventsByFilter(hours: Int) {
        eventsLoadDisposable.clear()
        updateListenersDisposable.clear()
        initBehaviourSubjectDataUpdates()
        dataMapperStore.clear()
        eventIds.clear()
        val params = LoadFilteredEventsByHours.Params(hours)
        val eventsLoadDisposable = eventsLoadDisposable
        var disposable = loadFilteredEventsByHours.execute(params)
            .subscribeOn(WinSchedulers.io)
            .map { it.toSportEvents() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // An empty result shows the no-events state. Both branches hide the progress
                // indicator.
                if (it.isNotEmpty()) {
                    sendDataToView(it)
                    listeningNewPrematchDataReceived()
                } else view.updateNoEventsFound(true)
                view.hideEventsFilterProgress()
            }, { processError(it) })
        eventsLoadDisposable.plusAssign(disposable)
    }

    // Same reset as the filtered path, then loads the main events for the current profile. Results
    // go through the buffer like any other update.
    private fun loadMainEvents() {
        eventsLoadDisposable.clear()
        updateListenersDisposable.clear()
        initBehaviourSubjectDataUpdates()
        dataMapperStore.clear()
        eventIds.clear()

        eventsLoadDisposable += loadMainEvents.execute(LoadMainEvents.Params(profile))
            .subscribeOn(WinSchedulers.io)
            .map { it.toSportEvents() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The listeners attach here only when lastCountEvents is 0, which is the first
                    // result after start() or after an empty result.
                    if (lastCountEvents == 0) {
                        loadBetsInCoupon()
                        listeningNewLiveDataReceived()
                        listeningNewPrematchDataReceived()

                        listeningSpecialMainData()
                    }
                    // Recorded before the empty check, so an empty result leaves lastCountEvents
                    // at 0 and the next result attaches the listeners again.
                    lastCountEvents = it.size

                    // On an empty result nothing is sent and the filter progress is not hidden
                    // here.
                    if (it.isNotEmpty()) {
                        sendDataToView(it)
                        view.hideEventsFilterProgress()
                    }
                },
                {
                    processError(it)
                }
            )
    }

    // Maps raw events into the store and returns the store's whole sorted list, not only the
    // converted events. Each id is recorded in eventIds first, even for an event whose sport is
    // unknown. Such an event maps to null and is dropped.
    internal fun List<Event>.toSportEvents() = map { event ->
        eventIds.add(event.id)

        // Events whose sportId is not in additionalData.sports return null here and are removed by
        // filterNotNull below.
        additionalData.sports[event.sportId]?.let { sport ->
            val hasVideo = event.isHasVideo(additionalData.videoSources)
            val hasBayesVideo = isBayesVideoOn
                    && event.isHasBayesVideo(additionalData.videoSources)
            val hasGridVideo = isGridVideoOn
                    && event.isHasGridVideo(additionalData.videoSources)

            val outrightData = event.outrightData
            // Match-day lookup with the flags fixed to false. A non-null result, together with a
            // darling team, selects the favourite-team styling below.
            val matchDay = UiSettingsRepository.getMatchDay(
                event.id,
                false,
                null,
                false
            )

            // Compares the players with the favourite team from additionalData.profile and the
            // national team from the last entries of the current profile's lists. Missing values
            // become an empty string or 0.
            val darlingTeam = DarlingTeamHelper.getDarlingTeam(
                eventId = event.id,
                eventSportId = event.sportId,
                firstPlayer = event.firstPlayer,
                secondPlayer = event.secondPlayer,
                darlingTeam = additionalData.profile?.favoriteTeam ?: "",
                darlingSportId = additionalData.profile?.favouriteTeamSportId ?: 0,
                nationalTeam = this@MainFragmentPresenter.profile?.favoriteNationalTeamNames?.lastOrNull() ?: "",
                nationalSportId = this@MainFragmentPresenter.profile?.favoriteNationalTeamSportIds?.lastOrNull()
                    ?: 0,
                isNationalTeam = event.isEuro2024(),
            )

            // Visibility data is picked in order. A logged-in profile with a darling team on a
            // match day gets the favourite-team style. Otherwise a live outright uses sport plus
            // championship, and everything else uses the full sport, country, championship and
            // event lookup for MAIN.
            val visibilityDataForSportEvent = if (
                additionalData.profile != null &&
                darlingTeam != SportEvent.DarlingTeam.NO_DARLING_TEAM &&
                matchDay != null
            ) {
                uiSettingsRepository.getVisibilityDataForSportEvent(
                    additionalData.favoriteTeamParams, event.sportId
                )
            } else if (outrightData.isLiveOutright) {
                uiSettingsRepository.getVisibilityDataForSportEvent(
                    event.sportId, event.championshipId
                )
            } else {
                uiSettingsRepository.getVisibilityDataForSportEvent(
                    event.sportId,
                    event.countryId,
                    event.championshipId,
                    event.id,
                    ScreenFrom.MAIN
                )
            }


            // isPartnerDarlingTeam is true only for a partner profile with a darling team in an
            // event whose championship is not in the list from getChe2024ChampionshipId.
            SportEvent.create(
                event,
                sport = additionalData.sports[event.sportId]!!,
                country = additionalData.countries[event.countryId]!!,
                markets = additionalData.markets,
                lineTypeIds = LineTypeAdapter.lineTypesSet,
                hasVideo = hasVideo,
                hasBayesVideo = hasBayesVideo,
                hasGridVideo = hasGridVideo,
                isInFavorite = isFavorited(event.id, event.championshipId),
                championshipSort = event.championshipSort,
                tourTitle = CouponHelper.getTourTitle(event, additionalData.countries),
                champTitle = event.champTitle,
                matchDay = matchDay,
                extendedData = event.extendedData,
                visibilityData = visibilityDataForSportEvent,
                channelTitle = Event.parseChannelIds(event.channelIds),
                isPartnerDarlingTeam = this@MainFragmentPresenter.profile?.isPartner ?: false
                        && darlingTeam != SportEvent.DarlingTeam.NO_DARLING_TEAM
                        && AppRepository.getChe2024ChampionshipId().find { it == event.championshipId } == null
            ).also {
                // Every mapped event goes into the store. The list returned below is rebuilt from
                // the store, so earlier events still there are included.
                dataMapperStore.addEvent(
                    it
                )
            }
        }
    }.filterNotNull().let {
        // Sorted snapshot of the whole store with the current favourites, video flags and Euro
        // match day. The listeners return the same kind of snapshot.
        dataMapperStore.toEventsList(
            favoritedData = additionalData.favoritedData,
            videoSources = additionalData.videoSources,
            sourceScreen = DataMapperStore.DataMapperSourceScreen.MAIN,
            profile = this@MainFragmentPresenter.profile,
            favoriteTeamParams = additionalData.favoriteTeamParams,
            isBayesVideoOn = isBayesVideoOn,
            isGridVideoOn = isGridVideoOn,
            customMatchDay = uiSettingsRepository.getMatchDayEuro()
        ).sorted()
    }


    // Debounced by 200 ms, so a burst of button-setting updates causes one reload.
    private fun listeningMainButtonsUpdate() {
        disposables += loadMainButtons(
            uiSettingsRepository
                .listeningMainButtonsUpdate()
                .debounce(200, TimeUnit.MILLISECONDS)
        )
    }

    /**
     * One load of the top-level buttons, through the same steps as the updates above.
     */
    private fun getTopLevelButtons() {
        // A single trigger makes the same chain run once and then complete.
        disposables += loadMainButtons(Observable.just(Unit))
    }

    /**
     * Each emission of the trigger reloads the buttons and passes the filtered list to the view.
     */
    private fun loadMainButtons(trigger: Observable<*>): Disposable {
        // These locals are shared by every emission of one trigger. Each step stores its result
        // here for the final map, instead of passing it down the chain.
        var myTeamIds = listOf<Int>()
        val mainButtons = LinkedList<MainButton>()
        var appSettings: AppSettingsResponse? = null
        var isDailyFreeBetAvailable = false

        // Each trigger emission runs the steps in sequence: buttons, my-team event ids, daily free
        // bet, app settings, extended profile, all events, then the filter.
        return trigger
            .flatMapSingle {
                uiSettingsRepository.getMainButtons(profile?.isVipClient() ?: true)
            }
            .flatMapSingle { buttons ->
                mainButtons.clear()
                mainButtons.addAll(buttons)

                // Event ids for the profile's favourite team and favourite-team sport, with an
                // empty name and 0 when logged out.
                myTeamsEventsRepository.getIdEventsMyTeam(
                    profile?.favoriteTeam ?: "",
                    additionalData.profile?.favouriteTeamSportId ?: 0
                )
            }
            .flatMapSingle { ids ->
                myTeamIds = ids

                // The result is stored in isDailyFreeBetAvailable and later decides whether daily
                // free bet story buttons stay.
                dailyFreeBetInteractor.isDailyFreeBetAvailable()
            }
            //достаем настройки для проверки загораться ли кнопке винпас или нет
            .flatMapSingle { isAvailable ->
                isDailyFreeBetAvailable = isAvailable

                appRepository.getAppSettings()
            }
            .flatMapSingle { settings ->
                appSettings = settings

                profileRepository.getExtendedProfile()
            }
            .flatMapSingle {
                // Loads all events so they can be narrowed to the favourite team's ids in the map
                // step.
                loadAllEvents.execute()
            }.map { events ->
                val filteredEvents =
                    events.filter { event -> myTeamIds.contains(event.id) }

                // Decides from the team's earliest event whether the favourite-team button should
                // show. See isNeedShowFavoriteTeamButton.
                val needToShowFavouriteTeamButton =
                    isNeedShowFavoriteTeamButton(filteredEvents)
                val favoriteTeamParams = if (profile != null) {
                    // blockingGet waits inside the map step. Without a profile, no request is made
                    // and the params are null.
                    profileRepository.getFavoriteTeamsParams(isLoggedIn).blockingGet()
                } else {
                    null
                }
                // Also set when the params are null because no profile exists.
                // listeningFavouriteTeamParamsUpdated then reloads the buttons after the next
                // params load.
                wasEmptyFavouriteTeamParams =
                    favoriteTeamParams == null || favoriteTeamParams.isMock()

                // When the settings lack the flags, the VIP club buttons are hidden and the
                // WinPass buttons are allowed.
                val isVipBcAvailable = appSettings?.general?.settings?.isVipBcAvailable ?: false
                val winPassButtonAvailable = appSettings?.isWinPassAvailable() ?: true

                filterFavouriteTeamMainButtons(
                    mainButtons,
                    favoriteTeamParams,
                    needToShowFavouriteTeamButton,
                    isVipBcAvailable,
                    winPassButtonAvailable,
                    isDailyFreeBetAvailable
                )
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The filtered result replaces the shared list, and that same list object is
                // passed to the view.
                mainButtons.clear()
                mainButtons.addAll(it)
                view.updateTopLevelChampionships(mainButtons)
            }, {
                it.printStackTrace()
            })

    }

    /**
     * Создание кнопки депозита
     */
    private fun createFreeBetDepositButton(imageUrl: String): MainButton {
        return MainButton(
            0,
            "Freebet_deposit",
            null,
            0,
            imageUrl,
            false,
            false,
            false,
            "",
            "",
            "",
            1,
            false,
            false
        )
    }

    /**
     * Вставка кнопки депозита в нужное место
     */
    private fun addFreeBetDepositButton(
        listButtons: MutableList<MainButton>,
        freeBetDepositButton: MainButton
    ) {
        // Example: if the favourite-team button is at index 0, the deposit button goes to index 1.
        // If there is no FT button (indexOfFirst gives -1) or it sits elsewhere, the deposit
        // button goes first.
        val ftButtonPosition = listButtons.indexOfFirst { button ->
            button.isFt
        }

        if (ftButtonPosition == 0) {
            listButtons.add(1, freeBetDepositButton)
        } else {
            listButtons.add(0, freeBetDepositButton)
        }
    }

    // The when picks the first matching rule per button, so the order of branches decides the
    // outcome. A Crm0 button for a non-VIP is dropped before its deeplink is checked.
    private fun filterFavouriteTeamMainButtons(
        mainButtonsResponseList: List<MainButton>?,
        favoriteTeamParams: FavoriteTeamParams?,
        isShowMyTeam: Boolean,
        isVipBcAvailable: Boolean,
        isBattlePassAvailable: Boolean,
        isDailyFreeBetAvailable: Boolean
    ): List<MainButton> {
        // кнопка голосования за любимую команду
        val voteButton = mainButtonsResponseList?.firstOrNull { button ->
            button.deeplink == "FavoriteTeam/vote" && profile?.favoriteTeamId == button.favoriteTeamId
        }

        // A null input list gives an empty list through the trailing ?: emptyList().
        return mainButtonsResponseList?.filter { button ->
            val deeplink = button.deeplink
            when {
                // Hides Crm0 buttons only for a known non-VIP. With no profile, the comparison
                // with false fails and the button falls through to later rules.
                button.isCrm0 && profile?.isVipClient() == false -> false
                // != false lets a null profile pass, so logged-out users see VIP club and Ratrace
                // buttons whenever settings enable them.
                deeplink.contains("VIP_club") || deeplink.contains("Ratrace") -> isVipBcAvailable && profile?.isVipClient() != false
                // A WinPass-flagged button follows only the WinPass setting, without the VIP check
                // the wp_ deeplinks below apply.
                button.isWinpass -> isBattlePassAvailable
                // The five wp_ deeplink rules below share one condition: WinPass is enabled and
                // the profile is not a known non-VIP.
                deeplink.contains("wp_main") -> {
                    isBattlePassAvailable && profile?.isVipClient() != false
                }
                deeplink.contains("wp_profile") -> {
                    isBattlePassAvailable && profile?.isVipClient() != false
                }
                deeplink.contains("wp_openloot") -> {
                    isBattlePassAvailable && profile?.isVipClient() != false
                }
                deeplink.contains("wp_support") -> {
                    isBattlePassAvailable && profile?.isVipClient() != false
                }
                deeplink.contains("wp_quests") -> {
                    isBattlePassAvailable && profile?.isVipClient() != false
                }
                // Kept only when the profile's favourite team matches the button's team and passes
                // the id checks inside. No profile drops it.
                deeplink.contains("FavoriteTeam/vote") -> {
                    profile?.run {
                        if (favoriteTeamId == 0 || favoriteTeamId == 49999999) {
                            //не показываем кнопку нет любимой команды и вне любимого вида спорта
                            return@filter false
                        }

                        if (favoriteTeamId != button.favoriteTeamId) {
                            // не показываем кнопку за команды что не являются любимыми
                            return@filter false
                        }
                    } ?: return@filter false
                    true
                }
                // Example: a logged-in profile with favoriteTeamId 0 always shows the button. With
                // id 12 it shows only when isShowMyTeam is true and there is no vote button for
                // team 12. Every inner branch returns true.
                button.isFt -> {
                    if (profile != null && ((isShowMyTeam && voteButton == null) || (profile?.favoriteTeamId != null && profile?.favoriteTeamId == 0))) {
                        if (profile?.favoriteTeamId != null) {
                            if (profile?.favoriteTeamId != 0) {
                                // to lk
                                // изменить в зависимости от наличия на линии
                                return@filter true

                            } else {
                                // показываем кнопку если нет любимой команды
                                return@filter true
                            }
                        } else {
                            // показываем кнопку если есть начальные события
                            return@filter true
                        }
                    } else {
                        // не показываем кнопку если нет любимой команды и вне любимого вида спорта
                        return@filter false
                    }
                }
                // Other team-bound buttons stay only when their favoriteTeamId equals the
                // profile's.
                button.favoriteTeamId != null -> {
                    if (profile?.run {
                            favoriteTeamId != null && favoriteTeamId == button.favoriteTeamId
                        } == true) {
                        // показываем кнопки любимой команды
                        return@filter true
                    } else {
                        // не показываем кнопкам что не является любимой командой
                        return@filter false
                    }
                }
                // Daily free bet story buttons follow the availability fetched in loadMainButtons.
                // Buttons matching no rule stay.
                button.isDailyFreeBetStory() -> isDailyFreeBetAvailable
                else -> true
            }
        }
            ?.map { filteredButton ->
                if (filteredButton.isFt &&
                    (profile?.favoriteTeamId == null || profile?.favoriteTeamId != 0)
                ) {
                    // The FT button gets team art when the user has a team or the id is unknown.
                    // It uses topBarImage from the params if there is one, otherwise the logo URL
                    // formatted with the team id ("-1" if none).
                    val topBarImage = favoriteTeamParams?.index?.topBarImage
                    if (topBarImage != null) {
                        filteredButton.copy(topBarImage, -1)
                    } else {
                        filteredButton.copy(
                            view.getResources().getString(
                                R.string.load_logo_favourite_team_url,
                                profile?.favoriteTeamId?.toString()
                                    ?: "-1"
                            ),
                            profile?.favoriteTeamId ?: -1
                        )
                    }
                } else {
                    filteredButton
                }
            } ?: emptyList()
    }

    // Shows the button when the team's earliest event is live, or starts or started within the
    // setting's value in hours of now, in either direction.
    private fun isNeedShowFavoriteTeamButton(listEvents: List<Event>): Boolean {
        // Without the setting with id 6 the button is not shown. Its value is multiplied by 60
        // below and compared with minutes.
        val timePromoZone = MainDataStore.settings.find { item -> item.id == 6 }?.value ?: return false

        val currentTime = LocalDateTime.now()

        // minByOrNull returns null for an empty list, and that leads to false below.
        val eventWithMinStartTime = listEvents.minByOrNull { event ->
            event.startDate
        }

        if (eventWithMinStartTime != null) {
            val localDateTime = DateTimeController.parseLocal(eventWithMinStartTime.startDate)
            // Example: value 2 and an event 90 minutes ahead gives 90 ≤ 120, so true. An event 3
            // hours ago gives 180 > 120, so false unless it is live.
            return abs(ChronoUnit.MINUTES.between(localDateTime, currentTime)) <= timePromoZone * 60 || eventWithMinStartTime.isLive
        }

        return false
    }

        // Applies each live update to the store in a fixed order: update, remove events, add
        // lines, add new events, remove lines. It then pushes a full sorted snapshot through the
        // buffer. The snapshot is built on io.
        private fun listeningNewLiveDataReceived() {
            updateListenersDisposable += listeningNewLiveDataReceived.execute()
                    .subscribeOn(WinSchedulers.io)
                    .map { updateData: LiveEvent.EndData ->
                        dataMapperStore.updateEvents(updateData.eventsUpdates(sportId))
                        dataMapperStore.removeEvents(updateData.needRemovingEvents(), true)
                        // Lines are kept only for events whose ids are already in eventIds. An
                        // event that first arrives in this same update already carries its lines
                        // (LiveDataStore builds it with them), so SportEvent.create shows them.
                        dataMapperStore.addLines(
                                updateData.linesReceived(sportId)
                                        .filter { (LineTypeAdapter.lineTypesSet.contains(it.type) || it.isLiveOutright) }
                                        .filter { eventIds.contains(it.eventId) }
                                        .map { line ->
                                            val event = dataMapperStore.findEventById(line.eventId)
                                            // -1 when the event is not in the store. The sport
                                            // lookup then yields null for toModel, and the player
                                            // names become empty.
                                            val sportId = event?.sport?.id ?: -1
                                            LineWithMarket.create(
                                                    line = line,
                                                    market = additionalData.markets[line.type]!!.toModel(
                                                            additionalData.sports[sportId],
                                                            line.param,
                                                            event?.firstPlayer ?: "",
                                                            event?.secondPlayer ?: ""
                                                    ),
                                                    sportId = sportId

                                            )
                                        }
                        )
                        // New live events join only if they are main-category events, darling-team
                        // events or match-day events. Others are skipped and their ids stay out of
                        // eventIds.
                        updateData.eventsReceived(sportId).forEach { newEvent ->
                            val darling = DarlingTeamHelper.getDarlingTeam(
                                    eventId = newEvent.id,
                                    eventSportId = newEvent.sportId,
                                    firstPlayer = newEvent.firstPlayer,
                                    secondPlayer = newEvent.secondPlayer,
                                    darlingTeam = additionalData.profile?.favoriteTeam ?: "",
                                    darlingSportId = additionalData.profile?.favouriteTeamSportId ?: 0,
                                    nationalTeam = profile?.favoriteNationalTeamNames?.lastOrNull() ?: "",
                                    nationalSportId = profile?.favoriteNationalTeamSportIds?.lastOrNull() ?: 0,
                                    isNationalTeam = newEvent.isEuro2024()
                            )
                            // This match-day lookup always passes isCyberMain = false. Euro match days
                            // come separately from getMatchDayEuro when the list is built.
                            val matchDay = UiSettingsRepository.getMatchDay(newEvent.id, false, isCyberMain = false)
                            // Here an event flagged isEuro2024 never counts as a darling team,
                            // while toSportEvents passes that flag into DarlingTeamHelper instead.
                            val isDarlingTeam = darling != SportEvent.DarlingTeam.NO_DARLING_TEAM && !newEvent.isEuro2024()
                            val isMatchDay = UiSettingsRepository.isMatchDay(newEvent.id)

                            // only main events, darling team events and match day events are added
                            if (MainEventsDataHelper.isMainEvent(newEvent.categoryId) || isDarlingTeam || isMatchDay) {
                                // Built with the same arguments as in toSportEvents, so an event
                                // that first arrives live looks the same as one from the initial
                                // load.
                                val event = SportEvent.create(
                                    event = newEvent,
                                    sport = additionalData.sports[newEvent.sportId]!!,
                                    country = additionalData.countries[newEvent.countryId]!!,
                                    markets = additionalData.markets,
                                    lineTypeIds = LineTypeAdapter.lineTypesSet,
                                    hasVideo = newEvent.isHasVideo(additionalData.videoSources),
                                    hasBayesVideo = isBayesVideoOn && newEvent.isHasBayesVideo(additionalData.videoSources),
                                    hasGridVideo = isGridVideoOn && newEvent.isHasGridVideo(additionalData.videoSources),
                                    isInFavorite = isFavorited(newEvent.id, newEvent.championshipId),
                                    champTitle = newEvent.champTitle,
                                    championshipSort = newEvent.championshipSort,
                                    tourTitle = CouponHelper.getTourTitle(
                                        newEvent,
                                        additionalData.countries
                                    ),
                                    matchDay = matchDay,
                                    visibilityData = when {
                                        (additionalData.profile != null && isDarlingTeam && matchDay != null) -> uiSettingsRepository.getVisibilityDataForSportEvent(
                                            additionalData.favoriteTeamParams, newEvent.sportId
                                        )
                                        newEvent.outrightData.isLiveOutright -> uiSettingsRepository.getVisibilityDataForSportEvent(
                                            newEvent.sportId, newEvent.championshipId
                                        )
                                        else -> uiSettingsRepository.getVisibilityDataForSportEvent(
                                            newEvent.sportId, newEvent.countryId, newEvent.championshipId, newEvent.id, ScreenFrom.MAIN
                                        )
                                    },
                                    extendedData = newEvent.extendedData,
                                    channelTitle = Event.parseChannelIds(newEvent.channelIds),
                                    isPartnerDarlingTeam = (profile?.isPartner == true && darling != SportEvent.DarlingTeam.NO_DARLING_TEAM) && !AppRepository.getChe2024ChampionshipId().contains(newEvent.championshipId)

                                )
                                // Adding the id lets line updates for this event pass the eventIds
                                // filter in later emissions.
                                eventIds.add(event.id)
                                dataMapperStore.addEvent(event)
                            }
                        }


                        // Live-outright lines are first taken out of the outright data, then all
                        // removed lines go through the regular removal.
                        dataMapperStore.removeOutrightLines(updateData.needRemovingLines().filter { removedLine -> removedLine.line.isLiveOutright })
                        dataMapperStore.removeLines(updateData.needRemovingLines())

                        // Returns the store's whole list, so each live tick redraws the full feed
                        // after buffering.
                        return@map  dataMapperStore
                                .toEventsList(
                                    favoritedData = additionalData.favoritedData,
                                    videoSources = additionalData.videoSources,
                                    sourceScreen = DataMapperStore.DataMapperSourceScreen.MAIN,
                                    profile = profile,
                                    favoriteTeamParams = additionalData.favoriteTeamParams,
                                    isBayesVideoOn = isBayesVideoOn,
                                    isGridVideoOn = isGridVideoOn,
                                    customMatchDay = uiSettingsRepository.getMatchDayEuro()
                                ).sorted()

                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { data: List<SportEvent> ->
                                sendDataToView(data)
                            },
                            { e: Throwable -> processError(e) }
                    )


    }



        // Same store update order as the live listener, but prematch updates never add new events.
        // New lines are kept only for known ids and for line types in lineTypesSet, with no
        // live-outright exception.
        private fun listeningNewPrematchDataReceived() {

        plusAssign(updateListenersDisposable,
                listeningNewPrematchDataReceived
                        .execute()
                        .subscribeOn(WinSchedulers.io)
                        .map {
                            dataMapperStore
                                    .updateEvents(it.updatedEvents)
                            dataMapperStore
                                    .removeEvents(it.removedEvents, false)


                            // Line markets are resolved with the event's sport and players taken
                            // from the store. An event missing from the store gives sport -1 and
                            // empty names.
                            dataMapperStore
                                    .addLines(it.newLines.filter {it.type in  LineTypeAdapter.lineTypesSet }
                                            .filter { eventIds.contains<Int>(it.eventId) }
                                            .map { line ->

                                                val event = dataMapperStore.findEventById(line.eventId)

                                                val sportId = event?.sport?.id ?: -1
                                                LineWithMarket.create(
                                                        line,
                                                        additionalData
                                                                .markets[line.type]!!.run {
                                                            toModel(
                                                                    additionalData.sports[sportId],
                                                                    line.param,
                                                                    event?.firstPlayer ?: "",
                                                                    event?.secondPlayer ?: "")
                                                        },
                                                        sportId)
                                            }
                                    )

                            dataMapperStore
                                    .removeLines(it.removedLines)

                            // Positional arguments here map to favoritedData, videoSources, source
                            // screen, profile and team params, in the same order as the named
                            // calls elsewhere.
                            dataMapperStore
                                    .toEventsList(additionalData
                                            .favoritedData,
                                            additionalData
                                                    .videoSources,
                                            DataMapperStore.DataMapperSourceScreen.MAIN,
                                            profile,
                                            additionalData.favoriteTeamParams,
                                            isBayesVideoOn = isBayesVideoOn,
                                            isGridVideoOn = isGridVideoOn,
                                            customMatchDay = uiSettingsRepository.getMatchDayEuro()
                                    )
                                            .sorted()

                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            sendDataToView(it)
                        }, {
                            processError(it)
                        })
        )
    }




    // Each special-data signal fetches live outright items again for the current filteredHours.
    // flatMap does not cancel earlier fetches, so each one that completes is sent on.
    private fun listeningSpecialMainData() {
        plusAssign(updateListenersDisposable,
                specialRepository
                        .listeningSpecialMainData()
                        .subscribeOn(WinSchedulers.io)
                        .flatMap {
                            // Reads filteredHours at emission time, so a filter change applies to
                            // the next signal.
                            val params = GetLiveOutrightsItems.Params(null, filteredHours)
                            getLiveOutrightsItems
                                    .execute(params)
                                    .map(LiveOutrightsMapper(this))
                                    .toObservable()
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            sendDataToView(it)
                        }, {
                            processError(it)
                        })
        )
    }






    // Goes through the 500 ms buffer instead of directly to updateEvents, so bursts collapse to
    // the latest snapshot.
    private fun sendDataToView(items: List<SportEvent>) {
       dataUpdatesBus.send(ReceivedUpdateData(items))
    }



    // Checks the event and championship ids against additionalData.favoritedData. It reads the
    // lateinit field and so needs loadAdditionalData to have succeeded.
    fun isFavorited(eventId: Int, champId: Int) =
            EventFavouriteStatusChecker
                    .isInFavourite(eventId, champId, additionalData.favoritedData)



    // Checks the subscription status, applies the change through FavoriteStatusCompletable, then
    // updates the store and rebuilds the list on io. The main thread saves or deletes icons,
    // updates the single item and redraws.
    fun changeEventFavoriteStatus(event: SportEvent, isInFavorite: Boolean, adapterPosition: Int) {
        // The skip marker drops any buffered snapshot from this window, so it cannot redraw the
        // old favourite state while the change is in flight.
        needSkipData()
        plusAssign(disposables,
                favoriteRepository
                        .getEventSubscriptionStatusById(event.id)
                        .flatMapCompletable(FavoriteStatusCompletable(event, isInFavorite, this))
                        .toSingle {
                            // The store is updated only after the completable succeeds, so a
                            // failure leaves the store's favourite flags unchanged.
                            dataMapperStore
                                    .updateEventFavStatus(additionalData!!.favoritedData,
                                            event.id, event.championshipId,
                                            isInFavorite)

                            dataMapperStore
                                    .toEventsList(additionalData!!
                                            .favoritedData,
                                            additionalData!!
                                                    .videoSources,
                                            DataMapperStore.DataMapperSourceScreen.MAIN,
                                            profile,
                                            additionalData!!.favoriteTeamParams,
                                            isBayesVideoOn = isBayesVideoOn,
                                            isGridVideoOn = isGridVideoOn,
                                            customMatchDay = uiSettingsRepository.getMatchDayEuro()
                                    )
                                            .sorted()
                        }
                        .subscribeOn(WinSchedulers.io)
                        .observeOn(AndroidSchedulers.mainThread())

                        .subscribe({ items ->
                            favoriteRepository
                                    .saveOrDeleteIconsIfNeed(event.id,
                                            event.startDate,
                                            event.sport.id,
                                            event.country.flagX.toInt(),
                                            event.country.flagY.toInt(),
                                            isInFavorite)

                            // The single-item update goes first, then the full list. The third
                            // argument is the new favourite state, used as needAnimation.
                            view.setUpdatedFavouriteData(event, adapterPosition, isInFavorite)
                            updateEvents(items)
                        }, {
                            // An auth failure opens sign-in with the event, position and wanted
                            // state. Every error, including that one, is logged.
                            if (it is ChangeEventFavouritedStatus.AddToFavouriteIsNotAuthException) {
                                view.openAuthScreenByAuthError(event, adapterPosition, isInFavorite)
                            }
                            Timber.e(it)
                        })
        )
    }

    // Updates only the store's favourite flags, without a redraw. The next rebuild shows the
    // change.
    fun updateEventFavStatusInDataMapperStore(event: SportEvent, isInFavorite: Boolean) {
        dataMapperStore.updateEventFavStatus(additionalData!!.favoritedData, event.id, event.championshipId, isInFavorite)
    }



    // An empty payload with needSkipData true. Every list buffered in the same 500 ms batch is
    // dropped, not only lists sent after it.
    private fun needSkipData() {
        dataUpdatesBus.send(ReceivedUpdateData(emptyList(), true))
    }

    // Toggles a special line from a main outright item into or out of the coupon. It updates the
    // item, the store and the coupon and sends analytics.
    fun saveBet(item: MainOutrightItem,
                adapterPosition: Int,
                specialLine: SpecialMainData.Line,
                numberOutcome: Int) {
        // Example: a yes/no item with selectedOddPosition 1 tapped on outcome 1 gives false
        // (remove). Tapped on 0, it gives true (add or switch). Other item types never add.
        val isNeedToAdd = when(item){
            is MainOutrightDelegate.Item -> !item.isInCoupon
            is MainYesNoOutrightDelegate.Item -> item.selectedOddPosition != numberOutcome
            else -> false
        }

        // buttonText is split into lines: the first is the event name and the second the player
        // name, with fixed fallbacks when a line is missing.
        val playTitle = specialLine.buttonText.lines()
        // A line without koefs gets 0.0.
        val koef = specialLine.koefs.getOrNull(0) ?: 0.0
        val betInCoupon = BetInCoupon.createForSpecial(lineId = specialLine.id,
            eventId = specialLine.eventId,
            champId = specialLine.champId,
            champTitle = item.champTitle,
            playerName = playTitle.getOrNull(1) ?: "Да",
            eventName = playTitle.getOrNull(0) ?: "",
            koef = koef,
            sport = item.sport,
            isPopular = false,
            numberOutcome = numberOutcome.toByte(),
            country = item.country)
        // Coupon bets from the same championship. Adding this bet replaces them, which is why the
        // limit check below ignores them.
        val betsFromChamp = betsInCouponPresenter
            .loadedBets
            .filter { it.champId == betInCoupon.champId }

        // At the limit, a new bet is refused only when no coupon bet has its event and none comes
        // from its championship. A same-championship bet is swapped out, so the count does not
        // grow.
        if (betsInCouponPresenter.isExceedMaxBetsCount()
            && isNeedToAdd
            && !betsInCouponPresenter.loadedBets.any { it.eventId == specialLine.eventId }){
            if (betsFromChamp.isEmpty()) {
                view.maxBetsInCouponExceed()
                return
            }
        }

        // Updates the item before the coupon call. A yes/no item stores the chosen outcome, or
        // null when deselected.
        when(item){
            is MainOutrightDelegate.Item -> view.toggleSelectedLineOutright(item, adapterPosition, isNeedToAdd)
            is MainYesNoOutrightDelegate.Item -> item.selectedOddPosition = if (isNeedToAdd) numberOutcome else null
        }

        dataMapperStore.setSelected(betInCoupon, isNeedToAdd)
        val params = BetsInCouponPresenter.SaveOrRemoveParams(
            bet = betInCoupon,
            from = NavigationFrom.MATCHES_LIST,
            needToAdd = isNeedToAdd)

        if (isNeedToAdd) {
            if (betsFromChamp.isEmpty())
                betsInCouponPresenter.saveOrRemoveBetWithDelay(params)
            else {
                // Same-championship bets are removed first, and the new bet is saved in the
                // completion callback so both are never in the coupon together.
                betsInCouponPresenter.removeBets(betsFromChamp.map { it.eventId }) {
                    betsInCouponPresenter.saveOrRemoveBetWithDelay(params)
                }
            }
        } else {
            betsInCouponPresenter.saveOrRemoveBetWithDelay(params)
        }
        // Warns after the save when this addition brings the coupon to its limit. It is skipped
        // when the bet replaced same-championship bets.
        if (betsInCouponPresenter.isMaxBetsCountNext()
            && isNeedToAdd && !betsInCouponPresenter.loadedBets.any { it.eventId == specialLine.eventId } &&
            betsFromChamp.isEmpty()){
            view.maxBetsInCouponExceed()
        }
        // Koef tracking uses MAINTOP as the source, while the save above uses MATCHES_LIST.
        val saveOrRemoveKoefs = BetsInCouponPresenter.SaveOrRemoveKoefs(
            eventId = specialLine.eventId,
            from = NavigationFrom.MAINTOP,
            needToAdd = isNeedToAdd)
        betsInCouponPresenter.saveOrRemoveKoefs(saveOrRemoveKoefs)
        betsInCouponPresenter.saveFilterForMyTracker(betInCoupon.eventId, item.visibilityData?.listId
            ?: listOf(), isNeedToAdd)
        // The outright tracker event goes out only when a special bet is added.
        if (betInCoupon.special!=null && isNeedToAdd){
            sendMyTrackerOutright(betInCoupon.eventId, specialLine.id, item.visibilityData)
        }
        // Called on removal as well. sendKoefAddAnalytics then returns early, after the event has
        // been loaded.
        sendKoefAddEvent(betInCoupon, item.visibilityData,  isNeedToAdd, false, false)
    }

    // The source is chosen in order: a match-day event gives MAIN_DAY_MATCH, then styled
    // visibility data (background or icon) gives MAINTOP_PATTERN, and otherwise MAINTOP.
    private fun sendMyTrackerOutright(eventId: Int, lineId: Int, visibilityData: SportEventVisibilityData?){
        val pattern = visibilityData?.listId?.joinToString(",")?:""
        val isMatchPattern = visibilityData?.backgroundDetailed != null || visibilityData?.iconUrl != null
        val source = if (UiSettingsRepository.isMatchDay(eventId)){
            NavigationFrom.MAIN_DAY_MATCH
        } else if (isMatchPattern) NavigationFrom.MAINTOP_PATTERN else NavigationFrom.MAINTOP
        val attrs = mapOf("Odd source ob" to source.screen,
            "Pattern" to pattern,
            "Line ID" to lineId.toString())
        AnalyticsUtils.sendGlobalMyTrackerEvent("ODD_ON_OB", attrs)
    }

    // Loads the event by id for the analytics payload. A failed load is only logged and sends
    // nothing.
    private fun sendKoefAddEvent(betInCoupon: BetInCoupon,
                                 visibilityData: SportEventVisibilityData?,
                                 isNeedToAdd: Boolean,
                                 eqKoefs : Boolean,
                                 isMatchDay: Boolean){
        disposables += loadEventById.execute(betInCoupon.eventId)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                sendKoefAddAnalytics(event, isNeedToAdd, visibilityData, isMatchDay, betInCoupon, eqKoefs)
            }, { Timber.e(it) })
    }

    // Adds or removes a regular or prematch-outright line bet. Same-championship conflicts are
    // replaced, and the coupon limit is enforced. onBetClick has already flipped the selection
    // before calling this.
    private fun saveOrRemoveBet(item: Any?, line: LineWithMarket, adapterPosition: Int, numberOutcome: Int, isNeedToAdd: Boolean) {
        val event = when(item){
            is SportEvent -> item
            is MainPrematchOutrightDelegate.Item -> item.event
            else -> return
        }
        // Other item types return before this point, so event is always the SportEvent behind the
        // item.
        val betInCoupon = createBetInCoupon(event, line, numberOutcome)
        // Bets of the same championship that can't stay in the coupon together with this one
        val betsFromChamp = betsInCouponPresenter
            .loadedBets
            .filter { (it.special != null && it.champId == betInCoupon.champId)
                    || (it.line?.isLiveOutright == true && it.champId == betInCoupon.champId
                    && it.eventId != betInCoupon.eventId) }
        // At the limit, a new bet from a new event with no championship conflict is refused.
        if (betsInCouponPresenter.isExceedMaxBetsCount()
            && isNeedToAdd
            && !betsInCouponPresenter.loadedBets.any { it.eventId == event.id }
        ) {
            if (betsFromChamp.isEmpty()) {
                // Rolls back the selection that onBetClick set optimistically, so the odd does not
                // stay highlighted.
                if (item is MainPrematchOutrightDelegate.Item) item.specialLine.selectedOddPosition = null
                else line.selectedOddPosition = null
                view.maxBetsInCouponExceed()
                return
            }
        }

        // The view toggles the odd before the store and coupon change.
        when(item){
            is SportEvent -> view.toggleSelectedLineOdd(item, line, adapterPosition)
            is MainPrematchOutrightDelegate.Item -> view.toggleSelectedLineOutrightPrematch(item, item.specialLine, adapterPosition)
            else -> return
        }
        // Drops buffered snapshots from this window, so a list built before the selection change
        // cannot undo it on screen.
        needSkipData()
        dataMapperStore.setSelected(betInCoupon, isNeedToAdd)
        val params = BetsInCouponPresenter.SaveOrRemoveParams(betInCoupon, NavigationFrom.MATCHES_LIST, isNeedToAdd)
        if (isNeedToAdd) {
            if (betsFromChamp.isEmpty())
                betsInCouponPresenter.saveOrRemoveBetWithDelay(params)
            else {
                // Clears the other outright selection of this championship on screen before the
                // conflicting bets are removed from the coupon.
                view.removeSelectionFromOutright(betInCoupon.champId)
                betsInCouponPresenter.removeBets(betsFromChamp.map { it.eventId }) {
                    betsInCouponPresenter.saveOrRemoveBetWithDelay(params)
                }
            }
        } else {
            betsInCouponPresenter.saveOrRemoveBetWithDelay(params)
        }
        if (betsInCouponPresenter.isMaxBetsCountNext() && isNeedToAdd && !betsInCouponPresenter
                .loadedBets.any { it.eventId == event.id } && betsFromChamp.isEmpty()) {
            view.maxBetsInCouponExceed()
        }

        // Koef tracking uses the same source rules as the analytics (day match, pattern, top).
        val saveOrRemoveKoefs = BetsInCouponPresenter.SaveOrRemoveKoefs(event.id, getSourceScreen(event), isNeedToAdd)
        betsInCouponPresenter.saveOrRemoveKoefs(saveOrRemoveKoefs)
        // Example: a coupon koef of 2.1 against a line koef of 2.0 for this outcome gives true,
        // which is reported as "increas".
        val eqKoefs = betInCoupon.koef > line.lineKoefs[numberOutcome]
        sendKoefAddEvent(betInCoupon, event.visibilityData, isNeedToAdd, eqKoefs, event.isMatchDay)
    }

    /**
     * Sends "ODD_ON" and "ODD_ON_event" for a koef added on the main screen, with the same keys as
     * the video panel's ODD_ON; removing a koef sends nothing. The source follows getSourceScreen,
     * and "increas" tells whether the bet's koef is above the line's plain koef.
     */
    private fun sendKoefAddAnalytics(
        event: Event,
        isNeedToAdd: Boolean,
        visibilityData: SportEventVisibilityData?,
        isMatchDay: Boolean,
        betInCoupon: BetInCoupon,
        eqKoefs: Boolean
    ) {
        // Removal sends nothing, even though sendKoefAddEvent already loaded the event.
        if (!isNeedToAdd) return
        val isMatchPattern = visibilityData?.backgroundDetailed != null || visibilityData?.iconUrl != null
        val from = if (isMatchDay) NavigationFrom.MAIN_DAY_MATCH
        else if (isMatchPattern) NavigationFrom.MAINTOP_PATTERN else NavigationFrom.MAINTOP
        sendOddOnEvents(
            event, betInCoupon, profile, from.screen,
            "Pattern" to visibilityData?.listId?.joinToString(",").orEmpty(),
            "increas" to eqKoefs.toString()
        )
    }

    // Same order of rules as sendMyTrackerOutright, but it reads the event's own match-day flag
    // and visibility data.
    private fun getSourceScreen(event: SportEvent): NavigationFrom {
        val isMatchPattern = event.visibilityData?.backgroundDetailed != null || event.visibilityData?.iconUrl != null
        return if (event.isMatchDay){
            NavigationFrom.MAIN_DAY_MATCH
        } else if (isMatchPattern) NavigationFrom.MAINTOP_PATTERN else NavigationFrom.MAINTOP
    }

    // Only hides the tutorial banner when the free-bet list is empty. Showing it is not done here.
    // Failures are logged.
    private fun loadFreebetsTotalSum() {
        disposables +=
            loadFreebets
                .execute()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A non-empty list leaves the banner as it is.
                    if (it.isEmpty()) {
                        view.hideFreebetsTutorialBanner()
                    }
                }, { Timber.e(it) })
    }

    // numberOutcome is narrowed to Byte and the line type to Short. Values outside those ranges
    // would wrap.
    private fun createBetInCoupon(event: SportEvent, line: LineWithMarket, numberOutcome: Int): BetInCoupon {
        return BetInCoupon.create(
            line.line,
            event,
            line.type.toShort(),
            numberOutcome.toByte(),
            event.sport,
            event.country,
            line.market
        )
    }

    // Logs only. No error state reaches the view from this presenter.
    private fun processError(e: Throwable) {
        Timber.e(e)
    }

    // Fetches the user's X5 tours and lets the private overload pick the one to show. A failed
    // fetch is only logged.
    fun showX5TourByCondition() {
        disposables += x5Repository.getX5ToursList()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ x5Tours ->
                showX5TourByCondition(x5Tours)
            }, { Timber.e(it) })
    }

    // Whether the banner should show and the highest unviewed accrual percent.
    private class CashBackBannerData(val isNeedShow: Boolean, val percent: Int)

    // Prefers an open sport tour, then one in game, then the latest completed one.
    private fun showX5TourByCondition(x5Tours: List<X5Tour>) {
        val type = X5Tour.Type.SPORT
        if (x5Tours.any { it.state == X5Tour.State.OPEN && it.tourType == type }) {
            // Among open tours, the one with the earliest endFinish wins.
            x5Tours.sortedBy { it.endFinish }
                .firstOrNull { it.state == X5Tour.State.OPEN && it.tourType == type }
                ?.let { view.showX50Tour(it) }
            return
        }
        if (x5Tours.any { it.state == X5Tour.State.IN_GAME && it.tourType == type }) {
            // Among tours in game, the first in list order is shown, with no sorting.
            x5Tours.firstOrNull { it.state == X5Tour.State.IN_GAME && it.tourType == type }
                ?.let {
                    Timber.d("User has not open tours. Show in game tour with category player")
                    view.showX50Tour(it)
                }
            return
        }
        if (x5Tours.any { it.state == X5Tour.State.COMPLETED && it.tourType == type }) {
            // Among completed tours, the one with the latest startFinish is shown. If no sport
            // tour is open, in game or completed, nothing is shown.
            val completedTours = x5Tours
                .filter { it.state == X5Tour.State.COMPLETED && it.tourType == type }
                .sortedBy { it.startFinish }
            Timber.d("User has not open or inGame tours. Show completed tour with category player")
            view.showX50Tour(completedTours.last())
        }
    }

    // Zips the show flag with unviewed accruals, delayed by 500 ms. Example: accruals of 5 and 10
    // percent give a percent of 10, and no accruals give 0.
    private fun showCashBackBannerIfNeed() {
        disposables += Single
            .zip(
                isNeedShowCashBackBanner.execute(),
                getUnViewedCashBackAccruals.execute(),
                BiFunction { result, accruals -> CashBackBannerData(result.isNeedShow, accruals.maxOfOrNull { it.percent } ?: 0) }
            )
            .subscribeOn(WinSchedulers.io)
            .delaySubscription(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it.isNeedShow) {
                        view.showCashBackBanner(it.percent)
                    } else {
                        // When the use case says not to show, the repository's show-again flag
                        // decides, with the same percent.
                        checkNeedShowCashBackBannerAgain(it.percent)
                    }
                },
                ::processError
            )
    }

    // Delayed by 500 ms like the cashback banner. It shows the toast's title and description only
    // when isNeedShow is set.
    private fun showCashBackUpToastIfNeed() {
        disposables += isNeedShowCashBackUpToast.execute()
            .subscribeOn(WinSchedulers.io)
            .delaySubscription(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it.isNeedShow) {
                        view.showCashBackUpToast(it.title, it.description)
                    }
                },
                ::processError
            )
    }

    // Shows the banner with the given percent only if the repository still asks for it.
    private fun checkNeedShowCashBackBannerAgain(percent: Int) {
        disposables += cashBackRepository.isNeedShowCashBackBannerAgain()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it) {
                        view.showCashBackBanner(percent)
                    }
                },
                ::processError
            )
    }

    // Persists the show-again choice. There is no success action, and errors are logged.
    fun setNeedShowCashBackBannerAgain(isNeedShowAgain: Boolean) {
        disposables += cashBackRepository.setNeedShowCashBackBannerAgain(isNeedShowAgain)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, ::processError)
    }

    // Marks the cashback toast as shown through the use case. Errors are logged.
    fun setCashBackToastIsShown() {
        disposables += setCashBackToastIsShown.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, ::processError)
    }

    // The action type is "TAP" for selecting and "DEL" for deselecting, sent with the "MAIN"
    // screen name.
    fun sendOutComeEvent(line: LineWithMarket, numberOutcome: Int, isSelect: Boolean) {
        val betActionType = if (isSelect) {
            "TAP"
        } else {
            "DEL"
        }
        BetAnalyticsHelper.sendOutcomeEvent(line, numberOutcome, "MAIN", betActionType)
    }

    // Toggles the tapped outcome and saves or removes the bet. Items other than SportEvent and
    // prematch outright return at once.
    fun onBetClick(item: Any, adapterPosition: Int, line: LineWithMarket, numberOutcome: Int) {
        val selectedOddPosition: Int? = when (item) {
            is SportEvent -> line.selectedOddPosition
            is MainPrematchOutrightDelegate.Item -> item.specialLine.selectedOddPosition
            else -> return
        }
        // Example: outcome 0 selected and outcome 2 tapped gives add with selection 2. Tapping 0
        // again gives remove with selection null.
        val isNeedToAdd = selectedOddPosition != numberOutcome
        val newSelection = if (isNeedToAdd) numberOutcome else null
        // The selection is set before saveOrRemoveBet, which may reset it to null when the coupon
        // limit refuses the bet.
        if (item is MainPrematchOutrightDelegate.Item) item.specialLine.selectedOddPosition = newSelection
        else line.selectedOddPosition = newSelection
        // The bet is saved before the outcome analytics, so both record the same isNeedToAdd.
        saveOrRemoveBet(item, line, adapterPosition, numberOutcome, isNeedToAdd)
        sendOutComeEvent(line, numberOutcome, isNeedToAdd)
    }

    // Checks only event favourites. Unlike isFavorited, a favourite championship does not count.
    fun getIsInFavorite(eventId: Int): Boolean {
        return additionalData.favoritedData.favEventIds
            .any { event -> event.eventId == eventId }
    }

    // Opens the favourites onboarding only for an authorised user when the repository still needs
    // it. Errors are logged.
    fun showFavoritesOnBoarding() {
        disposables += authRepository.isAuth()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it && favoriteRepository.isNeedShowOnBoarding) {
                        view.openFavoritesOnBoarding()
                    }
                },
                ::processError
            )
    }

    fun setFavouriteOnboardingShown() {
        favoriteRepository.changeOnBoardingShownState(false)
    }

    // Pair with checkCurrentAuthStatusIsUpdated: save before leaving, compare on return.
    fun saveCurrentAuthStatus() {
        hiddenAuthStatus = isLoggedIn
    }

    // A change in login state since the snapshot re-runs the favourite-team onboarding check.
    fun checkCurrentAuthStatusIsUpdated() {
        if (hiddenAuthStatus != isLoggedIn) {
            showFavouriteTeamOnBoardingIfNeed()
        }
    }

    // Requires the view's permission and a login. The popup file is fetched only when both
    // bet-race flags are on, and otherwise an empty Optional ends the chain quietly.
    fun showTournamentPopup() {
        if (!view.canShowTournamentPopup() || !isLoggedIn) return
        disposables += appRepository.getAppSettings()
            .subscribeOn(WinSchedulers.io)
            .flatMap {
                if (it.isBetRaceAvailable() && it.isBetRacePopupAvailable()) {
                    fileVersionRepository.getTournamentPopup()
                } else {
                    Single.just(Optional(null))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it.data != null) {
                        // All cached tournaments are marked as shown before the popup is drawn, so
                        // it appears once per cached set.
                        fileVersionRepository.markAllCachedTournamentsAsShown()
                        view.showTournamentPopup(it.data)
                    }
                },
                ::processError
            )
    }

    // Opens the championship's events with its country. countryId is null when the championship is
    // not found, and errors are ignored.
    private fun navigateToChampionshipEvents(id: Int) {
        disposables += getChampionshipByChampId.execute(id)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val countryId = it.data?.countryId
                    view.openChampionshipEvents(
                        id,
                        countryId,
                    )
                },
                { }
            )
    }

    // After settings load, shows the reload daily bonus toast only if it has not been shown, the
    // bonus is available and the reload bonus club is active. Errors are ignored.
    fun showReloadDailyBonus() {
        disposables += appRepository.getAppSettings()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                   with(loyaltyRepository) {
                       val isNotificationShown = isReloadDailyBonusNotificationShown(NotificationType.TOAST)
                       val isReloadDailyBonusAvailable = isReloadDailyBonusAvailable()
                       // An unavailable bonus counts as already shown, so the toast stays hidden.
                       val isToastShown = isNotificationShown.or(!isReloadDailyBonusAvailable)

                       if (!isToastShown && AppRepository.isReloadBonusClubActive()) view.showReloadDailyBonus()
                   }
            }, { })
    }

    class Result(
        val banners: List<BannerResponse>,
        val outrightsPrematch: List<MainPrematchOutrightDelegate.Item>,
        val outrightsItems: List<MainOutrightItem>,
        val allButtonsOutright: List<OutrightFilteredEventDelegate.OutrightItem>,
        val appSettingsResponse: AppSettingsResponse,
        val nationalTeamUserStatus: NationalTeamUserStatusResponse?,
        val isDailyFreeBetAvailable: Boolean
    )

    // Shows the first national-team choice popup once: the stored flag is set only after the popup
    // is actually shown.
    private fun showFirstChoiceNationalTeamPopupIfNeeded(){
        if (!myNationalTeamRepository.getFirstChoiceNationalTeamPopupIsShown()){
            disposables.plusAssign(Single.zip(profileRepository.getShortProfile(),
                profileRepository.getExtendedProfile(),
                appRepository.getAppSettings(),
                Function3<Optional<Profile>, Optional<ExtendedProfile>, AppSettingsResponse, Triple<Optional<Profile>, Optional<ExtendedProfile>, AppSettingsResponse>>{ profile, extendedProfile, settings ->
                    Triple(profile, extendedProfile, settings)
                }).subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ triple: Triple<Optional<Profile>, Optional<ExtendedProfile>, AppSettingsResponse> ->
                    val profile = triple.first
                    val profileExtendedProfile = triple.second
                    val settings = triple.third
                    // Only while the Che2024 settings are active. A missing profile or extended
                    // profile ends the check quietly, and it runs again on the next start.
                    if (settings.getChe2024Settings()?.isActive() == true){
                        val profileData = profile.data ?: return@subscribe
                        val extendedProfileData = profileExtendedProfile.data ?: return@subscribe
                        // The popup needs an identified user, national team change available and
                        // no team chosen yet.
                        if (isIdentified(profileData, extendedProfileData)){
                            val hasAvailableEvents = profileData.nationalTeamChangeAvailable
                            val teamIsNotSelected = !profileData.nationalTeamIsChoose
                            if (hasAvailableEvents && teamIsNotSelected){
                                view.showFirstChoiceNationalTeamPopup()
                                myNationalTeamRepository.setFirstChoiceNationalTeamPopupShown()
                            }
                        }
                    }
                }, this::processError))
        }
    }

    // Accounts with the OLD registration type use isIdentified. Every other type counts as
    // identified once real money for bets is available.
    private fun isIdentified(shortProfile: Profile, profile: ExtendedProfile): Boolean {
        return if (shortProfile.registrationType == RegistrationType.OLD){
            profile.isIdentified()
        } else {
            profile.isRealMoneyForBetsAvailable()
        }
    }

    // Routes a top-bar or banner deep link by keyword, compared case-insensitively. Links with an
    // integer after the first '/' use the first branch list, and all others use the second. Within
    // each list, the first matching keyword wins.
    fun navigateById(deepLink: String, fromBanner: Boolean) {
        if (deepLink.indexOf('/') + 1 != -1) {
            // Example: "CHAMPIONSHIP/42" gives id 42. "br_main/5/7" gives "5/7", which is not an
            // integer, so it goes to the keyword-only branch, where br_main has no rule.
            val idString = deepLink.substringAfter('/')
            val id = idString.toIntOrNull()

            if (id != null) {
                when {
                    deepLink.contains("CHAMPIONSHIP", true)  -> navigateToChampionshipEvents(id)
                    deepLink.contains("br_main", true)  -> {
                        // Reads the part after the last '/'. For "br_main/5" that is also 5, the
                        // same value as id.
                        val topLevelId = deepLink.substringAfterLast('/').toIntOrNull()
                        view.openTournamentsMain(null, CustomTournamentSourceScreen.TOP_BAR, topLevelId)
                    }
                    deepLink.contains("MATCH", true)  -> {
                        // MATCH and BROADCAST open an event only if it is already in the store. An
                        // event not loaded on the main list does nothing.
                        val event = dataMapperStore.findEventById(id)
                        event?.let {
                            view.openEventScreen(it, EventDetailedFragment.NavigateFrom.MAIN, fromBanner)
                        }
                    }
                    deepLink.contains("BROADCAST", true)  -> {
                        val event = dataMapperStore.findEventById(id)
                        event?.let {
                            view.openEventScreen(it,
                                EventDetailedFragment.NavigateFrom.TOP_LEVEL_CHAMPIONSHIP_BROADCAST,
                                fromBanner)
                        }
                    }
                    // A banner tap opens the landing screen with BANNER_MAIN as the source, and
                    // any other tap uses TOOLBAR.
                    deepLink.contains("LP", true)  -> {
                        val source =
                            if (fromBanner) LendingFragment.Source.BANNER_MAIN else LendingFragment.Source.TOOLBAR
                        view.openLendingScreen(id, source)
                    }
                    deepLink.contains("CUSTOM", true)  -> {
                        // The custom screen opens in video mode only when its settings say it has
                        // video. An unknown id opens without video.
                        val isVideoNeeded = uiSettingsRepository.getCustomScreenById(id)?.video?.hasVideo == true
                        view.openCustomScreen(id, fromBanner, isVideoNeeded)
                    }
                    // Example: "Ratrace/2" opens page 1. Ids outside 1..3 are ignored.
                    deepLink.contains("Ratrace", true)  -> {
                        // Link ids are 1-based, pages are 0-based
                        if ((1..3).contains(id)) {
                            view.openRatRacing(id - 1)
                        }
                    }
                    deepLink.contains("br_tournament", true)  -> {

                        view.openTournamentsMain(id, CustomTournamentSourceScreen.TOP_BAR, null)
                    }
                    deepLink.contains("wp_registration", true) -> {
                        view.processWpRegistration(fromBanner)
                    }
                    deepLink.contains("cyber_cs", true) -> {
                        view.openCyberCS(fromBanner)
                    }
                    deepLink.contains("cyber_dota2", true) -> {
                        view.openCyberDota2(fromBanner)
                    }
                    deepLink.contains("cyber_live", true) -> {
                        view.openCyberLive(fromBanner)
                    }
                }
            } else {
                when {
                    // GAMES passes the whole deep link to the view rather than an id.
                    deepLink.contains("GAMES", true)  -> {
                        view.openSportGames(deepLink)
                    }
                    deepLink.contains("FavoriteTeam/vote", true)  -> {
                        // The analytics source is "Popup" for a banner tap and "Topbar" otherwise.
                        val source = if (fromBanner) "Popup" else "Topbar"
                        view.openFavouriteTeamScreen(FavouriteTeamFragment.TabSource.FOND, source)
                    }
                    deepLink.contains("VIP_club", true)  -> {
                        view.openVipBonusClub()
                    }
                    (deepLink.contains("identification", true)) -> {
                        view.showIdentificationFromDeeplink()
                    }
                    deepLink.contains("bonus_page", true) -> {
                        view.openPromotions(0)
                    }
                    deepLink.contains("auth/payment", true) -> {
                        view.openBalance()
                    }
                }
            }
        }
    }
}
