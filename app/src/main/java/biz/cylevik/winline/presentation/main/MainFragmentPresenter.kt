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
    // These are compile-time constants and get inlined into the code that uses them, so changing a
    // value needs those callers recompiled too.
    companion object {
        const val ANALYTICS_PREFIX = "MAIN"
        const val FAVORITE_TEAM_BUTTON_ID = 103
        const val FAVTEAM_NO_TEAM = "noteam"
    }

    // Has no members, so an instance carries no data beyond its identity.
    class AdditionalData

    // Lateinit: reading this before it is assigned throws UninitializedPropertyAccessException, so
    // every reader must run after the assignment.
    internal lateinit var additionalData: AdditionalData
    // Null is a distinct state from every hour count, including zero, so checks must test for null
    // rather than compare with a number.
    internal var filteredHours: Int? = null
    // Starts false; the presenter begins with the auth status not hidden.
    private var hiddenAuthStatus = false
    // Defaults to false until it is set, so anything read before then behaves as if logged out.
    internal var isLoggedIn: Boolean = false
    // Starts at zero, so the first comparison against a real event count sees a change from zero.
    private var lastCountEvents: Int = 0
    // Lateinit like additionalData; it has no safe default, so it must be assigned before any
    // read. The isLoggedIn flag does not guard that by itself.
    internal lateinit var profile: Profile
    // Typed as Nothing?, so this property can only ever hold null; any non-null assignment fails
    // to compile.
    private var sportId: Nothing? = null

    // Starts false and is internal, so other code in the module can set or read it.
    internal var wasEmptyFavouriteTeamParams: Boolean = false
    // Lateinit mutable set; reading it before assignment throws, and once assigned, additions
    // through this reference are visible to every holder of the same set.
    private lateinit var eventIds: MutableSet<Int>
    // Lateinit bus of untyped payloads; consumers must check the type of each item they receive,
    // since the element type is Any.
    private lateinit var dataUpdatesBus: RxBus<Any>
    // Lateinit and internal, so any same-module reader must run after assignment or it throws.
    internal lateinit var dataMapperStore: DataMapperStore

    // Listeners, event loads and buffered updates each get their own container, so one group can
    // be cleared and refilled without cancelling subscriptions in the others.
    private val updateListenersDisposable: CompositeDisposable = CompositeDisposable()
    private val eventsLoadDisposable: CompositeDisposable = CompositeDisposable()
    private val updateBufferDisposable: CompositeDisposable = CompositeDisposable()

    // Starts false on every new presenter instance; the value is not kept across instances.
    private var firstShowFavouriteTeamOnBoarding = false

    internal var isGridVideoOn = false
    // Zero is the starting value before any event has been recorded here.
    internal var lastEventIdForFact = 0
    internal var isBayesVideoOn = false

    // Adds no members of its own; a view only has to meet the BaseView contract.
    interface View : DisposablesPresenter.BaseView}
