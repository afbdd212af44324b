package biz.cylevik.winline.presentation.mainscreen

import android.os.Handler
import android.os.Looper
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.app.ConfigService
import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.CheckIsUserRegisterOnSeason
import biz.cylevik.winline.data.battle_pass.GetActiveSeason
import biz.cylevik.winline.data.battle_pass.GetLocalOrNewActiveSeason
import biz.cylevik.winline.data.battle_pass.GetMyActiveSeasonFromServerWithDefaultReturn
import biz.cylevik.winline.data.battle_pass.GetMyActiveSeasonLocal
import biz.cylevik.winline.data.battle_pass.RegisterOnSeason
import biz.cylevik.winline.data.battle_pass.SendMarkLevelChangeNotified
import biz.cylevik.winline.data.chat.ChatRepository
import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.cyber.CyberRepository
import biz.cylevik.winline.data.docs.DocsRepository
import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.data.external_partner.ExternalPartnerRepository
import biz.cylevik.winline.data.favorite_team.FavouriteTeamOnBoardingRepository
import biz.cylevik.winline.data.favorite_team.MyTeamsEventsRepository
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.fields_state.ScreenStateRepository
import biz.cylevik.winline.data.file.FileVersionRepository
import biz.cylevik.winline.data.freebet.FreeBetRepository
import biz.cylevik.winline.data.freebet_deposit.FreebetDepositRepository
import biz.cylevik.winline.data.loyalty.LoyaltyRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.money_storage.MoneyStorageRepository
import biz.cylevik.winline.data.national_lottery.NationalLotteryRepository
import biz.cylevik.winline.data.national_team.MyNationalTeamRepository
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.WebSocketStateManager
import biz.cylevik.winline.data.network.emulation.firebase_db.StepEmulatorFirebaseDB
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.notification.NotificationRepository
import biz.cylevik.winline.data.pincode.PinCodeRepository
import biz.cylevik.winline.data.profile.OperationHistoryNetworkApi
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.push.PushRepository
import biz.cylevik.winline.data.registration.RegistrationRepository
import biz.cylevik.winline.data.se.SmartEngineRepository
import biz.cylevik.winline.data.search.SearchRepository
import biz.cylevik.winline.data.special.SpecialRepository
import biz.cylevik.winline.data.tournaments.RatRacingRepository
import biz.cylevik.winline.data.ufc.UfcEventsRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.user_statistics.UserStatisticsHelper
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubRepository
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.app.usecases.DeleteSubscribedBetId
import biz.cylevik.winline.domain.app.usecases.GetSettingsForPing
import biz.cylevik.winline.domain.app.usecases.SaveSubscribedBetId
import biz.cylevik.winline.domain.auth.ListeningAuthStatusChanges
import biz.cylevik.winline.domain.auth.ListeningDeAuthError
import biz.cylevik.winline.domain.auth.MakeLogin
import biz.cylevik.winline.domain.auth.MakeLogout
import biz.cylevik.winline.domain.auth.verify.ListeningVerifyError
import biz.cylevik.winline.domain.cashback.GetUnviewedCashbackAccruals
import biz.cylevik.winline.domain.cashback.IsNeedShowCashBackNewAccrualsPopup
import biz.cylevik.winline.domain.cashback.IsNeedShowCashbackNewPercentPopup
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.daily_free_bet.DailyFreeBetInteractor
import biz.cylevik.winline.domain.docs.additional.AdditionalDocsType
import biz.cylevik.winline.domain.events.live.LiveEvent
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.UpdateEventPlusEventsAfterUpdatePrematch
import biz.cylevik.winline.domain.events.usecases.GetChampionshipByChampId
import biz.cylevik.winline.domain.events.usecases.LoadAllChampionships
import biz.cylevik.winline.domain.events.usecases.LoadEventById
import biz.cylevik.winline.domain.events.usecases.SearchEventsByTeamTitles
import biz.cylevik.winline.domain.events.usecases.SearchFavouriteTeamEventsByTeamTitlesAndSportId
import biz.cylevik.winline.domain.favourite.FavouriteInteractor
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.domain.favourite.usecases.LoadFavouritedChampionships
import biz.cylevik.winline.domain.freebet.CheckNeedShowStartBanner
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.freebet.GetFreeBets
import biz.cylevik.winline.domain.freebet.IsNeedShowFreeBerRevokedPopup
import biz.cylevik.winline.domain.freebet.IsNeedShowFreeBetsNotificationUseCase
import biz.cylevik.winline.domain.loyalty.CheckIsLoyaltyLevelUp
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.profile.usecases.IsNeedSendIsIdentifiedAnalytics
import biz.cylevik.winline.domain.push.ScheduleInternalRegPushes
import biz.cylevik.winline.domain.push.SubscribeOnBet
import biz.cylevik.winline.domain.push.SubscribeOnBets
import biz.cylevik.winline.domain.push.UnsubscribeFromBet
import biz.cylevik.winline.domain.push.UnsubscribeFromBets
import biz.cylevik.winline.domain.registration.RequestRegistrationAction
import biz.cylevik.winline.domain.reload.CheckIsReloadBonusAvailable
import biz.cylevik.winline.domain.vip_bonus_club.IsNeedShowVipLevelChangedPopup
import biz.cylevik.winline.domain.x5.CacheX50EventsToBd
import biz.cylevik.winline.domain.x5.history.GetMyX5History
import biz.cylevik.winline.domain.x5.history.GetX5AllHistoryTours
import biz.cylevik.winline.domain.x5.history.GetX5CompletedTour
import biz.cylevik.winline.presentation.chat_webim.WebimSessionDirector
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.coupon.CouponStatusThrottler
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.LinkedList
import java.util.concurrent.LinkedBlockingQueue

