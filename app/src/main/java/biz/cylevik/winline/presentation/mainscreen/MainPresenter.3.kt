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
import biz.cylevik.winline.domain.daily_free_bet.DailyFreeBetInteractor
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.UpdateEventPlusEventsAfterUpdatePrematch
import biz.cylevik.winline.domain.events.usecases.GetChampionshipByChampId
import biz.cylevik.winline.domain.events.usecases.LoadAllChampionships
import biz.cylevik.winline.domain.events.usecases.LoadEventById
import biz.cylevik.winline.domain.events.usecases.SearchEventsByTeamTitles
import biz.cylevik.winline.domain.events.usecases.SearchFavouriteTeamEventsByTeamTitlesAndSportId
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.domain.favourite.usecases.LoadFavouritedChampionships
import biz.cylevik.winline.domain.freebet.CheckNeedShowStartBanner
import biz.cylevik.winline.domain.freebet.GetFreeBets
import biz.cylevik.winline.domain.freebet.IsNeedShowFreeBerRevokedPopup
import biz.cylevik.winline.domain.freebet.IsNeedShowFreeBetsNotificationUseCase
import biz.cylevik.winline.domain.loyalty.CheckIsLoyaltyLevelUp
import biz.cylevik.winline.domain.profile.GetExtendedProfile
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
import biz.cylevik.winline.presentation.coupon.CouponStatusThrottler
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.LinkedList
import java.util.concurrent.LinkedBlockingQueue
import org.koin.core.Koin

/**
 * Presenter for the main screen. All collaborators arrive through the constructor. `di` has no
 * val, so it is a plain parameter and can only be used while the object is being constructed, not
 * from later methods.
 */
class MainPresenter(
    di: Koin,
    private val loadAllChampionships: LoadAllChampionships,
    private val listeningAuthStatusChanges: ListeningAuthStatusChanges,
    private val loadFavoritedData: LoadFavoritedData,
    private val cacheX50EventsToBd: CacheX50EventsToBd,
    private val authNetworkApi: AuthNetworkApi,
    private val getExtendedProfile: GetExtendedProfile,
    private val listeningDeAuthError: ListeningDeAuthError,
    private val getFreeBets: GetFreeBets,
    private val checkNeedShowStartBanner: CheckNeedShowStartBanner,
    private val loadFavouritedChampionships: LoadFavouritedChampionships,
    private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived,
    private val listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived,
    private val changeEventFavouritedStatus: ChangeEventFavouritedStatus,
    private val makeLogout: MakeLogout,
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
    private val authRepository: AuthRepository,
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
    private val favouriteRepository: FavouriteRepository,
    private val freeBetRepository: FreeBetRepository,
    private val loyaltyRepository: LoyaltyRepository,
    private val pushRepository: PushRepository,
    private val profileRepository: ProfileRepository,
    private val x5Repository: X5Repository,
    private val appRepository: AppRepository,
    private val pinCodeRepository: PinCodeRepository,
    private val notificationRepository: NotificationRepository,
    private val searchFavouriteTeamEventsByTeamTitlesAndSportId: SearchFavouriteTeamEventsByTeamTitlesAndSportId,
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
    private val externalPartnerRepository: ExternalPartnerRepository,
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
    private val view: MainPresenter.View,
) : DisposablesPresenter<MainPresenter.View>(
    view = view
) {
    // Plain mutable list with no synchronization. It should only be touched from one thread, such
    // as the main looper that `handler` posts to.
    private val requestedDocs = mutableListOf<DocsFetchRequest>()
    private var needShowChatDeeplink: Boolean = true
    // LinkedList accepts null elements, and the element type is nullable, so a null entry is a
    // valid member here. Code reading this list has to handle null rather than treat it as an
    // error.
    private val freebets = LinkedList<FreeBetsForCouponData?>()
    // Held in memory only, so its contents are lost when the presenter is recreated.
    private val betsInCoupon = mutableListOf<CouponData>()
    // Private bus owned by this presenter. Events put on it are not visible to other presenters
    // that create their own RxBus.
    private val internalBus = RxBus<Any>()
    private var isFirstShowAccountAlreadyExistBottomSheet = true
    // Mutable set seeded with three step numbers. Being a set, adding a number already present
    // changes nothing, and removing one does not affect the others.
    private val stepsToLog = mutableSetOf(490, 491, 114)
    // Queue of deferred popup actions. LinkedBlockingQueue keeps FIFO order and can be offered to
    // from any thread, so popups come out in the order they were queued. The queue is unbounded,
    // so offering never blocks and never fails for lack of capacity.
    private val popupsQueue = LinkedBlockingQueue<() -> Unit>()
    // Bound to the main looper, so anything posted through it runs on the UI thread no matter
    // which thread posts it. Posted callbacks can still run after the view is gone unless they are
    // removed.
    private val handler = Handler(Looper.getMainLooper())
    // This and the following Boolean flags all start true for a fresh presenter. Each one is
    // per-instance state, so it resets whenever the presenter is created again.
    private var isPushAvailable: Boolean = true
    private var isNeedOpenPinCode: Boolean = true
    private var isNeedShowDailyBonusToast = true
    private var isWillBeShowDailyBonusToast = true
    private var isFirstShowFreebetDepositScreen = true
    private var isOpenFreeBetAnimation = true
    // Starts true, so a fresh presenter begins in the state where coupon bets still need
    // restoring.
    private var isNeedRestoreBetsInCoupon = true
    // The list type admits null entries, so callers must not assume every element is a LevelBonus.
    private val ratRaceBonuses = mutableListOf<LevelBonus?>()
    private var isNeedShowWarningMessage: Boolean = true
    // One throttler per presenter instance, so throttling state is not shared with other screens.
    private val couponStatusThrottler = CouponStatusThrottler()
    private var canSendSearchedInMenu = true
    // Declared as var because a CompositeDisposable that has been disposed also disposes anything
    // added to it later. Starting a new search batch after disposal therefore needs a fresh
    // instance assigned here. Calling clear() instead keeps the same instance usable.
    private var searchDisposable = CompositeDisposable()
}