// Presenter of the main screen.
class MainPresenter(
    private val loadAllChampionships: LoadAllChampionships,
    private val listeningAuthStatusChanges: ListeningAuthStatusChanges,
    internal val loadFavoritedData: LoadFavoritedData,
    private val cacheX50EventsToBd: CacheX50EventsToBd,
    private val authNetworkApi: AuthNetworkApi,
    private val getExtendedProfile: GetExtendedProfile,
    private val listeningDeAuthError: ListeningDeAuthError,
    private val getFreeBets: GetFreeBets,
    private val checkNeedShowStartBanner: CheckNeedShowStartBanner,
    internal val loadFavouritedChampionships: LoadFavouritedChampionships,
    private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived,
    private val listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived,
    private val changeEventFavouritedStatus: ChangeEventFavouritedStatus,
    internal val makeLogout: MakeLogout,
    private val makeLogin: MakeLogin,
    private val loadEventById: LoadEventById,
    private val scheduleInternalRegPushes: ScheduleInternalRegPushes,
    private val requestRegistrationAction: RequestRegistrationAction,
    private val getMyX5History: GetMyX5History,
    private val checkIsLoyaltyLevelUp: CheckIsLoyaltyLevelUp,
    private val getX5AllHistoryTours: GetX5AllHistoryTours,
    private val getX5CompletedTour: GetX5CompletedTour,
    private val listeningVerifyError: ListeningVerifyError,
    private val getUnviewedCashbackAccruals: GetUnviewedCashbackAccruals,
    private val isNeedShowCashBackNewAccrualsPopup: IsNeedShowCashBackNewAccrualsPopup,
    private val isNeedShowCashBackNewPercentPopup: IsNeedShowCashbackNewPercentPopup,
    private val isNeedShowFreeBerRevokedPopup: IsNeedShowFreeBerRevokedPopup,
    private val isNeedSendIsIdentifiedAnalytics: IsNeedSendIsIdentifiedAnalytics,
    private val socketClient: WebSocketClient,
    internal val authRepository: AuthRepository,
    private val ufcEventsRepository: UfcEventsRepository,
    private val subscribeOnBet: SubscribeOnBet,
    private val subscribeOnBets: SubscribeOnBets,
    private val unsubscribeFromBet: UnsubscribeFromBet,
    private val unsubscribeFromBets: UnsubscribeFromBets,
    private val deleteSubscribedBetId: DeleteSubscribedBetId,
    private val saveSubscribedBetId: SaveSubscribedBetId,
    private val menuRepository: MenuRepository,
    private val cyberRepository: CyberRepository,
    private val couponRepository: CouponRepository,
    private val docsRepository: DocsRepository,
    internal val favouriteRepository: FavouriteRepository,
    private val freeBetRepository: FreeBetRepository,
    private val loyaltyRepository: LoyaltyRepository,
    private val pushRepository: PushRepository,
    internal val profileRepository: ProfileRepository,
    private val x5Repository: X5Repository,
    internal val appRepository: AppRepository,
    private val pinCodeRepository: PinCodeRepository,
    private val notificationRepository: NotificationRepository,
    internal val searchFavouriteTeamEventsByTeamTitlesAndSportId: SearchFavouriteTeamEventsByTeamTitlesAndSportId,
    private val screenStateRepository: ScreenStateRepository,
    private val myTeamsEventsRepository: MyTeamsEventsRepository,
    private val chatRepository: ChatRepository,
    private val webimSessionDirector: WebimSessionDirector,
    private val userStatisticsHelper: UserStatisticsHelper,
    private val getChampionshipByChampId: GetChampionshipByChampId,
    private val favouriteTeamOnBoardingRepository: FavouriteTeamOnBoardingRepository,
    private val liveRepository: LiveRepository,
    private val prematchRepository: PrematchRepository,
    private val getSettingsForPing: GetSettingsForPing,
    private val registrationRepository: RegistrationRepository,
    private val updateEventPlusEventsAfterUpdatePrematch: UpdateEventPlusEventsAfterUpdatePrematch,
    private val webSocketStateManager: WebSocketStateManager,
    private val vipBonusClubRepository: VipBonusClubRepository,
    private val isNeedShowVipLevelChangedPopup: IsNeedShowVipLevelChangedPopup,
    private val ratRacingRepository: RatRacingRepository,
    private val freebetDepositRepository: FreebetDepositRepository,
    internal val externalPartnerRepository: ExternalPartnerRepository,
    private val configService: ConfigService,
    private val battlePassRepository: BattlePassRepository,
    private val getActiveSeason: GetActiveSeason,
    private val getMyActiveSeasonLocal: GetMyActiveSeasonLocal,
    private val getLocalOrNewActiveSeason: GetLocalOrNewActiveSeason,
    private val getMyActiveSeasonFromServerWithDefaultReturn: GetMyActiveSeasonFromServerWithDefaultReturn,
    private val sendMarkLevelChangeNotified: SendMarkLevelChangeNotified,
    private val checkIsUserRegisterOnSeason: CheckIsUserRegisterOnSeason,
    private val specialRepository: SpecialRepository,
    private val fileVersionRepository: FileVersionRepository,
    private val deeplinkProcessor: DeeplinkProcessor,
    private val operationHistoryNetworkApi: OperationHistoryNetworkApi,
    private val registerOnSeason: RegisterOnSeason,
    private val searchRepository: SearchRepository,
    private val searchEventsByTeamTitles: SearchEventsByTeamTitles,
    private val uiSettingsRepository: UiSettingsRepository,
    private val checkIsReloadBonusAvailable: CheckIsReloadBonusAvailable,
    private val moneyStorageRepository: MoneyStorageRepository,
    private val isNeedShowFreeBetsNotificationUseCase: IsNeedShowFreeBetsNotificationUseCase,
    private val stepEmulatorFirebaseDB: StepEmulatorFirebaseDB,
    private val nationalTeamRepository: MyNationalTeamRepository,
    private val nationalLotteryRepository: NationalLotteryRepository,
    private val dailyFreeBetInteractor: DailyFreeBetInteractor,
    private val smartEngineRepository: SmartEngineRepository,
    internal val view: View
) : DisposablesPresenter() {


    //region Private fields
    private var betsInCouponPresenter: BetsInCouponPresenter? = null

    private var startTimerAwaitIdentification: Disposable? = null

    private val couponStatusThrottler = CouponStatusThrottler()

    // Internal instead of private, so other code in the same module can read or replace this
    // subscription.
    internal var listeningStartDataDisposable: Disposable? = null

    // Stays null until a balance is received, so code that reads it has to allow for null.
    private var curBalance: Balance? = null

    // Null while no profile has been loaded.
    private var profile: Profile? = null
    // Loaded separately from profile, so either one can be present without the other.
    private var extendedProfile: ExtendedProfile? = null

    private var lastLiveEventEndData: LiveEvent.EndData? = null

    private var isNowLoggedIn = false
    // Starts at zero and is only a count of bets. It should never be negative.
    private var countBetsInGame = 0

    private var isAlreadyShowedFreeBetPopup: Boolean = false
    private var isGameAvailableWithoutFreeBetDialogShowing: Boolean = false

    private var isNeedOpenPaymentScreen = false
    private var isNeedTryToShowStoryOnboardingAfterCloseStory = false
    // Nullable on purpose. Null is a third state, separate from both true and false.
    private var hasNeedRequestFio: Boolean? = null
    private var isNeedShowDepositToast = false
    private var blockStartBannerShow = false
    private var isNeedShowConfirmChanges = false
    private var isNeedToShowFreeBetCounter = false
    private var isX50EventsCached = false
    private var isNeedToWaitStoryDeeplinkFinish = false
    private var isNeedShowCheckVerificationBottomSheet = false
    private var storyIsShowing = false
    private var isShowVipLevelPopup = false
    private var isBlocking = false
    private var isChampAvailable = false

    private var needShowSubscribeOnBetOnboarding = false
    private var isNeedOpenfavouriteTeamOnBoardingPopup = false
    private var eventIdToLog: Int? = null
    private var extraOptions: String? = null
    //endregion


    //region Protected fields
    internal lateinit var additionalData: AdditionalData

    // lateinit, so reading this before it has been assigned throws
    // UninitializedPropertyAccessException.
    internal lateinit var favouriteInteractor: FavouriteInteractor
    //endregion


    //region Private fields
    private var markets: Map<Int, MarketResponse> = mapOf()
    // Stays null until a scoring value is assigned. Readers have to handle the absent case.
    private var lastScoring: Int? = null

    // Starts at zero before any free bets are known.
    private var freeBetsCount = 0

    private val requestedDocs = mutableListOf<AdditionalDocsType>()
    private var needShowChatDeeplink = false
    // LinkedList keeps free bets in insertion order and makes removing from either end cheap.
    private val freebets = LinkedList<FreeBet>()
    // Starts empty and is replaced by assigning a whole new list, never changed in place.
    private var betsInCoupon: List<BetInCoupon> = emptyList()
    private val internalBus = RxBus<Any>()
    private var isFirstShowAccountAlreadyExistBottomSheet = false
    // A set, so each step id is held at most once however often it is added.
    private val stepsToLog = mutableSetOf<Int>()

    private var isPushAvailable = false

    private var isNeedOpenPinCode = false

    private var isNeedShowDailyBonusToast = false
    private var isWillBeShowDailyBonusToast = false

    private var isFirstShowFreebetDepositScreen = false
    private var isOpenFreeBetAnimation = false

    private var isNeedRestoreBetsInCoupon = false

    private val ratRaceBonuses = mutableListOf<FreeBet>()

    private var isNeedShowWarningMessage = false

    // Held so a pending send can be referred to later. It is null while nothing is scheduled.
    private var actionSendCouponStatus: Runnable? = null

    private var isNeedShowFreebetPopup = false

    private var isNeedShowRatRacingPopup = false

    //region ScreensQueue
    private val popupsQueue = LinkedBlockingQueue<Runnable>()
    private var isPinCodeActivityShowing = false
    // Bound to the main looper, so anything posted through it runs on the UI thread no matter
    // which thread posts it.
    private val handler = Handler(Looper.getMainLooper())
    //endregion

    private var canSendSearchedInMenu = false

    // Declared as var so a fresh container can replace a disposed one. A disposed
    // CompositeDisposable disposes anything added to it later straight away.
    private var searchDisposable = CompositeDisposable()

    //endregion


    //region Companion
    companion object {
        //region Id
        private const val DEFAULT_REG_FREE_BET = 1000

        // A public const is inlined at compile time into every caller that reads it.
        const val FAVORITE_TEAM_EXCEPTION_ID = 49999999

        // "Чемп"
        const val TEAM_OF_CHAMP_LEFT_MENU_BUTTON_ID = 225

        // Kept as a string, so it has to be compared with string ids and not numeric ones.
        const val WINPASS_STORY_ID = "49820"

        // Zero and one are the only two states of the verification call. Zero means it has not
        // been ordered.
        const val VERIFICATION_FOR_FREEBET_CALL_IS_NOT_ORDERED = 0
        // One means the verification call has been ordered.
        const val VERIFICATION_FOR_FREEBET_CALL_IS_ORDERED = 1

        //endregion

        const val DATE_PATTERN = "dd.MM.yyyy"
    }
    //endregion


}
