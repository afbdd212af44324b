/*
 * Runs the main screen. start() subscribes to dozens of repository and use-case streams: auth
 * status, balance, short and extended profile, freebets, coupon, live and prematch updates, socket
 * state, chat and deeplinks. They run on the io scheduler and report to the View interface on the
 * Android main thread. The callbacks write shared state that the menu, coupon, popup and
 * battle-pass logic read back: profile, extendedProfile, curBalance, isNowLoggedIn,
 * additionalData, betsInCoupon and freebets. Some of these are written inside io-thread flatMap
 * blocks, not only on the main thread. Popups are gated by many boolean flags, and cashback popups
 * wait in popupsQueue until showNextPopup runs them one at a time. betsInCouponPresenter must be
 * assigned before start(); stop() cancels the work kept outside disposables.
 */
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
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.domain.coupon.models.Badge
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.filter.list.filter.DarlingTeamHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.profile.MenuState
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import biz.cylevik.winline.presentation.favourite_team.FavouriteTeamFragment
import biz.cylevik.winline.presentation.lending.LendingFragment
import biz.cylevik.winline.presentation.utils.analytics.BattlePassSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.CustomTournamentSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.RegistrationSource
import java.util.concurrent.TimeUnit
import biz.cylevik.base.Optional
import biz.cylevik.winline.data.network.responses.app.settings.NewRegPromoInfo
import biz.cylevik.winline.domain.events.prematch.PrematchEvent
import biz.cylevik.winline.domain.freebet_deposit.TypeParticipation
import biz.cylevik.winline.presentation.utils.analytics.UnauthorizedPlayerSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlin.Triple
import biz.cylevik.winline.domain.coupon.models.MoveBetToLiveParams
import biz.cylevik.winline.domain.events.Line
import io.reactivex.rxjava3.core.Observable
import biz.cylevik.winline.R
import biz.cylevik.winline.data.ui_settings.LeftMenuResponse
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.presentation.navigationview.delegates.NavFastGamesMasterDelegate
import biz.cylevik.winline.presentation.navigationview.delegates.NavX5Delegate
import biz.cylevik.winline.presentation.utils.removeEsc
import biz.cylevik.base.Timber
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import biz.cylevik.winline.presentation.navigationview.ChampItem
import biz.cylevik.winline.presentation.navigationview.CountryItem
import biz.cylevik.winline.presentation.navigationview.SportItem
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.helper.BalanceUpdateHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.time.LocalDateTime
import biz.cylevik.winline.data.vip_bonus_club.VipBonusLevel
import biz.cylevik.winline.domain.favorite_team.VotingStart
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.getVipLevelForAnalytics
import io.reactivex.rxjava3.functions.BiFunction
import biz.cylevik.winline.data.network.responses.AuthException
import biz.cylevik.winline.domain.auth.AuthType
import biz.cylevik.winline.data.fields_state.PaymentScreenData
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.profile.payment.PaymentWebViewFragment
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor.Deeplink
import biz.cylevik.winline.presentation.utils.Consts
import biz.cylevik.winline.data.fields_state.EventDetailsScreenData
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.domain.push.TestPushActivateResult
import biz.cylevik.winline.data.loyalty.NotificationType
import biz.cylevik.winline.data.network.responses.AccountAlreadyExistException
import biz.cylevik.winline.presentation.auth.AuthErrorPopupHelper
import biz.cylevik.winline.presentation.utils.analytics.PromoSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.PushBetAnalyticsHelper
import java.net.UnknownHostException
import biz.cylevik.winline.data.favorite_team.FavouriteTeamOnBoardingHelper
import ru.webim.android.sdk.WebimSession
import androidx.room.rxjava3.EmptyResultSetException
import biz.cylevik.winline.data.network.DefendDDosHelper
import biz.cylevik.winline.data.user_statistics.UserStat
import biz.cylevik.winline.domain.favourite.EventItem
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.data.events.live.LiveDataStore
import biz.cylevik.winline.data.events.prematch.PrematchDataStore
import biz.cylevik.winline.data.favourite.FavouritedEventEntity
import biz.cylevik.winline.data.network.responses.app.settings.Message
import biz.cylevik.winline.domain.captcha.SocketConnectionError
import biz.cylevik.winline.data.error.Step22Exception
import biz.cylevik.winline.data.external_partner.ExternalPartnerResponse
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.BattlePassActiveSeason
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.BattlePassMyActiveSeason
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.VerificationStyle
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.VerificationStyleType
import biz.cylevik.winline.presentation.utils.LogsUtils
import io.reactivex.rxjava3.functions.Function3
import biz.cylevik.winline.data.battle_pass.WinPassDisabledException
import android.content.Context
import android.content.Intent
import biz.cylevik.winline.data.network.responses.StepError
import biz.cylevik.winline.data.network.responses.freebet.FreebetBalanceUpdate
import biz.cylevik.winline.data.network.responses.freebet.FreebetMechanicResponse
import biz.cylevik.winline.data.network.responses.freebet.FreebetScoringResponse
import biz.cylevik.winline.domain.freebet.toModel
import biz.cylevik.winline.data.network.responses.app.settings.StoryGame
import biz.cylevik.winline.domain.custom.MainButton
import biz.cylevik.winline.domain.custom.StoryButton
import biz.cylevik.winline.data.network.parser.money_storage.pin.check_pin.enums.PinType
import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import biz.cylevik.winline.data.network.responses.cyber.CyberFilter
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.domain.favourite.FavoritedData
import biz.cylevik.winline.presentation.pincode.input.PinCodeInputMode
import biz.cylevik.winline.presentation.utils.analytics.NationalTeamSourceScreen
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.data.network.responses.live.LineResponse
import biz.cylevik.winline.domain.cashback.CashbackAccrual
import biz.cylevik.winline.presentation.money_storage.popups.MoneyStoragePopupTypes
import org.koin.core.Koin

// Presenter of the main screen.
class MainPresenter(
    koin: Koin,
    private val loadAllChampionships: LoadAllChampionships = koin.get(),
    private val listeningAuthStatusChanges: ListeningAuthStatusChanges = koin.get(),
    internal val loadFavoritedData: LoadFavoritedData = koin.get(),
    private val cacheX50EventsToBd: CacheX50EventsToBd = koin.get(),
    private val authNetworkApi: AuthNetworkApi = koin.get(),
    private val getExtendedProfile: GetExtendedProfile = koin.get(),
    private val listeningDeAuthError: ListeningDeAuthError = koin.get(),
    private val getFreeBets: GetFreeBets = koin.get(),
    private val checkNeedShowStartBanner: CheckNeedShowStartBanner = koin.get(),
    internal val loadFavouritedChampionships: LoadFavouritedChampionships = koin.get(),
    private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived = koin.get(),
    private val listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived = koin.get(),
    private val changeEventFavouritedStatus: ChangeEventFavouritedStatus = koin.get(),
    internal val makeLogout: MakeLogout = koin.get(),
    private val makeLogin: MakeLogin = koin.get(),
    private val loadEventById: LoadEventById = koin.get(),
    private val scheduleInternalRegPushes: ScheduleInternalRegPushes = koin.get(),
    private val requestRegistrationAction: RequestRegistrationAction = koin.get(),
    private val getMyX5History: GetMyX5History = koin.get(),
    private val checkIsLoyaltyLevelUp: CheckIsLoyaltyLevelUp = koin.get(),
    private val getX5AllHistoryTours: GetX5AllHistoryTours = koin.get(),
    private val getX5CompletedTour: GetX5CompletedTour = koin.get(),
    private val listeningVerifyError: ListeningVerifyError = koin.get(),
    private val getUnviewedCashbackAccruals: GetUnviewedCashbackAccruals = koin.get(),
    private val isNeedShowCashBackNewAccrualsPopup: IsNeedShowCashBackNewAccrualsPopup = koin.get(),
    private val isNeedShowCashBackNewPercentPopup: IsNeedShowCashbackNewPercentPopup = koin.get(),
    private val isNeedShowFreeBerRevokedPopup: IsNeedShowFreeBerRevokedPopup = koin.get(),
    private val isNeedSendIsIdentifiedAnalytics: IsNeedSendIsIdentifiedAnalytics = koin.get(),
    private val socketClient: WebSocketClient = koin.get(),
    internal val authRepository: AuthRepository = koin.get(),
    private val ufcEventsRepository: UfcEventsRepository = koin.get(),
    private val subscribeOnBet: SubscribeOnBet = koin.get(),
    private val subscribeOnBets: SubscribeOnBets = koin.get(),
    private val unsubscribeFromBet: UnsubscribeFromBet = koin.get(),
    private val unsubscribeFromBets: UnsubscribeFromBets = koin.get(),
    private val deleteSubscribedBetId: DeleteSubscribedBetId = koin.get(),
    private val saveSubscribedBetId: SaveSubscribedBetId = koin.get(),
    private val menuRepository: MenuRepository = koin.get(),
    private val cyberRepository: CyberRepository = koin.get(),
    private val couponRepository: CouponRepository = koin.get(),
    private val docsRepository: DocsRepository = koin.get(),
    internal val favouriteRepository: FavouriteRepository = koin.get(),
    private val freeBetRepository: FreeBetRepository = koin.get(),
    private val loyaltyRepository: LoyaltyRepository = koin.get(),
    private val pushRepository: PushRepository = koin.get(),
    internal val profileRepository: ProfileRepository = koin.get(),
    private val x5Repository: X5Repository = koin.get(),
    internal val appRepository: AppRepository = koin.get(),
    private val pinCodeRepository: PinCodeRepository = koin.get(),
    private val notificationRepository: NotificationRepository = koin.get(),
    internal val searchFavouriteTeamEventsByTeamTitlesAndSportId: SearchFavouriteTeamEventsByTeamTitlesAndSportId = koin.get(),
    private val screenStateRepository: ScreenStateRepository = koin.get(),
    private val myTeamsEventsRepository: MyTeamsEventsRepository = koin.get(),
    private val chatRepository: ChatRepository = koin.get(),
    private val webimSessionDirector: WebimSessionDirector = koin.get(),
    private val userStatisticsHelper: UserStatisticsHelper = koin.get(),
    private val getChampionshipByChampId: GetChampionshipByChampId = koin.get(),
    private val favouriteTeamOnBoardingRepository: FavouriteTeamOnBoardingRepository = koin.get(),
    private val liveRepository: LiveRepository = koin.get(),
    private val prematchRepository: PrematchRepository = koin.get(),
    private val getSettingsForPing: GetSettingsForPing = koin.get(),
    private val registrationRepository: RegistrationRepository = koin.get(),
    private val updateEventPlusEventsAfterUpdatePrematch: UpdateEventPlusEventsAfterUpdatePrematch = koin.get(),
    private val webSocketStateManager: WebSocketStateManager = koin.get(),
    private val vipBonusClubRepository: VipBonusClubRepository = koin.get(),
    private val isNeedShowVipLevelChangedPopup: IsNeedShowVipLevelChangedPopup = koin.get(),
    private val ratRacingRepository: RatRacingRepository = koin.get(),
    private val freebetDepositRepository: FreebetDepositRepository = koin.get(),
    internal val externalPartnerRepository: ExternalPartnerRepository = koin.get(),
    private val configService: ConfigService = koin.get(),
    private val battlePassRepository: BattlePassRepository = koin.get(),
    private val getActiveSeason: GetActiveSeason = koin.get(),
    private val getMyActiveSeasonLocal: GetMyActiveSeasonLocal = koin.get(),
    private val getLocalOrNewActiveSeason: GetLocalOrNewActiveSeason = koin.get(),
    private val getMyActiveSeasonFromServerWithDefaultReturn: GetMyActiveSeasonFromServerWithDefaultReturn = koin.get(),
    private val sendMarkLevelChangeNotified: SendMarkLevelChangeNotified = koin.get(),
    private val checkIsUserRegisterOnSeason: CheckIsUserRegisterOnSeason = koin.get(),
    private val specialRepository: SpecialRepository = koin.get(),
    private val fileVersionRepository: FileVersionRepository = koin.get(),
    private val deeplinkProcessor: DeeplinkProcessor = koin.get(),
    private val operationHistoryNetworkApi: OperationHistoryNetworkApi = koin.get(),
    private val registerOnSeason: RegisterOnSeason = koin.get(),
    private val searchRepository: SearchRepository = koin.get(),
    private val searchEventsByTeamTitles: SearchEventsByTeamTitles = koin.get(),
    private val uiSettingsRepository: UiSettingsRepository = koin.get(),
    private val checkIsReloadBonusAvailable: CheckIsReloadBonusAvailable = koin.get(),
    private val moneyStorageRepository: MoneyStorageRepository = koin.get(),
    private val isNeedShowFreeBetsNotificationUseCase: IsNeedShowFreeBetsNotificationUseCase = koin.get(),
    private val stepEmulatorFirebaseDB: StepEmulatorFirebaseDB = koin.get(),
    private val nationalTeamRepository: MyNationalTeamRepository = koin.get(),
    private val nationalLotteryRepository: NationalLotteryRepository = koin.get(),
    private val dailyFreeBetInteractor: DailyFreeBetInteractor = koin.get(),
    private val smartEngineRepository: SmartEngineRepository = koin.get(),
    internal val view: View,
) : DisposablesPresenter() {

    // Coupon presenter supplied from outside. startListeningBetsInCoupon dereferences it with !!,
    // so it must be set before start() is called; every other use in this class goes through ?.
    // and simply skips the reload when it is null.
    var betsInCouponPresenter: BetsInCouponPresenter? = null

    // Handle of the identification wait timer. It is kept apart from disposables so
    // startIdentificationAwaitTimeout and stopIdentificationAwaitTimeout can cancel this one timer
    // without touching the other subscriptions; null means no timer is running.
    private var startTimerAwaitIdentification: Disposable? = null

    // startCouponStatusThrottler gives it callbacks that call pushChangedStatus and
    // pushClearedStatus. startListeningBetsInCoupon tells it whether the coupon is empty, and
    // stop() shuts it down.
    private val couponStatusThrottler = CouponStatusThrottler()

    // Set by listeningPrematchAndLiveStartData. It is disposed either in stop() or when the
    // 7-second close timer raises its error, and it is also added to disposables so a general
    // clear reaches it.
    internal var listeningStartDataDisposable: Disposable? = null

    // Last known balance, or null until one is loaded. A null value makes loadLoggedInStatus and
    // listeningAuthStatusChanges request the balance. On logout processAuthStatus receives a null
    // balance and clears it. checkOpenPaymentScreen opens nothing while it is null.
    var curBalance: Balance? = null

    // Short profile of the logged-in user, null when logged out. The auth chains, tryInitChat and
    // listeningShortProfile write it. Most getters below fall back to 0, an empty string or false
    // when it is null.
    var profile: Profile? = null
        private set

    // Null until getExtendedProfile or the profile stream delivers it. A change from null to a
    // value triggers showFreeBet3000PopupIfNeed in both listeningExtendedProfile and
    // loadExtendedProfile. processAuthStatus (on logout) and makeLogout reset it to null.
    var extendedProfile: ExtendedProfile? = null
        private set

    // Written inside the io-thread flatMapSingle of listeningNewLiveDataReceived and read back in
    // its subscribe callback to refresh the search results with the latest live change.
    private var lastLiveEventEndData: LiveEvent.EndData? = null

    // Cached login flag. Several chains write it, some from io-thread flatMap blocks; stop() and
    // closeLoggedInFragments clear it. It decides curRightMenuItemState, the warning-message
    // audience and whether coupon status pushes are sent.
    var isNowLoggedIn = false
    // Count of bets currently in play, shown as the first number of the coupon badge. deAuth,
    // closeLoggedInFragments and the logged-out branch of processAuthStatus reset it to 0.
    var countBetsInGame = 0
    // Makes showFreeBetPopupIfNeed show the freebet popup at most once until clearFreebets resets
    // it; it is set only when an extended profile is loaded.
    var isAlreadyShowedFreeBetPopup: Boolean = false

    // Set from outside while the "game available without freebet" dialog is on screen. While true
    // it suppresses the verification-freebet onboarding, the voting popup and the favourite-team
    // onboarding.
    var isGameAvailableWithoutFreeBetDialogShowing: Boolean = false

    // One-shot request read by checkOpenPaymentScreen. That method clears it once the balance is
    // known or once its 2-second wait ends, whichever decides first.
    var isNeedOpenPaymentScreen: Boolean = false
    // Set when the stories onboarding had to wait for a story deeplink.
    // showStoriesOnboardingAfterStoryIfNeed reads it to retry the onboarding once the story
    // closes.
    private var isNeedTryToShowStoryOnboardingAfterCloseStory = false
    // needRequestFio value seen by the previous openFreeBetScreen call; null means none was seen
    // yet. The logged-out branch of processAuthStatus and stop() reset it, and a true value picks
    // the AUTO_IDENT_V4 promo source.
    private var hasNeedRequestFio: Boolean? = null
    var isNeedShowDepositToast = false
    // When true, the FreeBet start banner does not open the unauthorized-player bottom sheet.
    var blockStartBannerShow = false

    // Показывать ли одобрено ли верификация
    var isNeedShowConfirmChanges: Boolean = false

    // Written as a side effect inside getFreeBets' settings mapping, on the io thread, from the
    // bonus widget flag of the app settings.
    var isNeedToShowFreeBetCounter: Boolean = false
    // Lets listeningNewLiveDataReceived call cacheX50Events only for the first live update it
    // receives.
    private var isX50EventsCached = false
    // processDeeplink sets it as soon as a Story deeplink arrives, before its 1-second delay.
    // While it is true, checkIsNeedToShowStoriesOnboarding defers the onboarding instead of
    // opening it.
    private var isNeedToWaitStoryDeeplinkFinish = false
    // Gate for showVerificationBottomSheet. The three showVerificationCheckData* methods set it;
    // it is cleared once real money for bets becomes available.
    var isNeedShowCheckVerificationBottomSheet = false

    var storyIsShowing: Boolean = false
    // Set after the VIP level-up popup is shown. From then on isNeedShowVipLevelChanged skips its
    // query for as long as the flag stays true.
    var isShowVipLevelPopup = false
    // Guards getDefendSettings so that only one block and unblock cycle of the screen runs at a
    // time.
    private var isBlocking = false
    // Written in the io-thread map of openChampScreenIfHasChamps and read in its main-thread
    // subscribe callback.
    private var isChampAvailable = false
    // One-shot flag consumed in the last branch of showFreeBetPopupIfNeed, which clears it and
    // then shows the subscribe-on-match onboarding.
    var needShowSubscribeOnBetOnboarding: Boolean = false

    // While true, the favourites onboarding, the verification-freebet onboarding and the voting
    // popup are held back. openPopupAfterPinIntro opens the favourite-team onboarding when this is
    // set.
    var isNeedOpenfavouriteTeamOnBoardingPopup: Boolean = false

    var eventIdToLog: Int? = null

    // Passed to socketClient.connect as extra options and reset to null after makeLogout.
    var extraOptions: String? = null
    //endregion


    //region Protected fields
    internal lateinit var additionalData: AdditionalData
    // When set, loadFavouritesCount runs once both the live and the prematch start data are
    // parsed.
    internal var favouriteInteractor: FavouriteInteractor? = null
    //endregion


    //region Private fields
    private var markets: Map<Int, MarketResponse> = mapOf()
    // Last freebet scoring value seen, or null when none. showFreeBetScreenIfNeed,
    // listeningFreeBetNotification, openReactivationStoryIfNeed and openFreeBetScreen compare
    // against it so repeated values do not reopen screens. It is cleared on logout.
    private var lastScoring: Int? = null

    // Size of the last freebet list loaded by getFreeBets; getFilteredFreebetsCount starts from
    // it.
    var freeBetsCount = 0

    // Replaced in full by proceedRequestedDocs. A non-empty list puts the right menu into
    // USER_AUTH_REQUEST_DOCS and forces the profile badge.
    private val requestedDocs = mutableListOf<AdditionalDocsType>()
    // Set by processDeeplink for the Chat deeplink; processNeedShowChatDeeplink may clear it
    // before it is checked.
    private var needShowChatDeeplink = false

    // Copy of the last freebet list loaded. getFilteredFreebetsCount reads it, and clearFreebets
    // empties it on logout.
    val freebets = LinkedList<FreeBet>()

    // Every assignment also refreshes the coupon badge, pairing countBetsInGame with the size of
    // the new list.
    var betsInCoupon: List<BetInCoupon> = listOf()
        set(value) {
            field = value
            view.updateCouponBadge(Badge(countBetsInGame, value.size))
        }
    // Internal bus that carries only CloseLoggedInFragmentsEventAfterDeAuth from
    // closeLoggedInFragments to the debounced listener in startListeningCloseLoggedInFragments.
    private val internalBus = RxBus<Any>()
    // Keeps the account-already-exists bottom sheet to one showing per presenter instance.
    private var isFirstShowAccountAlreadyExistBottomSheet = true

    val stepsToLog = mutableSetOf<Int>()

    private var isPushAvailable = false

    // loadLoggedInStatus loads this from pinCodeRepository. While true, the freebet popup is only
    // remembered in isNeedShowFreebetPopup, and the VIP popup and onboardings are held back.
    // openPopupAfterPinIntro clears it.
    var isNeedOpenPinCode = false

    // One-shot trigger for showDailyBonusToastIfNeed. It is set again on logout, so the next login
    // can show the toast once more.
    var isNeedShowDailyBonusToast = false

    // флаг обозначающий что нужно будет показывать тост о ежедневном бонусе
    var isWillBeShowDailyBonusToast: Boolean = false

    // Starts false and only makeLogout sets it to true. openFreeBetScreen opens the
    // deposit-freebet screen only while it is true, then clears it.
    private var isFirstShowFreebetDepositScreen = false

    // openFreeBetScreen clears it in its default branch. While true it holds back the
    // verification-freebet onboarding and, together with isNeedShowFreebetPopup, the voting popup.
    var isOpenFreeBetAnimation: Boolean = false

    // stop() sets it; the next restoreBetsInCoupon call consumes it and asks the view to restore
    // the coupon once.
    private var isNeedRestoreBetsInCoupon = false

    // Holds at most three rat-race bonuses, one per tournament id, ordered by startedAt.
    // showRatRaceTournamentBonus removes entries one by one as it shows them.
    private val ratRaceBonuses = mutableListOf<FreeBet>()

    // Set when the socket disconnects or after a login. checkNeedShowWarningMessage clears it only
    // when it actually finds and shows a message.
    private var isNeedShowWarningMessage = false

    // Pending retry of a coupon status push. It is stored when the user is logged out while
    // offline, or when the send fails with UnknownHostException. runAction runs it and then clears
    // it.
    private var actionSendCouponStatus: Runnable? = null

    // Records whether freebets were pending while the pin code was due; showStartVotingPopupIfNeed
    // reads it.
    private var isNeedShowFreebetPopup = false

    // Set once a rat-race bonus popup is shown. After that, checkIsNeedToShowFreeBetPopup
    // suppresses the general freebet popup whenever a RAT_RACING freebet is in the list.
    private var isNeedShowRatRacingPopup = false

    //region ScreensQueue
    private val popupsQueue = LinkedBlockingQueue<Runnable>()

    // Set from outside while the pin-code activity is visible; it holds back the onboarding and
    // voting popups.
    var isPinCodeActivityShowing: Boolean = false
    // Bound to the main looper. It delays the VIP daily bonus toast by one second.
    private val handler = Handler(Looper.getMainLooper())
    //endregion

    private var canSendSearchedInMenu = false

    // Kept apart from disposables so that each new search clears only the previous search.
    // CompositeDisposable.clear disposes the contents but leaves the container reusable, unlike
    // dispose.
    private var searchDisposable = CompositeDisposable()

    //endregion


    //region Companion
    companion object {
        //region Id
        private const val DEFAULT_REG_FREE_BET = 1000

        // Treated the same as id 0, meaning no favourite team, in openFavoriteTeam,
        // openFavoriteTeamEvent, openFavoriteTeamShop and createFavoriteTeamLeftMenuButton.
        const val FAVORITE_TEAM_EXCEPTION_ID = 49999999

        // "Чемп"
        const val TEAM_OF_CHAMP_LEFT_MENU_BUTTON_ID = 225

        // The same string literal is passed directly to openStoryOnce in checkOpenAuthBattlePass
        // and to openSdkStory in openAreaBattlePass.
        const val WINPASS_STORY_ID = "49820"

        // Values of profile.freebetForVerification. curRightMenuItemState and
        // showProfileIndicationIfNeed test for either value with setOf(0, 1);
        // showFreebetForVerificationOnBoardingIfNeed tests for the not-ordered value 0 only.
        const val VERIFICATION_FOR_FREEBET_CALL_IS_NOT_ORDERED = 0
        const val VERIFICATION_FOR_FREEBET_CALL_IS_ORDERED = 1

        //endregion

        const val DATE_PATTERN = "dd.MM.yyyy"
        private const val EVENT_MY_TRACKER_FAV_TEAM_OPENING = "FT_open"
        private const val MY_TRACKER_SOURCE_KEY = "source"
        private const val MY_TRACKER_FAV_TEAM_ID = "FT_id"
        // Five seconds after listening starts, this timer emits one tick into the merge. The tick
        // matches neither parsed-event branch but still runs the final check of whether both
        // stores are parsed.
        private const val DELAY_START_LISTEN_START_DATA = 5000L
        // Seven seconds after listening starts, this timer is turned into a
        // CloseListeningStartDataException, which ends the merged start-data stream.
        private const val DELAY_CLOSE_LISTEN_START_DATA = 7000L
        // Analytics event sent with the query after each completed menu search.
        private const val EVENT_SEARCH = "Menu_search"
    }


    // Shorthand for the current coupon size; the badge updates read it.
    private val betsInCouponSize: Int
        get() = betsInCoupon.size
    // Logged out gives USER_NOT_AUTH, and NEW registration gives plain USER_AUTH. For OLD
    // registration the first matching check wins: FIO request, not identified, requested
    // documents, a new-selfie call state with a positive input count, then a
    // freebet-for-verification value of 0 or 1. Example: an identified OLD user with no documents,
    // call state V3_STATE_7 and inputsCount 2.0 gets USER_AUTH_NEW_SELFIE. With inputsCount 0.0
    // the check moves on and, when freebetForVerification is 1, returns USER_AUTH_ORDER_CALL.
    val curRightMenuItemState: MenuState
        get() {
            return if (isNowLoggedIn) {
                if (identificationType == RegistrationType.OLD) {
                    if (extendedProfile?.needRequestFio == true)
                        return MenuState.USER_AUTH_FILL_FIO

                    if (extendedProfile?.isIdentified() == false)
                        return MenuState.USER_AUTH_NOT_IDENTIFY

                    if (requestedDocs.isNotEmpty())
                        return MenuState.USER_AUTH_REQUEST_DOCS

                    if (setOf(
                            ExtendedProfile.CallNow.OutputState.NOT_GRANTED_DOCS_V3,
                            ExtendedProfile.CallNow.OutputState.NOT_GRANTED_DOCS_CHECK_V3,
                            ExtendedProfile.CallNow.OutputState.V3_STATE_7,
                            ExtendedProfile.CallNow.OutputState.V3_STATE_8,
                        ).contains(extendedProfile?.callNow?.outputState) && (curBalance?.inputsCount ?: 0.0) > 0.0
                    )
                        return MenuState.USER_AUTH_NEW_SELFIE

                    if (setOf(0, 1).contains(profile?.freebetForVerification))
                        return MenuState.USER_AUTH_ORDER_CALL

                    MenuState.USER_AUTH
                } else {
                    MenuState.USER_AUTH
                }
            } else {
                MenuState.USER_NOT_AUTH
            }
        }

    // Wires the whole screen. Each call below either subscribes a long-lived listener or runs a
    // one-shot load, and each adds its subscription to disposables. User stats are restored first,
    // and the left-menu timer is started before the first loadNavMenuData call.
    override fun start() {
        super.start()

        listeningUserStats()
        restoreUserStatsFromPrefs()

        TimerHelper.start(TimerHelper.Tag.OPEN_LEFT_MENU)
        loadNavMenuData(true)
        listeningCouponResult()
        listeningBadgesChanges()
        // Requires betsInCouponPresenter to be assigned already, because this call reads it with
        // !!.
        startListeningBetsInCoupon()
        listeningNeedToSendPromoBonusInfo()
        listeningBalanceChanged()
        startListeningCloseLoggedInFragments()
        listeningAuthStatusChanges()
        listeningDeAuthError()
        listeningExtendedProfile()
        listeningAdditionalDocsTypes()
        listeningVerifyError()
        listeningUserBlock()
        listeningAccountAlreadyExistState()
        listeningFreebets()
        // Initial freebet load with popups allowed. Later loads triggered by total-count changes
        // pass false.
        getFreeBets(true)
        listeningFreebetActionUpdates()
        listeningX5()
        listeningAnnulledTour()
        listeningBetAccepted()
        listeningBetRejected()
        observeLiveEvents()
        showStartBannerIfNeed()
        showCashBackNewAccrualsPopupIfNeed()
        showFreeBetRevokedPopupIfNeed()
        checkNeedShowVerify()
        getRequestedDocs()
        getX5AllHistoryTours()
        cacheUfcMapping()
        loadLoggedInStatus()
        listeningIndicationDailyFreeBetItem()
        listeningFreeBetNotification()

        requestRegistrationType()
        showAuthErrorPopupIfNeed()
        listeningShortProfile()
        listeningCloseSession()
        listeningChatCounterFromPush()
        showChatIndicationIfNeed()
        getDefendSettings()
        listeningFavoriteEventRemoved()
        listeningOpenCaptcha()

        listeningVideoCallRequestResponse()

        listeningSocketConnectionState()
        listeningVipBonusClubLevelChanged()
        listeningShowLoader()
        checkNeedShowWarningMessage()

        // Handles a partner deeplink already stored in the repository; the method returns at once
        // when it is null.
        processExternalPartnerDeeplink(externalPartnerRepository.deepLink)

        loadVipBonusLevels()

        listeningSpecialBetsUpdate()

        startCouponStatusThrottler()
        showStoriesIfNeed()

        listeningReloadDailyBonus()

        listeningVipClubGetMainData()

        loadAlreadyShowedNotificationFreeBetIds()
        listeningIsNeedShowFreeBetsNotification()
    }

    // Stops what lives outside disposables: the throttler, the user statistics helper, the search
    // container, the start-data listener and the identification timer. It then resets the login
    // cache and marks the coupon for restoring on the next load.
    override fun stop() {
        super.stop()

        couponStatusThrottler.stop()

        userStatisticsHelper.stop()
        searchDisposable.clear()

        listeningStartDataDisposable?.dispose()
        listeningStartDataDisposable = null
        stopIdentificationAwaitTimeout()

        isNowLoggedIn = false
        hasNeedRequestFio = null

        isNeedRestoreBetsInCoupon = true
    }

    /**
     * Вспомогательный метод для Views, которым
     * нужно сконвертировать идентификатор страны
     * в текстовую информацию для отображения
     */

    fun getCountryTitle(id: Int): String {
        // дополнительные данные могут быть ещё не загружены
        if (!::additionalData.isInitialized) return ""
        // Returns an empty string for an unknown country id, as well as before additionalData is
        // loaded.
        return additionalData.countries[id]?.name ?: ""
    }

    fun getVipBonusLevel(): Int {
        // 0 when no profile is loaded.
        return profile?.vipLevel ?: 0
    }

    fun isFavTeamInEvent(event: Event): Boolean {
        // Asks DarlingTeamHelper with the profile's favourite team and the last entry of its
        // national-team lists. Without a profile it passes empty names and sport id 0.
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

        return darlingTeam != SportEvent.DarlingTeam.NO_DARLING_TEAM
    }

    fun connect() {
        // Loads ping settings, then connects the socket with extraOptions and the "After captcha"
        // label; failures only print the stack trace.
        disposables += getSettingsForPing.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    socketClient.connect(extraOptions, it, "After captcha")
                },
                { it.printStackTrace() }
            )
    }

    fun checkSocketConnected(isNetworkConnected: Boolean) {
        // Reconnects only when the socket reports it is not connected and the caller says the
        // network is up.
        if (!socketClient.checkConnect() && isNetworkConnected) connect()
    }

    private fun getEventAndNavigate(eventId: Int, navigateFrom: EventDetailedFragment.NavigateFrom) {
        // Fake events are ignored. The sport passed to the view is null while additionalData is
        // still uninitialised.
        disposables += loadEventById.execute(eventId)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { event ->
                    if (!event.isFake) {
                        val sport = if (::additionalData.isInitialized) additionalData.sports[event.sportId] else null
                        view.openEventScreen(event, navigateFrom, sport)
                    }
                },
                { it.printStackTrace() }
            )
    }
	
	// Treats the text after the first '/' as an id when it parses as an Int. Example: "LP/77"
	// gives 77 and goes to deepLinkNavigateById. When the text is not a number, the keyword
	// branches below decide.
	fun navigateById(deepLink: String, isFromMenu:Boolean) {
		// the part after the first '/' is treated as an id when it is a number
		val dataIndex = deepLink.indexOf('/') + 1
		if (dataIndex != -1) {
			val id = deepLink.substring(dataIndex, deepLink.length).toIntOrNull()
			if (id != null) {
				deepLinkNavigateById(deepLink, id, isFromMenu, false)
			} else {
				// The first matching branch wins. Every check except the http and https one
				// ignores case, and a link that matches none of them does nothing.
				when {
					deepLink.contains("GAMES", true) -> processDeeplink(DeeplinkProcessor.Deeplink.FastGame(deepLink))
					deepLink.contains("FavoriteTeam/vote", true) -> view.openFavouriteTeamScreen(false, FavouriteTeamFragment.TabSource.FOND, "Menu")
					deepLink.contains("VIP_club", true) -> view.openVipBonusClub()
					deepLink.contains("identification", true) -> view.showIdentificationFromDeeplink()
					deepLink.contains("wp_registration", true) -> processDeeplink(DeeplinkProcessor.Deeplink.WinPassRegistration(sourceScreen = BattlePassSourceScreen.MENU))
					deepLink.contains("cyber_cs", true) -> processDeeplink(DeeplinkProcessor.Deeplink.CyberCS(sourceScreen = "menu"))
					deepLink.contains("cyber_dota2", true) -> processDeeplink(DeeplinkProcessor.Deeplink.CyberDota2(sourceScreen = "menu"))
					deepLink.contains("cyber_live", true) -> processDeeplink(DeeplinkProcessor.Deeplink.CyberLive(sourceScreen = "menu"))
					deepLink.contains("http://")
							|| deepLink.contains("https://") -> processDeeplink(DeeplinkProcessor.Deeplink.Web(link = deepLink, isExternalLink = true))
					deepLink.contains("bonus_page", true) -> processDeeplink(DeeplinkProcessor.Deeplink.Promotions(tab = 0))
					deepLink.contains("auth/payment", true) -> processDeeplink(DeeplinkProcessor.Deeplink.Charge)
				}
			}
		}
	}
	
	fun openChampScreen(sportId: Int?, champId: Int) {
		// Looks the championship up only to pass its country id; that id is null when no
		// championship is found.
		disposables += getChampionshipByChampId.execute(champId)
			.subscribeOn(WinSchedulers.io)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe( {
				view.openChampScreen(sportId, champId, it.data?.countryId)
			}, {
				it.printStackTrace()
			})
	}
	
	// Tests keywords case-insensitively in order, and the first hit wins. Example: "Ratrace/2"
	// opens rat racing page 1, while "Ratrace/4" matches the branch but opens nothing because 4 is
	// outside 1..3.
	fun deepLinkNavigateById(deepLink: String, id: Int, isFromMenu: Boolean, isFromPush: Boolean) {
		when {
			deepLink.contains("CHAMPIONSHIP", true) -> {
				openChampScreen(null, id)
			}
			// br_main takes its tab id from the last path segment, which is null when that segment
			// is not a number.
			deepLink.contains("br_main", true) -> view.openTournamentsMain(CustomTournamentSourceScreen.MENU, deepLink.substringAfterLast('/').toIntOrNull())
			deepLink.contains("MATCH", true) -> getEventAndNavigate(id, EventDetailedFragment.NavigateFrom.DEEPLINK)
			deepLink.contains("BROADCAST", true) -> getEventAndNavigate(id, EventDetailedFragment.NavigateFrom.TOP_LEVEL_CHAMPIONSHIP_BROADCAST)
			// Menu takes precedence over push; when neither flag is set, the landing source is
			// SMS.
			deepLink.contains("LP", true) -> view.openLendingScreen(id, when {
				isFromMenu -> LendingFragment.Source.MENU
				isFromPush -> LendingFragment.Source.PUSH
				else -> LendingFragment.Source.SMS
			})
			deepLink.contains("CUSTOM", true) -> {
				// hasVideo is false when no custom screen with this id is stored.
				val screen = uiSettingsRepository.getCustomScreenById(id)
				val hasVideo = screen?.video?.hasVideo == true
				view.openCustomScreen(id,hasVideo)
			}
			// ids 1..3 map to zero-based positions
			deepLink.contains("Ratrace", true) -> if(id in 1..3) view.openRatRacing(id-1)
			deepLink.contains("br_tournament", true) -> view.openTournamentsMain(id)
		}
	}
	
	private fun listeningVerifyError() {
		// deAuth runs on the main thread first, then a 300 ms pause on io puts showVerifyScreen
		// after the de-auth view calls.
		disposables += listeningVerifyError.execute()
			.subscribeOn(WinSchedulers.io)
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext {
				deAuth(false)
			}
			.observeOn(WinSchedulers.io)
			.delay(300, TimeUnit.MILLISECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe( {
				view.showVerifyScreen()
			}, {
				it.printStackTrace()
			})
	}
	
	private fun listeningUserBlock() {
		// Same pattern as the verify error: de-authorise at once, then show the user-block popup
		// after 300 ms.
		disposables += authNetworkApi.listeningUserBlock()
			.subscribeOn(WinSchedulers.io)
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext {
				deAuth(false)
			}
			.observeOn(WinSchedulers.io)
			.delay(300, TimeUnit.MILLISECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe( {
				view.showUserBlockPopup()
			}, {
				it.printStackTrace()
			})
	}
	
	private fun checkNeedShowVerify() {
		// Reads the flag and stores false before emitting, so a true value opens the verify screen
		// once; toSingle { it } passes the original value on after the save.
		disposables += authNetworkApi.isNeedShowVerify()
			.flatMap {
				authNetworkApi.saveNeedShowVerify(false).toSingle { it }
			}
			.subscribeOn(WinSchedulers.io)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe( {
				if (it) view.showVerifyScreen()
			}, {
				it.printStackTrace()
			})
	}
	
	private fun getX5AllHistoryTours() {
		// Loads the first page of tour history (Params(0)). The result is dropped and only errors
		// are printed.
		disposables += getX5AllHistoryTours.execute(GetX5AllHistoryTours.Params(0))
			.subscribeOn(WinSchedulers.io)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({ }, {
				it.printStackTrace()
			})
	}
	
	private fun listeningX5() {
		// flatMapCompletable turns the update stream into a Completable, so this success callback
		// runs once, when the update stream itself completes. Each update only re-caches the X50
		// events.
		disposables += x5Repository.listeningX5Update()
			.subscribeOn(WinSchedulers.io)
			.flatMapCompletable { cacheX50EventsToBd.execute() }
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({
				loadNavMenuData()
			}, {
				it.printStackTrace()
			})
		// Every completed-tour event rebuilds the navigation menu.
		disposables += x5Repository.listeningCompletedTour()
			.subscribeOn(WinSchedulers.io)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe( {
				loadNavMenuData()
			}, {
				it.printStackTrace()
			})
	}
	
	private fun listeningAnnulledTour() {
		// Every annulled-tour event rebuilds the navigation menu.
		disposables += x5Repository.listeningAnnulledTour()
			.subscribeOn(WinSchedulers.io)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe( {
				loadNavMenuData()
			}, {
				it.printStackTrace()
			})
	}
	
	private fun listeningAdditionalDocsTypes() {
		// Each new list of requested document types replaces requestedDocs through
		// proceedRequestedDocs.
		disposables += docsRepository.listeningAdditionalDocsTypes()
			.subscribeOn(WinSchedulers.io)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe( {
				proceedRequestedDocs(it)
			}, {
				it.printStackTrace()
			})
	}
	
	fun scheduleInternalPushes() {
		// Fire-and-forget on io with no main-thread step; errors are only printed.
		disposables += scheduleInternalRegPushes.execute()
			.subscribeOn(WinSchedulers.io)
			.subscribe({}, {
				it.printStackTrace()
			})
	}
	
	private fun requestRegistrationType() {
		// Opens registration with the START source only when the use case asks for it.
		disposables += requestRegistrationAction.execute()
			.subscribeOn(WinSchedulers.io)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe( { res ->
				if(res.isNeedShowReg) view.openRegistration(RegistrationSource.START)
			}, {
				it.printStackTrace()
			})
	}
	
	private fun getRequestedDocs() {
		// One-shot initial load of requested documents; listeningAdditionalDocsTypes keeps the
		// list current afterwards.
		disposables += docsRepository.getRequestedDocs()
			.subscribeOn(WinSchedulers.io)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe( {
				proceedRequestedDocs(it)
			}, {
				it.printStackTrace()
			})
	}
	
	private fun proceedRequestedDocs(docs: List<AdditionalDocsType>) {
		// Clears and refills the list, which keeps the same list instance, then re-sends the first
		// name; nothing is shown while extendedProfile is null.
		requestedDocs.clear()
		requestedDocs.addAll(docs)
		extendedProfile?.let {
			view.showExtendedProfileData(it.firstName)
		}
	}
	
	private fun showStartBannerIfNeed() {
		// The check subscribes two seconds late. FreeBet opens the unauthorized-player sheet only
		// when the launch deeplink is not Registration and blockStartBannerShow is false. The
		// cashback banners ignore both conditions.
		disposables += checkNeedShowStartBanner.execute()
			.subscribeOn(WinSchedulers.io)
			.delaySubscription(2L, TimeUnit.SECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe( {
				if(it.isNeedShow) {
					when(it.type){
						CheckNeedShowStartBanner.BannerType.FreeBet -> {
							if(view.deeplink != DeeplinkProcessor.Deeplink.Registration && !blockStartBannerShow) showBottomSheetUnauthorizedPlayer()
						}
						CheckNeedShowStartBanner.BannerType.CashBackUp -> view.showCashBackUpStartBanner(isNowLoggedIn)
						CheckNeedShowStartBanner.BannerType.CashBack -> view.showCashBackStartBanner()
					}
				}
			}, {
				it.printStackTrace()
			})
	}

    private fun showBottomSheetUnauthorizedPlayer() {
        // Opens the sheet only when the app settings carry newRegPromoInfo; errors are dropped.
        disposables.plusAssign(
            appRepository
                .getAppSettings()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val newRegPromoInfo: NewRegPromoInfo? = it.general?.settings?.newRegPromoInfo
                    newRegPromoInfo?.let {
                        view.showBottomSheetUnauthorizedPlayer(
                            source = UnauthorizedPlayerSource.AFTER_INSTALL.value,
                            newRegPromoInfo = it
                        )
                    }
                }, {})
        )
    }

    // Error types other than 0 to 3 are ignored, and errors of the stream itself are dropped.
    private fun listeningDeAuthError() {
        disposables.plusAssign(
            listeningDeAuthError
                .execute()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Types 0 and 2 end the session, types 1 and 3 try to log in again
                    if (it.type == 0 || it.type == 2) deAuth(true)
                    if (it.type == 1 || it.type == 3) tryToLoginAfterError()
                }, {})
        )
    }

    // Resets the in-play counter and coupon badge, clears VIP indication, refreshes
    // identification, hides both bottom sheets, and calls needDeAuth last.
    private fun deAuth(showDeAuthAlert: Boolean) {
        countBetsInGame = 0
        view.updateCouponBadge(Badge(countBetsInGame, betsInCouponSize))
        view.updateVipBonusIndication(hasVipBonusIndication = false)
        view.needShowIdentificationView()
        view.hideAccountExistBottomSheet()
        view.hideDataVerificationBottomSheet()
        view.needDeAuth(showDeAuthAlert)
    }

    private fun listeningShowLoader() {
        // Blocks or unblocks the screen according to the loader flag sent around a relogin.
        disposables.plusAssign(
            authNetworkApi.listeningShowLoaderBeforeRelogin()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isShow) view.blockScreen()
                    else view.unblockScreen()
                }, {})
        )
    }

    // Every extended-profile change goes through here. The change test is taken before the field
    // is overwritten, a first profile triggers the freebet-3000 check, and a changed state
    // restarts the identification checks. Example: state 124 changing to 135 re-checks the await
    // timer, shows the verification sheet for 135 and refreshes the identification view.
    private fun listeningExtendedProfile() {
        disposables.plusAssign(
            profileRepository.listeningExtendedProfileChanges()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Compares against the previous profile, so needUpdate is also true for the
                    // first profile when its state is not null.
                    val needUpdate = extendedProfile?.state != it.state
                    if (extendedProfile == null) {
                        showFreeBet3000PopupIfNeed(it)
                    }
                    extendedProfile = it

                    view.updateSdkStoriesExtendedProfileTags(it)

                    getDailyFreeBetState()

                    if(needUpdate) {
                        checkIsNeedStartIdentificationTimer()
                        showVerificationBottomSheet(extendedProfile?.state)
                        view.needShowIdentificationView()
                    }

                    showFreeBetScreenIfNeed()
                    checkIsNeedToShowFreeBetPopup()

                    // OLD registrations count as identified by isIdentified(); NEW registrations
                    // count as identified by isRealMoneyForBetsAvailable().
                    if (if (identificationType == RegistrationType.OLD) it.isIdentified()
                        else it.isRealMoneyForBetsAvailable()) {
                        sendIsIdentifiedAnalyticsIfNeed()
                    }
                }, {})
        )
    }

    // Only a NEED_DEPOSIT participation sends the promo command and waits for the new offer; any
    // other value passes the current profile straight through. Either result then goes to the
    // freebet-3000 check. This chain has no main-thread step; showFreeBet3000PopupIfNeed switches
    // threads itself.
    private fun sendPromoBonusInfoIfNeed() {
        disposables.plusAssign(
            profileRepository.getExtendedProfile()
                .flatMap { optional ->
                    val extendedProfile = optional.data
                    val freebetOffer = extendedProfile?.freebetDepositOffer
                    val typeParticipation = freebetOffer?.typeParticipation

                    if (typeParticipation == TypeParticipation.NEED_DEPOSIT) {
                        sendPromoBonusInfo()
                    } else {
                        Single.fromCallable { Optional(extendedProfile) }
                    }
                }
                .subscribeOn(WinSchedulers.io)
                .subscribe({

                    it.data?.let {
                        showFreeBet3000PopupIfNeed(it)
                    }
                }, {})
        )
    }

    // Sends the promo info command, then takes only the first offer emitted afterwards; the stream
    // failing or completing empty gives an error.
    private fun sendPromoBonusInfo(): Single<Optional<ExtendedProfile>> {
        return freebetDepositRepository.sendInfoPromoCommand()
            .andThen(
                profileRepository.listeningFreebetDepositOffer()
            )
            .firstOrError()
            .map { Optional(it) }
    }

    // Any non-zero user status opens the popup. It passes false, then the profile's state and
    // phone as the popup's second and third arguments.
    private fun showFreeBet3000PopupIfNeed(extendedProfile: ExtendedProfile) {
        disposables.plusAssign(
            profileRepository.getFreeBet3000UserStatus()
                .map { status: Int ->
                    Triple(status != 0, extendedProfile.state, extendedProfile.phone)
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (isShow, state, phone) ->

                    if (isShow) {
                        view.openFreeBet3000Popup(false, state, phone)
                    }
                }, {})
        )
    }

    private fun listeningNewLiveDataReceived() {
        // Side effects run in flatMapSingle on io: remember the change, fix favourite counts,
        // update the coupon, then update favourite event data. Each favourite entity returned then
        // goes to loadRadarEvent.
        disposables.plusAssign(
            listeningNewLiveDataReceived
                .execute()
                .flatMapSingle {
                    lastLiveEventEndData = it

                    favouriteRepository.updateFavCountWhenRemovedEvents(it.newEvents, it.removedEvents)

                    updateBetCouponDataForLive(it)

                    favouriteRepository.updateFavoriteEventsData(it.newEvents, it.removedEvents)
                }.map {
                    // map is used only for its side effect here; its Unit result is all that
                    // reaches subscribe.
                    it.forEach(::loadRadarEvent)
                }
                .subscribeOn(WinSchedulers.io)
                .subscribe({
                    // The first live update caches X50 events once per presenter instance.
                    if(!isX50EventsCached) {
                        isX50EventsCached = true
                        cacheX50Events()
                    }

                    lastLiveEventEndData?.let {
                        view.updateSearchEvents(it)
                    }
                }, ::processError)
        )
    }

    // For each prematch change it fixes favourite counts and, unless the change is detailed end
    // data, recalculates event-plus data for the updated events before the coupon is updated.
    private fun listeningNewPrematchDataReceived() = disposables.plusAssign(
        listeningNewPrematchDataReceived
            .execute()
            .flatMapSingle {

                favouriteRepository.updateFavCountWhenRemovedEvents(it.newEvents, it.removedEvents)
                (if (it !is PrematchEvent.DetailedEndData)
                    updateEventPlusEventsAfterUpdatePrematch.execute(
                        UpdateEventPlusEventsAfterUpdatePrematch.Params(it.updatedEvents)
                    ) else Completable.complete())
                    .toSingleDefault(it)
            }
            .subscribeOn(WinSchedulers.io)
            .subscribe({
                updateBetCouponDataForPrematch(it)
            }, ::processError)
    )

    private fun updateBetCouponDataForLive(data: LiveEvent.EndData) {
        // Removed lines are applied to the coupon first. Then bets move to live, bets of removed
        // events reload, and coefficients refresh from the new lines, where a null line set counts
        // as empty.
        disposables.plusAssign(
            couponRepository.updateBet(data.removedLines)
                .subscribe({
                    moveBetInCouponToLive(data)
                    reloadBetsAfterRemovingEvents(data.removedEvents)
                    updateBetsInCouponKoef(data.newLines?.lines(null) ?: emptyList())
                }, ::processError)
        )
    }

    private fun updateBetCouponDataForPrematch(data: PrematchEvent.EndData) {
        // Prematch version of the coupon update; unlike the live version, no bets are moved to
        // live.
        disposables.plusAssign(
            couponRepository.updateBet(data.removedLines)
                .subscribe({
                    reloadBetsAfterRemovingEvents(data.removedEvents)
                    updateBetsInCouponKoef(data.newLines)
                }, ::processError)
        )
    }

    // Recomputes the coefficient of each coupon bet from the new line equal to its line, and
    // collects only the values that changed. Example: a bet at 1.85 on outcome 2 with new koefs
    // [1.5, 3.2, 1.9] yields 1.9, which differs, so the pair is stored. Darling-team bets take
    // their coefficient from DarlingTeamHelper instead of the raw index.
    private fun updateBetsInCouponKoef(newLines: List<Line>) {
        if (newLines.isNotEmpty() && betsInCoupon.isNotEmpty()) {
            val pairs = LinkedList<Pair<Line, Double>>()

            for (item in betsInCoupon) {
                // Bets whose line is absent from newLines keep their coefficient.
                val line = newLines.find { it == item.line } ?: continue

                val numberOutcome = item.numberOutcome
                val koef =
                    if (item.darlingItem != null) {
                        val darlingItem = DarlingTeamHelper.getDarlingTeam(
                            item.darlingItem!!.eventId,
                            item.darlingItem!!.sportId,
                            item.darlingItem!!.firstTeam,
                            item.darlingItem!!.secondTeam,
                            profile?.favoriteTeam.orEmpty(),
                            profile?.favouriteTeamSportId ?: 0,
                            profile?.favoriteNationalTeamNames?.lastOrNull().orEmpty(),
                            profile?.favoriteNationalTeamSportIds?.lastOrNull() ?: 0,
                            false
                        )

                        DarlingTeamHelper.getDarlingKoefByNumberOutcome(
                            line.isLive,
                            darlingItem,
                            line.koefs,
                            numberOutcome.toInt(),
                            line.isDarlingMarketType()
                        )
                    } else {
                        // getOrNull returns null for an outcome index beyond the list, and a null
                        // coefficient is skipped below.
                        line.koefs.getOrNull(numberOutcome.toInt())
                    }

                if (koef != null && koef != item.koef) {
                    pairs.add(line to koef)
                }
            }

            // Each changed pair is written to the repository. With an empty list the chain
            // completes at once and nothing is reloaded.
            disposables += Observable.fromIterable(pairs)
                .flatMapCompletable { (line, koef) ->
                    couponRepository.updateBetKoef(line, koef)
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Raises the confirm-changes flag and reloads the coupon only when at
                        // least one coefficient changed.
                        if (pairs.isNotEmpty()) {
                            isNeedShowConfirmChanges = true
                            betsInCouponPresenter?.reloadBets()
                        }
                    },
                    {
                        processError(it)
                    }
                )
        }
    }

    private fun moveBetInCouponToLive(data: LiveEvent.EndData) {
        // Without new events there is nothing to move, so only the menu-refresh check runs.
        if (data.newEvents.isEmpty()) {
            processNewLiveDataReceived(data)
            return
        }

        // Moves coupon bets whose events have just gone live, then runs the menu-refresh check
        // after that work completes.
        disposables += couponRepository
            .moveBetInCouponToLive(
                data.newEvents.map {
                    MoveBetToLiveParams(it.id, it.isLive, it.sourceType, it.lines, it.outrightData.isLiveOutright)
                }
            )
            .ignoreElement()
            .subscribe(
                {
                    processNewLiveDataReceived(data)
                },
                {
                    processError(it)
                }
            )
    }

    private fun reloadBetsAfterRemovingEvents(removedEvents: List<Int>) {
        val isCouponOpened = view.isCouponOpened()

        // Reloads only while the coupon is closed, only when live or prematch data removed events,
        // and only when a coupon bet belongs to one of them.
        if (betsInCoupon.isNotEmpty() && removedEvents.isNotEmpty() && !isCouponOpened) {
            if (betsInCoupon.any { removedEvents.contains(it.eventId) }) {
                betsInCouponPresenter?.reloadBets()
            }
        }
    }

    private fun cacheX50Events() {
        // Caches X50 events on the caller's thread; failures are printed.
        disposables += cacheX50EventsToBd
            .execute()
            .subscribe({}, { it.printStackTrace() })
    }

    private fun processNewLiveDataReceived(data: LiveEvent.EndData) {
        // The menu is rebuilt only when the live change touches championships or adds or removes
        // events.
        if (data.championships.isNotEmpty() ||
            data.newEvents.isNotEmpty() ||
            data.removedEvents.isNotEmpty()
        ) {
            loadNavMenuData(false)
        }
    }

    private fun startListeningCloseLoggedInFragments() {
        // The 200 ms debounce collapses a burst of close requests into one
        // needCloseLoggedInFragments call.
        disposables += internalBus
            .observeEvents(CloseLoggedInFragmentsEventAfterDeAuth::class.java)
            .subscribeOn(WinSchedulers.io)
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.needCloseLoggedInFragments()
            }, {
                it.printStackTrace()
            })
    }

    private fun loadBetsInGameCount() {
        // Waits 1.5 s before asking for the in-play count. It then restores the coupon if stop()
        // flagged it, and redraws the badge.
        disposables +=
            Single.timer(1500, TimeUnit.MILLISECONDS)
                .flatMap {
                    couponRepository.loadBetsInGameCount()
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { countBets ->
                        countBetsInGame = countBets

                        restoreBetsInCoupon()
                        view.updateCouponBadge(Badge(countBetsInGame, betsInCouponSize))
                    },
                    {
                        it.printStackTrace()
                    }
                )
    }

    private fun listeningBadgesChanges() {
        // Only a count different from the cached one refreshes my-bonuses and the badge.
        disposables +=
            couponRepository.listeningBadgeChangedEvent()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { countBets ->
                        if (countBetsInGame != countBets) {
                            view.updatePromotionsMyBonuses()

                            countBetsInGame = countBets
                            view.updateCouponBadge(Badge(countBetsInGame, betsInCouponSize))
                        }
                    },
                    {
                        it.printStackTrace()
                    }
                )
    }

    private fun restoreBetsInCoupon() {
        // One-shot: only the first call after stop() asks the view to restore the coupon.
        if (!isNeedRestoreBetsInCoupon) {
            return
        }

        isNeedRestoreBetsInCoupon = false

        view.restoreBetsInCoupon()
    }

    private fun listeningFreebetActionUpdates() {
        // There is no main-thread step here. getFreeBets, loadNavMenuData and the notification
        // check each move to the main thread themselves, and this reload does not show popups.
        disposables +=
            freeBetRepository.listeningFreeBetsTotalCountChanges()
                .subscribeOn(WinSchedulers.io)
                .subscribe(
                    {
                        getFreeBets(false)
                        loadNavMenuData(false)

                        checkIsNeedShowFreeBetsNotification()
                    },
                    {
                        it.printStackTrace()
                    }
                )
    }


    // --- CHAMPIONSHIPS
    ///////////////////////////////////////////////////////////////////////////

    private class NavMenuChamps(
        val all: List<Championship>,
        val leftMenuButtons: List<LeftMenuResponse>,
    )

    // Builds the left menu in three stages: zip six sources into additionalData, take the
    // championships together with the menu buttons, then map both into one list of menu items. The
    // isStart argument is not read in the body.
    private fun loadNavMenuData(isStart: Boolean = false) {
        // All six results are kept in additionalData. If any source fails, the whole chain
        // fails and the empty error handler drops it.
        disposables.plusAssign(Single.zip(
            cyberRepository.getFilters(),
            menuRepository.loadCountries(),
            menuRepository.loadSports(),
            loadFavoritedData.execute(),
            x5Repository.getX5ToursList(),
            x5Repository.maxMenuCompletedX50ToursCount,
        ) { cyberFiltersHash, countries, sports, favoritedData, x5tours, x5count ->
            AdditionalData(countries, sports, favoritedData, x5tours, x5count, cyberFiltersHash.cyberFilters)
        }
            .subscribeOn(WinSchedulers.io)
            .flatMap {
                // additionalData is assigned here, on the io thread. The map step below,
                // groupChampionships and other readers depend on it being set.
                additionalData = it

                // Takes only the first championship list. The left-menu buttons are requested with
                // isVip true unless the profile is known to be non-VIP, so a null profile counts
                // as VIP.
                loadAllChampionships.execute(
                    LoadAllChampionships.Params()
                )
                    .firstOrError()
                    .zipWith(uiSettingsRepository.getLeftMenuButtons(profile?.isVipClient() != false)) { all: List<Championship>, leftMenuButtons->
                        NavMenuChamps(all, leftMenuButtons)
                    }
            }
            .map {
                val items = mutableListOf<Any>()
                // Buttons are sorted by their natural order. Only master or favourite-team buttons
                // become top-level items, and every other button maps to null and is dropped.
                // Slave buttons appear only inside their master's item.
                items.addAll((it.leftMenuButtons.sorted()).mapNotNull { lmb->
                    if (lmb.isMaster == true || lmb.isFavTeam == true){
                        // Slaves are the buttons whose masterId is this button's id and that are
                        // marked as slaves, sorted by title. Example: master id 7 with slaves
                        // "Dice" and "Aces" gives a master item listing Aces before Dice.
                        val subs = it.leftMenuButtons.filter { it.masterId== lmb.id && it.isSlave == true }
                        if (subs.isNotEmpty())
                            NavFastGamesMasterDelegate.Item(
                                lmb.id?:-1,
                                lmb.deeplink ?: "",
                                subs.sortedBy { it.title }.toMutableList(),
                                NavFastGamesMasterDelegate.Item.VisibilityData(
                                    lmb.title?:"", lmb.imgUrl?:"", lmb.imgColor?:"", !lmb.imgColor.isNullOrBlank()
                                )
                            )
                        else if (lmb.id != TEAM_OF_CHAMP_LEFT_MENU_BUTTON_ID){
                            if (lmb.isFavTeam == true){
                                // A favourite-team button gets the team's logo and name. With no
                                // short profile a plain Any() placeholder takes its place.
                                createFavoriteTeamLeftMenuButton(lmb)?: Any()
                            } else if (lmb.deeplink?.contains("X50", true) == true) {
                                // A button whose deeplink mentions X50 becomes the X5 item, filled
                                // from the tours and completed-tour count in additionalData.
                                NavX5Delegate.Item(
                                    additionalData.x5Tours, additionalData.maxMenuCompletedToursX50Count,
                                    NavX5Delegate.Item.VisibilityData(
                                        lmb.title?:"",lmb.imgUrl?:"", lmb.imgColor?:""
                                    ))
                            } else
                                lmb
                        }
                        else {
                            // The team-of-champ button turns into the national-team button, or an
                            // Any() placeholder when there is no profile or no chosen national
                            // team.
                            createTeamOfChampLeftMenuButton(lmb)?: Any()
                        }
                    }
                    else
                        null
                })

                // Sport, country and championship items follow after the buttons.
                items.addAll(sortSportItems(groupChampionships(it.all)))
                items
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.updateNavMenuItems(it)
            }, {

            })
    )

    }

    private fun createFavoriteTeamLeftMenuButton(leftMenuButton: LeftMenuResponse) : LeftMenuResponse? {
        // Reads the short profile with blockingGet, which is allowed here because it runs inside
        // the io-thread map. It returns null when there is no profile.
        return profileRepository.getShortProfile().blockingGet().data?.let{  profile ->
            val lmb = if ((profile.favoriteTeamId != 0) && (profile.favoriteTeamId != FAVORITE_TEAM_EXCEPTION_ID)) {
                leftMenuButton.copy(
                    imgUrl = view.getString(R.string.load_logo_favourite_team_url, profile.favoriteTeamId.toString()),
                    title = profile.favoriteTeam,
                ).apply {
                    superId = profile.favoriteTeamId
                }
            } else {
                // Without a chosen team, a blank title or the older default text is replaced by
                // the current no-team text; any other title is kept.
                leftMenuButton.copy(
                    title = if (leftMenuButton.title.isNullOrBlank() || (leftMenuButton.title == view.getString(R.string.old_text_left_menu_no_favourite_team)) ) {
                        view.getString(R.string.text_left_menu_no_favourite_team)
                    } else {
                       leftMenuButton.title
                    }
                )
            }
            lmb
        }
    }

    private fun createTeamOfChampLeftMenuButton(leftMenuButton: LeftMenuResponse) : LeftMenuResponse? {
        // Blocking read of the short profile, again from the io thread; without a profile the
        // button is dropped.
        val profile = profileRepository.getShortProfile().blockingGet().data?: return null

        // A national team id of 0 or 49999999 means no team and drops the button. Otherwise the
        // button shows the team logo and the last national team name.
        return if ( profile.favoriteNationalTeamId!! != 0L && profile.favoriteNationalTeamId!! != 49999999L) {
            leftMenuButton.copy(
                imgUrl = view.getString(R.string.load_logo_national_team_url, profile.favoriteNationalTeamId.toString()),
                title = profile.favoriteNationalTeamNames?.lastOrNull()?.removeEsc() ?: ""
            ).apply {
                superId = profile.favoriteNationalTeamId?.toInt() ?: 0
            }
        }
        else return null
            
    }

    fun tryInitChat(){
        // Does nothing while a chat session is already active.
        if (webimSessionDirector.sessionIsActive()) return

        disposables.plusAssign(
            authRepository.isAuth()
                .flatMap {
                    isNowLoggedIn = it
                    Single.just(it)
                }
                .flatMap {
                    // Reuses a loaded profile and fetches the short profile only when logged in
                    // without one. Logged out, the profile becomes null.
                    if (it && profile == null) {
                        profileRepository.getShortProfile()
                    } else if(it && profile != null) {
                       Single.just(Optional(profile))
                    }
                    else
                        Single.just(Optional(null))
                }
                .flatMap {
                    profile = it.data
                    Single.just(it)
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A logged-in user without an extended profile loads it with needInitChat
                    // true, and loadExtendedProfile then starts the signed chat. Logged-out users
                    // get the anonymous chat.
                    if (isNowLoggedIn){
                            if (extendedProfile == null)
                                loadExtendedProfile(true)
                            else
                                initWebimChat()
                    }
                    else {
                        initNotAuthWebimChat()
                    }
                },{
                    processError(it)
                })
        )
    }

    // Refreshes the login status, profile and balance, then runs the logged-in follow-ups on the
    // main thread. isNowLoggedIn and profile are written inside the io-thread flatMaps before the
    // main-thread part reads them.
    internal fun loadLoggedInStatus() {
        disposables.plusAssign(
            authRepository.isAuth()
                .subscribeOn(WinSchedulers.io)
                .flatMap {
                    isNowLoggedIn = it
                    Single.just(it)
                }
                .flatMap {
                    if (it && profile == null) {
                        profileRepository.getShortProfile()
                    } else if(it && profile != null) {
                       Single.just(Optional(profile))
                    }
                    else
                        Single.just(Optional(null))
                }

                .flatMap {
                    profile = it.data
                    // Starts the emulator listener for the user's login whenever a profile is
                    // present.
                    it.data?.let { stepEmulatorFirebaseDB.runListener(it.digitsLogin) }
                    // Reuses the cached balance and loads it only when it is missing; logged out,
                    // the balance passed on is null.
                    if (isNowLoggedIn){
                        if (curBalance == null)
                            profileRepository.loadBalance()
                        else
                            Single.just(Optional(curBalance))
                    }
                    else
                        Single.just(Optional(null))
                }

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.updateSdkStoriesProfileTags(profile)
                    processAuthStatus(isNowLoggedIn,it.data)

                    if (isNowLoggedIn){

                        checkIsNeedStartIdentificationTimer()
                        checkIsNeedStartDataVerificationTimer()

                        // Blocking read on the main thread; this value decides whether the freebet
                        // and VIP popups wait for the pin intro.
                        isNeedOpenPinCode =
                            pinCodeRepository.isNeedToShowPinIntro(profile?.digitsLogin).blockingGet()

                        loadX5HistoryAfterLogin()

                        // Проверка повышения уровня лояльности
                        checkLoyaltyLevelUp()

                        showDailyBonusToastIfNeed()

                        isNeedShowVipLevelChanged(profile)

                        // Without an extended profile it is loaded first, and loadExtendedProfile
                        // then runs the payment and freebet checks itself. With one already loaded
                        // they run here directly.
                        if (extendedProfile==null)
                            loadExtendedProfile(false)
                        else {
                            checkOpenPaymentScreen()
                            showFreeBetScreenIfNeed()
                            checkIsNeedToShowFreeBetPopup()
                        }

                        // Asks the server for a balance when none is cached yet.
                        if (curBalance == null)
                            sendUpdateBalanceRequest()
                    }
                }, {
                    processError(it)
                })
        )
    }


    fun loadExtendedProfile(needInitChat: Boolean) {
        // Loads the extended profile only for an authorised user; otherwise it assigns null. The
        // first non-null profile triggers the freebet-3000 check.
        disposables.plusAssign(
            authRepository.isAuth()
                .flatMap {
                    if (it) {
                        getExtendedProfile.execute().map { profile -> Optional(profile) }
                    } else {
                        Single.just(Optional(null))
                    }
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ optional ->
                    val newExtendedProfile = optional.data
                    // Compares against the previous value before overwriting it, so the popup
                    // check runs only on the change from null to a profile.
                    if (extendedProfile == null && newExtendedProfile != null) {
                        showFreeBet3000PopupIfNeed(newExtendedProfile)
                    }
                    extendedProfile = newExtendedProfile
                    view.needShowIdentificationView()

                    // Payment restore, chat start, name, story tags, daily freebet state and
                    // stories onboarding all need a loaded profile.
                    if (newExtendedProfile != null) {
                        checkOpenPaymentScreen()

                        if (needInitChat) {
                            initWebimChat()
                        }

                        view.showExtendedProfileData(newExtendedProfile.firstName)
                        view.updateSdkStoriesExtendedProfileTags(newExtendedProfile)

                        getDailyFreeBetState()

                        checkIsNeedToShowStoriesOnboarding()
                    }

                    // These two checks run even when the profile came back null.
                    showFreeBetScreenIfNeed()
                    checkIsNeedToShowFreeBetPopup()
                    if (newExtendedProfile != null) {
                        // First push requests are sent only when the profile carries a token.
                        val token = newExtendedProfile.token
                        if (token != null) {
                            sendFirstPushRequestsIfNeed(token)
                        }
                    }
                }, { error ->
                    error.printStackTrace()
                })
        )
    }

    fun showStoriesOnboardingAfterStoryIfNeed() {
        // Called after a story closes. It clears both waiting flags, then retries the onboarding
        // that was deferred.
        if (isNeedTryToShowStoryOnboardingAfterCloseStory) {
            isNeedToWaitStoryDeeplinkFinish = false
            isNeedTryToShowStoryOnboardingAfterCloseStory = false
            checkIsNeedToShowStoriesOnboarding()
        }
    }

    private fun checkIsNeedToShowStoriesOnboarding() {
        // Пока идёт диплинк из сторис, показ онбординга откладывается до закрытия сторис
        if (isNeedToWaitStoryDeeplinkFinish) {
            isNeedTryToShowStoryOnboardingAfterCloseStory = true
            return
        }

        disposables.plusAssign(
            appRepository.getStoryOnboarding()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ optional ->
                    val storyOnboarding = optional.data
                    // Opens the onboarding story, with the onboarding argument true, only when it
                    // is enabled and has an id.
                    if (storyOnboarding != null && storyOnboarding.enabled == true) {
                        val storyId = storyOnboarding.id
                        if (storyId != null) {
                            view.openSdkStory(storyId, false, false, true, false, emptyMap())
                        }
                    }
                }, { error ->
                    error.printStackTrace()
                })
        )
    }
    fun sendUpdateBalanceRequest() {
        // Fire-and-forget balance request; only failures are logged.
        disposables.plusAssign(
            authNetworkApi.sendBalanceRequest()
                .subscribeOn(WinSchedulers.io)
                .subscribe({
                }, {
                    processError(it)
                })
        )
    }

    private fun sendFirstPushRequestsIfNeed(token: String) {
        // Uses an empty login when no profile is loaded.
        val login = profile?.digitsLogin.orEmpty()
        disposables.plusAssign(
            fileVersionRepository.sendFirstPushRequestsIfNeed(
                login,
                token
            )
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, { error ->
                    error.printStackTrace()
                })
        )
    }

    // Opens the saved payment screen once the balance is known. When the balance has already come
    // from the server, all three values must be loaded or the flag stays set for a later call.
    // Otherwise it waits at most two seconds for a balance.
    private fun checkOpenPaymentScreen() {
        if (!isNeedOpenPaymentScreen) return

        if (authNetworkApi.balanceComeFromServer) {
            if (extendedProfile != null && profile != null && curBalance != null) {
                isNeedOpenPaymentScreen = false
                restorePaymentScreen()
            }
        } else {
            // Ждём баланс не дольше 2 секунд: по таймауту экран оплаты не открывается
            disposables.plusAssign(
                Single.merge(
                    Single.timer(2000, TimeUnit.MILLISECONDS).map {
                        false
                    },
                    authNetworkApi.listeningBalance().firstOrError().map {
                        true
                    }
                )
                    .firstOrError()
                    .subscribeOn(WinSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ startPayment ->
                        isNeedOpenPaymentScreen = false

                        // The flag is cleared whichever wins. Example: a balance at 800 ms emits
                        // true and the screen is restored when all three values are loaded; at
                        // 2000 ms the timer emits false and nothing opens.
                        if (startPayment && extendedProfile != null && profile != null && curBalance != null) {
                            restorePaymentScreen()
                        }
                    }, {
                        processError(it)
                    })
            )
        }
    }

    // Applies a login or logout to every piece of state and to the view. Both branches reload the
    // coupon and battle-pass data. Logout also clears the scoring, profile tags, badges and
    // freebets.
    private fun processAuthStatus(isLoggedIn: Boolean, balance: Balance?) {
        curBalance = balance
        isNowLoggedIn = isLoggedIn
        if (!isLoggedIn) {
            hasNeedRequestFio = null
        }

        processNewBalance()
        view.needShowIdentificationView()
        // The coupon is reloaded on both login and logout.
        betsInCouponPresenter?.reloadBets()
        getBattlePassData()
        if (isLoggedIn) {
            view.closeUnloggedInTopFragments(false)
            if (balance != null) {
                view.updateBalance(balance)
            }
            // After a login the in-play count is loaded after a 1.5 s pause, and a pending coupon
            // restore runs there.
            loadBetsInGameCount()

            // Sends partner data that was waiting for the login.
            sendExternalPartnerDataIfNeed()
        } else {
            view.updateSdkStoriesExtendedProfileTags(null)
            view.updateSdkStoriesDailyFreeBetTag(false)
            view.updateSdkStoriesProfileTags(null)

            lastScoring = null
            // Re-arms the daily bonus toast for the next login.
            isNeedShowDailyBonusToast = true
            extendedProfile = null
            countBetsInGame = 0
            // On logout a pending coupon restore runs right away, because loadBetsInGameCount is
            // not called.
            restoreBetsInCoupon()
            view.updateCouponBadge(
                Badge(
                    countInGame = countBetsInGame,
                    countInCoupon = betsInCouponSize
                )
            )
            view.removeProfileBadge()
            view.updateVipBonusIndication(hasVipBonusIndication = false)
            view.hideDailyBonusToast()

            view.setFreeBetScreenData(isNeedOpenFreeBetScreen = false, hasFreeBetScoring = false, scoring = 0)
            view.hideDataVerificationBottomSheet()
            view.removeReloadDailyBonusBadge()
            // Clears the repository copy of the freebets and then the local list, count and popup
            // flag.
            clearFreebets()
        }
        view.updateLoggedInStatus(isLoggedIn)
    }

    // обновление кф в свернутом купоне
    fun updateCouponKoef(betsInCoupon: List<BetInCoupon>, isNeedUpdateKoefAnimation: Boolean) {
        // Collects one coefficient per bet in coupon order and sends the list to CouponHelper for
        // the express total. Example: bets at 1.5 and 2.0 plus a fake bet give [1.5, 2.0, 1.0].
        val allKoefs = LinkedList<Double>()

        betsInCoupon.forEach { item ->
            val koef = run {
                val betKoef: Double
                // Special bets take their coefficient straight from the special line's vx.
                if (item.special != null) {
                    betKoef = item.special.line.vx
                } else {
                    // A fake bet adds 1.0 to the list.
                    if (item.isFake) return@run 1.0

                    val darlingItem = item.darlingItem
                    // Darling-team bets are priced through DarlingTeamHelper with the current
                    // profile. A championship in the 2024 list is treated as national-team play.
                    if (darlingItem != null) {
                        with(darlingItem) {
                            betKoef =
                                DarlingTeamHelper.getDarlingKoefByNumberOutcomeWithProfile(
                                    profile = profile,
                                    eventId = eventId,
                                    sportId = sportId,
                                    firstPlayer = firstTeam,
                                    secondPlayer = secondTeam,
                                    isNationalTeam = AppRepository.getChe2024ChampionshipId().contains(
                                        item.champId
                                    ),
                                    isLive = item.line?.isLive ?: item.couponItem.isLive,
                                    koefs = item.line?.koefs ?: emptyList(),
                                    numberOutcome = item.numberOutcome.toInt(),
                                    isDarlingMarketType = item.line?.isDarlingMarketType() ?: false
                                )
                        }
                    } else {
                        betKoef = item.koef
                    }
                }
                betKoef
            }
            allKoefs.add(koef)
        }

        // The combined coefficient is passed to the folded coupon; the caller decides whether it
        // animates.
        val total = CouponHelper.calculateExpressTotalKoefOfKoefs(
            allKoefs
        )
        view.changeRolledUpCouponKoef(
            koef = total,
            isNeedUpdateKoefAnimation = isNeedUpdateKoefAnimation
        )
    }

    fun updateRolledUpCouponKoef() {
        // Reloads the bets from the repository and recomputes the folded coefficient with
        // animation.
        disposables.plusAssign(
            couponRepository.loadBets()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ betsInCoupon ->
                    updateCouponKoef(betsInCoupon, isNeedUpdateKoefAnimation = true)
                }, { error ->
                    error.printStackTrace()
                })
        )
    }

    // Listens to login and logout changes. It refreshes the profile and balance as
    // loadLoggedInStatus does, then runs the pending coupon push, processAuthStatus and the
    // logged-in popups. The timers and the menu rebuild run in both cases.
    private fun listeningAuthStatusChanges() {
        disposables.plusAssign(
            listeningAuthStatusChanges.execute()
                .subscribeOn(WinSchedulers.io)
                .flatMap { status ->
                    isNowLoggedIn = status
                    // The login flag is written here, on the io thread, before the later steps
                    // read it.
                    Observable.just(status)
                }
                .flatMapSingle { isLogin ->
                    if (isLogin && profile == null) {
                        profileRepository.getShortProfile()
                    } else if (isLogin && profile != null) {
                        Single.just(Optional(profile))
                    } else {
                        Single.just(Optional(null))
                    }
                }
                .flatMap { profileObject ->
                    profile = profileObject.data
                    // A present profile starts the emulator listener for its login; logout stops
                    // the listeners in the branch below.
                    profile?.let { newProfile ->
                        stepEmulatorFirebaseDB.runListener(newProfile.digitsLogin)
                    }
                    if (isNowLoggedIn) {
                        if (curBalance == null) {
                            profileRepository.loadBalance()
                        } else Single.just(Optional(curBalance))
                    } else {
                        // Logout stops every emulator listener and passes a null balance on.
                        stepEmulatorFirebaseDB.stopListeners()
                        Single.just(Optional(null))
                    }.toObservable()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ balance ->
                    view.updateSdkStoriesProfileTags(profile)
                    // Runs the stored coupon status retry before processAuthStatus. isNowLoggedIn
                    // already holds the new value, so the retry takes the right branch.
                    runAction()
                    processAuthStatus(isNowLoggedIn, balance.data)
                    // Only a login re-arms the warning message and runs the history,
                    // extended-profile, cashback, revoked-freebet, pin intro and onboarding
                    // checks.
                    if (isNowLoggedIn) {
                        isNeedShowWarningMessage = true
                        loadX5HistoryAfterLogin()

                        if (extendedProfile == null) {
                            loadExtendedProfile(needInitChat = false)
                        } else {
                            showFreeBetScreenIfNeed()
                            checkIsNeedToShowFreeBetPopup()
                        }
                        showCashBackNewAccrualsPopupIfNeed()
                        showFreeBetRevokedPopupIfNeed()

                        openPinIntroIfNeed()
                        showFreebetForVerificationOnBoardingIfNeed()
                        showStartVotingPopupIfNeed()
                    }
                    // These run for login and logout alike and rebuild the menu with the new VIP
                    // state.
                    checkIsNeedStartIdentificationTimer()
                    checkIsNeedStartDataVerificationTimer()
                    loadNavMenuData()
                }, { error ->
                    processError(error)
                })
        )
    }

    /**
     * Инит чата с авторизованным пользователем
     */
    private fun initWebimChat() {
        // Инициализация для дальнейшей подписи пользователя
        listeningSignChat()

        // The sign listener is subscribed first; the sign request is then sent only when both the
        // extended and the short profile are loaded.
        val currentExtendedProfile = extendedProfile
        if (currentExtendedProfile != null) {
            // Builds the birth date as dd.MM.yyyy from the three profile fields; LocalDate.of
            // throws on an impossible date such as month 0.
            val signChatFullBirthDate = LocalDate.of(
                currentExtendedProfile.birthYear.toInt(),
                currentExtendedProfile.birthMonth.toInt(),
                currentExtendedProfile.birthDay.toInt()
            ).format(
                DateTimeFormatter.ofPattern("dd.MM.yyyy")
            )

            profile?.let { profile ->
                disposables.plusAssign(
                    chatRepository.sendSignChat(
                        digitsLogin = profile.digitsLogin,
                        firstName = currentExtendedProfile.firstName,
                        signChatFullBirthDate = signChatFullBirthDate
                    ).subscribeOn(WinSchedulers.io)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            Timber.e("sendSignChat successful")
                        }, { error ->
                            error.printStackTrace()
                        })
                )
            }
        }
    }

    /**
     * Подписка на данные подписи чата и инит вебим чата с ними
     */
    private fun listeningSignChat() {
        // Every sign-data emission starts the chat with those visitor fields.
        disposables.plusAssign(
            chatRepository.getChatSignData()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mapVisitorFields ->
                    view.initChatWebim(mapVisitorFields)
                }, { error ->
                    error.printStackTrace()
                })
        )
    }

    /**
     * Инит чата с не авторизованным пользователем
     */
    private fun initNotAuthWebimChat() {
        // The anonymous chat starts with empty visitor fields.
        view.initChatWebim("")
    }

    private fun loadX5HistoryAfterLogin() {

        // Errors are deliberately ignored here
        disposables += getMyX5History.execute(params = GetMyX5History.Params(0))
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                }, {
                }
            )

    }

    private fun processError(e: Throwable) {
        // Every error path that uses this only logs through Timber.
        Timber.e(e)
    }

    /** Error handler of the streams whose failure only needs logging. */
    private fun handledErrorConsumer(e: Throwable) = processError(e)

    /** Success handler of the streams whose result needs no further action. */
    private fun handledSuccessConsumer(@Suppress("UNUSED_PARAMETER") result: Any) {}

    private fun clearFreebets() {
        // Clears the repository copy first. The local count, list and popup flag reset, and the
        // story tag updates, only after that succeeds.
        disposables += freeBetRepository.clearFreeBets()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    freeBetsCount = 0
                    freebets.clear()
                    isAlreadyShowedFreeBetPopup = false
                    view.updateSdkStoriesFreeBetTag()
                }, { processError(it) })
    }

    // Groups the championships by sport, then by country, counting live and prematch events.
    // Sports missing from additionalData are skipped. A country is kept only when it has events or
    // special content, and a sport only when at least one of its countries is kept.
    private fun groupChampionships(championships: List<Championship>): MutableList<SportItem> {

        val items: MutableList<SportItem> = mutableListOf()
        val now = LocalDateTime.now()

        for ((key, value) in championships.groupBy { it.sportId }) {

            // A sport id missing from the loaded sports is logged to Crashlytics and skipped.
            if (additionalData.sports[key] == null) {
                FirebaseCrashlytics.getInstance().log("5, sports by key is null! key = $key")
                continue
            }

            val countries: MutableList<CountryItem> = mutableListOf()
            var hasOutrights = false
            // Today's events of the whole sport, split into live and prematch
            var countTodayLiveEvents = 0
            var countTodayPrematchEvents = 0

            for ((keyCountries, itemsCountries) in value.groupBy { it.countryId }) {

                val champs: List<ChampItem> = itemsCountries.map { championship ->

                    if (!hasOutrights) {
                        // Once a championship with a today event that is not head-to-head is
                        // found, the flag stays true for the rest of the sport.
                        hasOutrights = championship.events.firstOrNull { it.isToday()  && !it.isHeadToHead() } != null
                    }

                    var countLiveEvents = 0
                    var countPrematchEvents = 0
                    var liveOutrightEventsExistInPast = false

                    // A live non-outright event counts as live, and any non-live event as
                    // prematch. A live outright that starts in the future counts as prematch; one
                    // that started in the past only raises the flag. Example: one live match, two
                    // live outrights that started yesterday and one prematch give live 1 + 1 = 2
                    // and prematch 1.
                    championship.events.forEach { event ->
                        if (event.isLive) {
                            if (event.outrightData.isLiveOutright) {
                                if (DateTimeController.parseLocal(event.startDate).isBefore(now)) {
                                    liveOutrightEventsExistInPast = true
                                } else {
                                    countPrematchEvents++
                                }
                            } else {
                                countLiveEvents++
                            }
                        } else {
                            countPrematchEvents++
                        }

                        if (event.isToday()) {
                            if (event.isLive) {
                                countTodayLiveEvents++
                            } else {
                                countTodayPrematchEvents++
                            }
                        }
                    }

                    // Past live outrights add exactly one live event per championship, however
                    // many there are.
                    if (liveOutrightEventsExistInPast) {
                        countLiveEvents++
                    }

                    ChampItem(
                        id = championship.id,
                        sort = championship.sort,
                        sortLevel = championship.sortLevel,
                        type = championship.type,
                        sportId = championship.sportId,
                        sample = championship.sample,
                        countryId = championship.countryId,
                        title = championship.title,
                        isFavourited = additionalData.favoritedData.favChampsIds.contains(championship.id),
                        hasEvents = championship.events.any { !it.isHeadToHead() && !it.outrightData.isLiveOutright },
                        countLiveEvents = countLiveEvents,
                        countPrematchEvents = countPrematchEvents,
                        hasHeadToHeadEvents = championship.events.any { it.isHeadToHead() },
                        hasLiveOutrightEvents = championship.events.any { event -> event.lines.any { it.isLiveOutright } },
                        isChampContainsLiveOutrightEvents = liveOutrightEventsExistInPast,
                        isCurrentSelection = false
                    )
                }


                // Sums the live and prematch counts of the country's championships.
                if (champs.isNotEmpty()) {

                    var hasSpecialBet = false
                    var hasHeadToHeadEvents = false
                    var countLiveEvents = 0
                    var countPrematchEvents = 0
                    champs.forEach { champItem ->
                        countLiveEvents = countLiveEvents + champItem.countLiveEvents
                        countPrematchEvents = countPrematchEvents + champItem.countPrematchEvents
                        hasSpecialBet = champItem.hasSpecialBet
                        hasHeadToHeadEvents = champItem.hasHeadToHeadEvents
                    }

                    if (countLiveEvents + countPrematchEvents > 0 || hasSpecialBet || hasHeadToHeadEvents) {
                        // The !! needs every country id to be present in the loaded countries.
                        // Only championships with regular events go in the main list; the special,
                        // head-to-head and live-outright ones go in the second list.
                        countries += CountryItem(
                            country = additionalData.countries[keyCountries]!!,
                            champs = champs.filter { championship -> championship.hasEvents },
                            specialBetsChamps = champs.filter { championship ->
                                championship.hasSpecialBet ||
                                        championship.hasHeadToHeadEvents ||
                                        championship.hasLiveOutrightEvents
                            },
                            countLiveEvents = countLiveEvents,
                            countPrematchEvents = countPrematchEvents
                        )
                    }
                }

            }

            if (countries.isNotEmpty()) {
                // Sport totals are the sums over the kept countries.
                val sport = additionalData.sports[key]!!.toModel()

                var totalLiveEvents = 0
                var totalPrematchEvents = 0
                countries.forEach { countryModel ->
                    totalLiveEvents += countryModel.countLiveEvents
                    totalPrematchEvents += countryModel.countPrematchEvents
                }

                // Cyber sport: countries missing from the cyber filters are added to them
                if (sport.id == 205) {
                    // Reads the country ids already present in the cyber filters; each kept
                    // country missing from that list is handed to addCountryToFilter.
                    val countriesFromFilters = additionalData.cyberFilters.map { it.countryId }

                    countries.forEach { countryModel ->
                        if (!countriesFromFilters.contains(countryModel.country.id))
                            cyberRepository.addCountryToFilter(countryModel)
                    }
                }

                items += SportItem(
                    sport,
                    countries,
                    hasOutrights,
                    totalLiveEvents,
                    totalPrematchEvents,
                    countTodayLiveEvents,
                    countTodayPrematchEvents,
                    totalLiveEvents
                )
            }
        }

        return items
    }

    // Sports are ordered by their sort value. Within each sport, countries with live events come
    // first, then countries with prematch only, then countries with neither. Example: countries A
    // (live 2), B (prematch 5) and C (0, 0) always come out as A, B, C, whatever their sort
    // values.
    private fun sortSportItems(items: List<SportItem>): MutableList<SportItem> {

        val sortedItems = mutableListOf<SportItem>()

        items.sortedBy { it.sport.sort }
            .forEach { sportItem ->

                val sportItemResult = mutableListOf<CountryItem>()

                // Each predicate picks one band; the three bands do not overlap, so no country is
                // repeated.
                sportItemResult.addAll(sortCountries(sportItem) { it.countLiveEvents > 0 })
                sportItemResult.addAll(sortCountries(sportItem) { it.countLiveEvents == 0 && it.countPrematchEvents > 0 })
                sportItemResult.addAll(sortCountries(sportItem) { it.countLiveEvents == 0 && it.countPrematchEvents == 0 })

                sortedItems += sportItem.copy(countries = sportItemResult)

            }

        return sortedItems
    }

    // Filters one band of countries, orders them, and sorts the championship lists inside each
    // country.
    private fun sortCountries(
        sportItem: SportItem,
        predicate: (item: CountryItem) -> Boolean
    ): List<CountryItem> {

        val sportItemResult = mutableListOf<CountryItem>()

        sportItem.countries
            .filter { predicate(it) }
            .sortCountriesWithEqualContinentId()
            .forEach { countryItem ->
                sportItemResult += countryItem.copy(
                    champs = countryItem.champs.sort(),
                    specialBetsChamps = countryItem.specialBetsChamps.sort()
                )
            }

        return sportItemResult
    }

    private fun Iterable<CountryItem>.sortCountriesWithEqualContinentId(): List<CountryItem> {
        // Countries with equal sort values are ordered by name; otherwise the smaller sort value
        // comes first. Example: sort 3 "Spain" and sort 3 "Italy" give Italy, Spain.
        return sortedWith(Comparator { firstItem, secondItem ->
            if (firstItem.country.sort == secondItem.country.sort) {
                firstItem.country.name.compareTo(secondItem.country.name)
            } else {
                firstItem.country.sort - secondItem.country.sort
            }
        })
    }


    // Championships are ordered by sortLevel, and equal levels by title ignoring case.
    private fun Iterable<ChampItem>.sort(): List<ChampItem> = sortedWith { o1, o2 ->
        if (o1.sortLevel == o2.sortLevel)
            o1.title.compareTo(o2.title, true)
        else
            o1.sortLevel - o2.sortLevel
    }

    // Each coupon result goes through the steps in order: VIP processing, rat-racing clear,
    // marking the extended profile as stale, balance update, and saving the forced daily-freebet
    // request date. The daily bonus reload runs at the end. An error in any step ends this
    // listener for good, as an error does in any Rx chain.
    private fun listeningCouponResult() {
        disposables += couponRepository.mainListeningCouponResult()
            .flatMap { vipBonusClubRepository.processCouponResult().andThen(Observable.just(it)) }
            .flatMap { ratRacingRepository.clear(false).andThen(Observable.just(it)) }
            .flatMap {
                // fromCallable only wraps sendNotActualExtendedProfile so it runs in sequence with
                // the other steps.
                Completable.fromCallable {
                    profileRepository.sendNotActualExtendedProfile()
                }.andThen(Observable.just(it))
            }
            .flatMap { couponResult ->
                BalanceUpdateHelper().updateBalance(
                    profileRepository,
                    couponResult
                )
            }
            .flatMap {
                dailyFreeBetInteractor.saveDailyFreeBetStateForceRequestDate()
                    .andThen(Observable.just(it))
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                getReloadDailyBonus()
            }, { processError(it) })
    }

    /**
     * Отслеживание изменения баланса
     */
    private fun listeningBalanceChanged() {
        // Each balance change updates the cached balance and the view. It re-checks the VIP popup
        // when the balance carries a VIP update, then rebuilds the menu and re-checks loyalty and
        // the profile badge.
        disposables += profileRepository
            .listeningBalanceChanged()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The emission wraps an Optional whose data is the balance, or null.
                curBalance = it.data.data
                processNewBalance()
                if (curBalance?.isVipBonusUpdate == true) {
                    isNeedShowVipLevelChanged(profile)
                }
                loadNavMenuData()
                checkLoyaltyLevelUp()
                showProfileIndicationIfNeed()
                // When logged out it only starts a 100 ms timer with an empty success callback;
                // only a failure is logged.
                if (!isNowLoggedIn) {
                    disposables += Single.timer(100, TimeUnit.MILLISECONDS)
                        .subscribeOn(WinSchedulers.io)
                        .subscribe(
                            {
                            },
                            {
                                Timber.e(it, "Error while update profile, after balance timer event")
                            }
                        )
                }
            })
    }

    /**
     * Проверка изменен ли уровень пользователя
     */
    fun checkLoyaltyLevelUp() {
        // The first value of the pair decides whether to show the popup, and the second is passed
        // to it as isFirstShowing.
        disposables += checkIsLoyaltyLevelUp.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                if (it.first) {
                    view.showLoyaltyLevelUp(it.second)
                }

            }, { error ->
                Timber.e(error)
            })
    }

    /**
     * Помечаем, что попап был показан
     */
    fun setIsPopupIsShowed() {
        // Marks the level-up popup as shown.
        disposables += loyaltyRepository.isLevelUpPopupIsShowed()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * Обработка полученных данных о балансе
     */
    private fun processNewBalance() {
        // A null balance leaves the view as it is.
        curBalance?.let {
            view.updateBalance(it)
        }
    }

    /**
     * Проверяем необходимо ли показать попап о повышения ВИП-уровня
     * @param profile Текущий профиль
     */
    private fun isNeedShowVipLevelChanged(profile: Profile?) {
        // Skips the query while the pin code is due, once the popup has been shown, or without a
        // profile. Otherwise it shows the popup only when the use case says so and VIP bonus club
        // is enabled in the settings.
        if (!isNeedOpenPinCode && !isShowVipLevelPopup && profile != null) {
            disposables += Single.zip(
                isNeedShowVipLevelChangedPopup.execute(profile),
                appRepository.getAppSettings().map { it.general?.settings?.isVipBcAvailable == true },
                BiFunction { needShowWithLevel: Pair<Boolean, VipBonusLevel>, isVipEnabled: Boolean ->
                    needShowWithLevel to isVipEnabled
                }
            )
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The use case returns whether to show the popup together with the level to
                    // show.
                    val (isNeedShow, vipLevel) = it.first
                    val isVipFeatureEnabledForUser = it.second
                    if (isNeedShow && isVipFeatureEnabledForUser) {
                        view.showVipLevelUpPopup(vipLevel.levelName, vipLevel.id)
                        isShowVipLevelPopup = true
                    }
                }, { Timber.e(it) })
        }
    }

    /**
     * Подписываемся получение рассылки об изменении випа
     */
    private fun listeningVipBonusClubLevelChanged() {
        // Every level-change event is paired with the VIP setting of the current app settings.
        // Unlike isNeedShowVipLevelChanged, no pin-code or already-shown flag is checked.
        disposables += vipBonusClubRepository
            .listeningVipBonusClubLevelChangedEvent()
            .flatMap { response ->
                appRepository.getAppSettings()
                    .flatMapObservable { settings -> Observable.just(response to (settings.general?.settings?.isVipBcAvailable == true)) }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val vipLevel = it.first.level
                val isVipFeatureEnabledForUser = it.second
                if (isVipFeatureEnabledForUser) {
                    view.showVipLevelUpPopup(vipLevel.levelName, vipLevel.id)
                }
            }, { Timber.e(it) })
    }

    //region -------------------- Полученеи фрибетов --------------------

    /**
     * Подписываемся на изменения списка фрибетов
     */
    private fun listeningFreebets() {
        // Each change reloads the freebets with popups allowed and re-runs the popup check.
        disposables += freeBetRepository
            .listeningFreeBets()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                getFreeBets(true)
                checkIsNeedToShowFreeBetPopup()
            }, { processError(it) })
    }

    /**
     * Проверка условий и показ попапа о фрибетах
     */
    fun checkIsNeedToShowFreeBetPopup() {
        // Loads the freebets again and decides whether the general freebet popup may open.
        // Example: a RAT_RACING freebet after a rat-race popup has been shown gives false, so
        // showFreeBetPopupIfNeed takes its last branch and runs the onboardings instead.
        disposables += getFreeBets.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                val isFreeBetExist = it.any { freebet -> freebet.type == FreeBet.Type.RAT_RACING }
                val isAllowedToShowPopup = !(isFreeBetExist && isNeedShowRatRacingPopup)

                // An empty freebet list also passes false, with the same effect.
                showFreeBetPopupIfNeed(isAllowedToShowPopup && it.isNotEmpty())
            }, ::processError)
    }

    /**
     * Отображение онбординга избранного, если текущий экран MainFragment.
     * Не показывается, пока пользователю предстоит онбординг выбора любимой команды
     */
    fun showFavoritesOnBoardingIfNeed() {
        // Runs only while MainFragment is on top and the favourite-team onboarding is not pending.
        // A user with no team who still needs that onboarding, and whose extended profile is
        // identified or not loaded, gets nothing.
        if (view.isTopScreenByTag("MainFragment") && !isNeedOpenfavouriteTeamOnBoardingPopup) {
            // The != false test is true for a null extended profile as well as an identified one.
            if (profile?.favoriteTeamId == 0 && favouriteTeamOnBoardingRepository.isNeedShowOnBoarding()
                && extendedProfile?.isIdentified() != false) {
                return
            }
            view.showFavoritesOnBoarding()
        }
    }

    /**
     * Отображение онбординга о фрибете за верификацию
     */
    fun showFreebetForVerificationOnBoardingIfNeed() {
        // Needs a profile whose verification freebet is not ordered (0), the repository's show
        // flag, and no pending favourite-team onboarding.
        profile?.let {
            if (it.freebetForVerification == 0 && profileRepository.isNeedShowFreebetForVerification()
                && !isNeedOpenfavouriteTeamOnBoardingPopup) {
                if (!(isGameAvailableWithoutFreeBetDialogShowing || isNeedOpenPinCode)) {
                    // Also held back by a pending team choice, the freebet animation, the pin-code
                    // screen, and the favourites onboarding while MainFragment is on top.
                    if (!(profile?.favoriteTeamId == 0 && favouriteTeamOnBoardingRepository.isNeedShowOnBoarding()) && !isOpenFreeBetAnimation
                            && !isPinCodeActivityShowing
                        && (!favouriteRepository.isNeedShowOnBoarding || (favouriteRepository.isNeedShowOnBoarding && !view.isTopScreenByTag("MainFragment")))) {
                        // The flag is switched off before showing, so the onboarding appears once.
                        profileRepository.changeShowFreebetForVerificationState(false)
                        view.showFreebetForVerificationOnBoarding()
                    }
                }
            }
        }
    }

    /**
     * Отображение попапа о начале голосования
     */
    fun showStartVotingPopupIfNeed() {
        // Only partners who still need the voting popup load the team parameters.
        if (isNowLoggedIn) {
            profile?.let { gotProfile ->
                if (gotProfile.isPartner && profileRepository.isNeedShowStartVotingPopup()) {
                    disposables +=
                        profileRepository
                            .getFavouriteTeamParamsForPopupShowing(gotProfile.favoriteTeamId)
                            .subscribeOn(WinSchedulers.io)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    // The popup opens only when voting has started and no other
                                    // onboarding, dialog, pin code or freebet animation is
                                    // pending.
                                    if (myTeamsEventsRepository.getVotingState(it) is VotingStart && !isNeedOpenfavouriteTeamOnBoardingPopup
                                        && !isGameAvailableWithoutFreeBetDialogShowing && !isNeedOpenPinCode
                                        && (!favouriteRepository.isNeedShowOnBoarding || (favouriteRepository.isNeedShowOnBoarding && !view.isTopScreenByTag("MainFragment")))
                                        && (!isNeedShowFreebetPopup || (isNeedShowFreebetPopup && !isOpenFreeBetAnimation)) && !isPinCodeActivityShowing) {
                                        // Marked as shown before display, so the popup appears
                                        // once.
                                        profileRepository.changeShowStartVotingPopupState(false)
                                        view.showStartVotingPopup()
                                    }
                                },
                                { Timber.e(it) }
                            )
                }
            }
        }
    }

    fun changeFavouriteTeamOnBoardingShownState() {
        favouriteTeamOnBoardingRepository.changeOnBoardingShownState()
    }

    /**
     * Открытие попапа с доступными фрибетами в зависимости от баллов
     */
    private fun showFreeBetScreenIfNeed() {
        // Under NEW registration, a visible verification sheet with real money already available
        // suppresses the freebet screen entirely, and lastScoring is not updated then.
        val identificationType = identificationType
            if (identificationType == RegistrationType.NEW && view.isVerificationBottomSheetShowing() && extendedProfile?.isRealMoneyForBetsAvailable() == true) {
                return
            }

        // Opens the freebet screen only when scoring changed since the last call. Example:
        // lastScoring null and score 2 open it and store 2; another call with 2 does nothing.
        val score = profile?.scoring?.toInt()
        if (lastScoring != score) {
            openFreeBetScreen(score, false)
        }

        // Assigned after openFreeBetScreen, so that method still sees the old value when it
        // compares scoring 4 or 5.
        lastScoring = score
    }
    //endregion

    /**
     * Показыет тост присвоении ежедневного бонуса для VIP пользователей
     */
    private fun showDailyBonusToastIfNeed() {
        // One-shot: cleared at once so only one toast is scheduled.
        if (!isNeedShowDailyBonusToast) {
            return
        }

        this.isNeedShowDailyBonusToast = false
        val hasVipDailyBonus = profile?.hasVipDailyBonus == true
        // Stays true for the one-second delay, so other code can tell that a toast is about to
        // appear.
        isWillBeShowDailyBonusToast = hasVipDailyBonus
        // Добавим дилэй
        handler.postDelayed({
            // After the delay the toast is shown only to VIP bonus holders, and only if the top
            // fragment allows it.
            isWillBeShowDailyBonusToast = false
            if (view.canShowDailyBonusToastForTopFragment()) {
                // Показываем тост для ВИП пользователей
                if (hasVipDailyBonus) {
                    view.showVipDailyBonusToast()
                }
            }

        }, 1000)
    }

    //region -------------------------- Аналитика для myTracker --------------------------------
    /**
     * Отправка события в myTracker
     * @param event Имя события
     */
    fun sendMyTrackerAnalytics(event: String) {
        // Adds vip_level only for levels 1 to 254. Example: level 3 sends the mapped analytics
        // value of 3; level 0 or 255 sends no parameters.
        val eventParams = getVipBonusLevel().let { currentVipBonusLevel ->
            if (currentVipBonusLevel > 0 && currentVipBonusLevel < 255) {
                mapOf(
                    "vip_level" to currentVipBonusLevel.getVipLevelForAnalytics()
                )
            } else {
                mapOf()
            }
        }
        AnalyticsUtils.sendGlobalMyTrackerEvent(event, eventParams)
    }

    /**
     * Возвращает id вида спорта любимой команды
     */
    fun getFavoriteTeamSportId(): Int {
        // 0 when no profile or no team sport is known.
        return profile?.favouriteTeamSportId ?: 0
    }

    /**
     * Возвращает Название любимой команды
     */
    fun getFavoriteTeamName(): String {
        // Empty string when there is no profile or no team.
        return profile.let { profile ->
            return profile?.favoriteTeam ?: ""
        }
    }

    /**
     * возвращает признак, что пользователь партнер
     */
    fun getIsPartner(): Boolean {
        // false when no profile is loaded.
        return profile?.isPartner ?: false
    }

    /**
     * Возвращает название сборноЙ пользователя
     */
    fun getNationalTeamName() : String {
        // Last name in the national team list, or an empty string.
        return profile?.favoriteNationalTeamNames?.lastOrNull() ?: ""
    }

    /**
     * Возвращает название турнира сборных для ставок
     */
    fun getEuroTourName() : String {
        // Looks up the tournament name for the user's bet race id.
        return nationalTeamRepository.getUserBetRaceId().let { id ->
            appRepository.getEuroTournamentName(id)
        }
    }

    /**
     * В ratRace бонуус пользователь может иметь на 3 турнира сразу
     * Хранить мы будем только самый последний
     */
    private fun getFreshRatRaceBonus(ratRaceBonusList: List<FreeBet>) {
        // Keeps, for each of the three tournament ids, the RAT_RACING bonus with the latest
        // startedAt. The survivors are stored oldest first.
        ratRaceBonusList
            .filter { it.type == FreeBet.Type.RAT_RACING }
            .run {
                val selectedBonuses = mutableListOf<FreeBet?>()
                // maxByOrNull gives null for a tournament without a bonus, and filterNotNull drops
                // it below.
                selectedBonuses.add(
                    filter { it.isRatRaceTournamentAvailable(16368) }
                        .maxByOrNull { it.startedAt }
                )
                selectedBonuses.add(
                    filter { it.isRatRaceTournamentAvailable(16369) }
                        .maxByOrNull { it.startedAt }
                )
                selectedBonuses.add(
                    filter { it.isRatRaceTournamentAvailable(16370) }
                        .maxByOrNull { it.startedAt }
                )
                ratRaceBonuses.clear()
                ratRaceBonuses.addAll(selectedBonuses.filterNotNull().sortedBy { it.startedAt })
            }
    }

    /**
     *  Нужно убедиться, что мы не показываем уже не раз показанные бонусы
     */
    private fun removeRatRaceBonusesWhichShown(ratRaceBonuses: MutableList<FreeBet>) {
        // Drops bonuses whose popup the repository already records as shown.
        ratRaceBonuses.removeAll { ratRacingRepository.isRatRaceBonusPopupIsShown(it) }
    }

    // Shows one bonus per call: the oldest remaining one. It maps the bonus's tournament id to 1,
    // 2 or 3 (1 when none match), records it as shown, and removes it from the list.
    fun showRatRaceTournamentBonus() {
        if (ratRaceBonuses.isNotEmpty()) {
            isNeedShowRatRacingPopup = true
            // The bonus sum is truncated to Int for the popup. Example: 500.9 shows 500.
            val sum = ratRaceBonuses.first().sum.toInt()
            val tournamentId = when {
                ratRaceBonuses.first().isRatRaceTournamentAvailable(16368) -> {
                    1
                }
                ratRaceBonuses.first().isRatRaceTournamentAvailable(16369) -> {
                    2
                }
                ratRaceBonuses.first().isRatRaceTournamentAvailable(16370) -> {
                    3
                }
                else -> {
                    1
                }
            }
            ratRacingRepository.setRatRaceBonusPopupIsShown(ratRaceBonuses.first())
            ratRaceBonuses.remove(ratRaceBonuses.first())
            view.showRatRacingBonusIsCredited(sum, tournamentId)
        }
    }

    // Loads freebets together with the settings. The count and list are always updated; rat-race
    // popups are processed only when asked for and VIP bonus club is available.
    private fun getFreeBets(needShowPopups: Boolean) {
        disposables.plusAssign(
            Single.zip(
                getFreeBets.execute(),
                appRepository.getAppSettings().map {
                    // Side effect on the io thread: stores the bonus widget flag before the result
                    // reaches the main thread.
                    val isNeedShowFreeBetCounter =
                        it.general?.settings?.bonusPage?.bonusWidget ?: false
                    isNeedToShowFreeBetCounter = isNeedShowFreeBetCounter
                    it.general?.settings?.isVipBcAvailable ?: false
                },
                BiFunction { freeBetsList: List<FreeBet>, isVipBcAvailable: Boolean ->
                    Pair(freeBetsList, isVipBcAvailable)
                }
            )
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        val freeBetsList = result.first
                        freeBetsCount = freeBetsList.size
                        updateFreeBetCounter(freeBetsList)

                        val isVipAvailable = result.second
                        // Selects the newest bonuses, drops those already shown, and shows the
                        // first of the rest.
                        if (needShowPopups && isVipAvailable) {
                            getFreshRatRaceBonus(freeBetsList.toMutableList())
                            removeRatRaceBonusesWhichShown(ratRaceBonuses)
                            showRatRaceTournamentBonus()
                        }
                    },
                    { it.printStackTrace() }
                ))
    }

    // Replaces the local freebet list and tells the view and the story tags.
    private fun updateFreeBetCounter(freeBetsList: List<FreeBet>) {
        freebets.clear()
        freebets.addAll(freeBetsList)
        view.updateFreeBets()
        view.updateSdkStoriesFreeBetTag()
    }

    // While the pin code is due the popup is only remembered. Otherwise an unseen list of freebets
    // shows the popup to unidentified users. Every other case runs the favourite-team and
    // subscribe-on-match onboardings.
    private fun showFreeBetPopupIfNeed(hasFreeBets: Boolean) {
        if (isNeedOpenPinCode) {
            isNeedShowFreebetPopup = hasFreeBets
        } else if (hasFreeBets && !isAlreadyShowedFreeBetPopup) {
            // Without an extended profile nothing happens and the once-only flag stays false, so a
            // later call can still show the popup.
            extendedProfile?.apply {
                if (!isIdentified()) {
                    view.showFreeBetPopup()
                }
                isAlreadyShowedFreeBetPopup = true
            }
        } else {
            // Reached when there are no freebets, when the popup was already shown, or when it is
            // not allowed.
            showFavouriteTeamOnBoardingIfNeed()
            if (needShowSubscribeOnBetOnboarding) {
                needShowSubscribeOnBetOnboarding = false
                view.internalShowMakeBetSubscribeOnMatchOnBoarding()
            }
        }
    }

    fun checkIsNeedShowIsGameAvailablePopUp() {
        // A revoked freebet shows the game-available dialog directly; otherwise it looks for the
        // registration freebet. Nothing happens without a profile.
        disposables.plusAssign(profileRepository.getShortProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    it.data?.let { profile ->
                        if (profile.isFreebetRevoked) {
                            view.showIsGameAvailableWithoutFreeBetDialog()
                        } else {
                            searchRegistrationFreeBet()
                        }
                    }
                },
                { it.printStackTrace() }
            ))
    }

    private fun searchRegistrationFreeBet() {
        disposables.plusAssign(getFreeBets.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Finds the registration freebet. A positive sum is shown truncated to Int; a
                    // zero sum falls back to DEFAULT_REG_FREE_BET (1000). No such freebet shows
                    // the game-available dialog.
                    it.find { bet ->
                        bet.type == FreeBet.Type.REGISRATION_1000
                    }?.let { bet ->
                        if (bet.sum > 0.0) {
                            view.showRegistrationFreeBetDialog(bet.sum.toInt())
                        } else {
                            view.showRegistrationFreeBetDialog(DEFAULT_REG_FREE_BET)
                        }
                    } ?: view.showIsGameAvailableWithoutFreeBetDialog()
                },
                { it.printStackTrace() }
            ))
    }

    // Runs the logout use case only for an authenticated user. This subscription is not added to
    // disposables.
    fun makeLogout(
        isNeedRelogin: Boolean,
        onLogout: (() -> Unit)? = null,
        from: String
    ) {
        authRepository
            .isAuth()
            .flatMapCompletable { isAuth ->
                if (isAuth) {
                    makeLogout.execute(MakeLogout.Params(isNeedRelogin, null, from))
                } else {
                    Completable.complete()
                }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                // doAfterTerminate runs this cleanup after success and after failure alike, on the
                // main thread. It resets state and re-arms the deposit-freebet screen.
                extraOptions = null
                extendedProfile = null
                isFirstShowFreebetDepositScreen = true
                clearFreebets()
                view.needShowIdentificationView()
                onLogout?.invoke()
            }
            .subscribe({}, { it.printStackTrace() })
    }

    // Only an AuthException that needs verification leads to the verify screen; every other
    // failure is ignored.
    fun makeLogin(login: String, password: String, authType: AuthType) {
        disposables.plusAssign(
            makeLogin
                .execute(
                    MakeLogin.Params(
                        login,
                        password,
                        authType,
                        MakeLogin.LoginFrom.TOP_RIGHT_ICON
                    )
                )
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { error ->
                    when (error) {
                        is AuthException -> {
                            if (error.needVerify) {
                                view.showVerifyScreen()
                            }
                        }
                    }
                })
        )
    }

    // Resets the local login state and badge at once; the fragment closing itself comes after the
    // bus's 200 ms debounce.
    fun closeLoggedInFragments() {
        isNowLoggedIn = false
        countBetsInGame = 0
        view.updateCouponBadge(Badge(countBetsInGame, betsInCouponSize))
        internalBus.send(CloseLoggedInFragmentsEventAfterDeAuth())
    }

    // Clears the chat draft before a chat deeplink opens the chat.
    private fun clearChatSavedInputText() {
        chatRepository.saveInputText("")
    }

    // Handles a parsed deeplink after a one-second pause combined with loading the app settings.
    // The settings decide whether VIP club, WinPass and bet race screens may open. Errors are
    // ignored.
    fun processDeeplink(deeplink: Deeplink) {
        // Set at once, before the delay, so a stories onboarding starting in between is deferred.
        if (deeplink is Deeplink.Story) {
            isNeedToWaitStoryDeeplinkFinish = true
        }
        plusAssign(
            disposables,
            Single.zip(Single.timer(1000, TimeUnit.MILLISECONDS), appRepository.getAppSettings()) { _, appSettings -> appSettings }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ appSettings ->
                    if (deeplink == Deeplink.Chat) needShowChatDeeplink = true
                    // Runs for every deeplink, but it only matters to the Chat branch below.
                    processNeedShowChatDeeplink()
                    if (deeplink == Deeplink.Chat) {
                        if (needShowChatDeeplink) {
                            needShowChatDeeplink = false
                            clearChatSavedInputText()
                            view.showScreenForDeeplink(deeplink)
                        }
                    } else if (deeplink == Deeplink.VipBonusClubDailyTournament
                        || deeplink == Deeplink.VipBonusClubWeeklyTournament
                        || deeplink == Deeplink.VipBonusClubMonthlyTournament
                        || deeplink == Deeplink.VipBonusClub
                        || deeplink == Deeplink.CustomRatRace
                    ) {
                        // A missing profile counts as a VIP client here, so logged-out users still
                        // pass this check.
                        val isVipClient = profile?.isVipClient() ?: true
                        val isVipBcAvailable = appSettings.general?.settings?.isVipBcAvailable ?: false
                        if (isVipBcAvailable && isVipClient) {
                            view.showScreenForDeeplink(deeplink)
                        }
                    } else if (deeplink == Deeplink.WinPassMain
                        || deeplink == Deeplink.WinPassProfile
                        || deeplink == Deeplink.WinPassOpenLoot
                        || deeplink == Deeplink.WinPassSupport
                        || deeplink == Deeplink.WinPassQuests
                    ){
                        val isVipClient = profile?.isVipClient() ?: true
                        val isWinPassAvailable = appSettings.isWinPassAvailable()
                        if (isWinPassAvailable && isVipClient) {
                            view.showScreenForDeeplink(deeplink)
                        }
                    } else if (deeplink is Deeplink.TournamentsMain) {
                        val isVipClient = profile?.isVipClient() ?: true
                        val isWinRaceAvailable = appSettings.isBetRaceAvailable()
                        if (isWinRaceAvailable && isVipClient) {
                            view.showScreenForDeeplink(deeplink)
                        }
                    } else if (deeplink is Deeplink.WinPassRegistration) {
                        processBattlePassRegistrationDeeplink(deeplink)
                    } else if (deeplink is Deeplink.CyberDota2) {
                        view.showScreenForDeeplink(deeplink)
                    } else if (deeplink is Deeplink.CyberCS) {
                        view.showScreenForDeeplink(deeplink)
                    } else if (deeplink is Deeplink.CyberLive) {
                        view.showScreenForDeeplink(deeplink)
                    } else if (deeplink is Deeplink.Vault) {
                        view.showScreenForDeeplink(deeplink)
                    } else if (deeplink is Deeplink.FreeBetEveryday) {
                        view.showScreenForDeeplink(deeplink)
                    } else if (deeplink is Deeplink.Promotions) {
                        view.showScreenForDeeplink(deeplink)
                    } else if (deeplink is Deeplink.FtEuro) {
                        view.showScreenForDeeplink(deeplink)
                    } else {
                        // Deeplinks other than EventDetailed end the from-push analytics mark
                        // before being shown.
                        if (AnalyticsUtils.isFromPush && deeplink !is Deeplink.EventDetailed) {
                            AnalyticsUtils.isFromPush = false
                        }
                        view.showScreenForDeeplink(deeplink)
                    }
                }, {
                    // ничего не делаем
                })
        )
    }

    // Drops a pending chat deeplink when the profile has a freebet status, or when the extended
    // profile requests FIO or is in one of the states listed in Consts. Nothing changes while the
    // extended profile is not loaded.
    private fun processNeedShowChatDeeplink() {
        val curExtendedProfile = extendedProfile
        if (curExtendedProfile != null) {
            // The elvis operators bind tighter than ||, so each missing value counts as false.
            val hasFreeBetAfterDepositStatus = profile?.hasFeeBetStatus ?: false || profile?.getFreeBetAfterIdentificationStatus ?: false
            val requestedFIO = curExtendedProfile.needRequestFio || Consts.ProfileStatesForOpenAnotherScreen.states.contains(curExtendedProfile.state)
            if (hasFreeBetAfterDepositStatus || requestedFIO) {
                needShowChatDeeplink = false
            }
        }
    }

    // Uses the tour from the current list when present; otherwise it asks for it as a completed
    // tour. Errors are ignored.
    fun showX5TourScreen(tourId: Int) {
        plusAssign(
            disposables,
            x5Repository.getX5ToursList()
                .flatMap { t ->
                    val tourFromList = t.find { it.id == tourId }
                    val tourSingle: Single<X5Tour> = if (tourFromList == null) {
                        getX5CompletedTour.execute(GetX5CompletedTour.Params(tourId))
                    } else {
                        Single.just(tourFromList)
                    }
                    tourSingle
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ tourForDeeplink ->
                    view.showScreenX5TourForId(tourForDeeplink.id, tourForDeeplink.state)
                }, {
                    // ничего не делаем
                })
        )
    }

    // OPEN picks the tour of the given type with the earliest start. Any other state picks the
    // completed tour with the latest start. A missing start date sorts last for OPEN and first for
    // completed.
    fun showX5TourScreen(tourType: X5Tour.Type, state: X5Tour.State) {
        plusAssign(
            disposables,
            x5Repository.getX5ToursList()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    if (state == X5Tour.State.OPEN) {
                        getFirstOpenX5Tour(tourType, list)?.let { tour -> view.showScreenX5TourForId(tour.id, tour.state) }

                    } else {
                        getLastCompletedX5Tour(tourType, list)?.let { tour -> view.showScreenX5TourForId(tour.id, tour.state) }
                    }
                }, {
                    // ничего не делаем
                })
        )
    }

    // Opens the tour chosen by findX5TourForDeeplnk; nothing happens when the list holds none.
    fun showX5TourScreen() {
        plusAssign(
            disposables,
            x5Repository.getX5ToursList()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    findX5TourForDeeplnk(list)?.let { tour -> view.showScreenX5TourForId(tour.id, tour.state) }
                }, {
                    // ничего не делаем
                })
        )
    }

    private fun findX5TourForDeeplnk(tours: List<X5Tour>): X5Tour? {
        /**
         * ищем открытый турнир с ближайшей датой старта
         */
        val openTour = tours.filter { it.state == X5Tour.State.OPEN }.sortedBy { it.startDate }.firstOrNull()
        // Example: with open tours starting on the 5th and the 9th, the one on the 5th wins even
        // if tours are in play.
        if (openTour != null) {
            return openTour
        }

        /**
         * ищем турнир, который находится в игре с ближайшей датой завершения
         */
        val inGameTour = tours.filter { it.state == X5Tour.State.IN_GAME }.sortedBy { it.finishDate }.firstOrNull()
        // Reached only when there is no open tour.
        if (inGameTour != null) {
            return inGameTour
        }

        /**
         * ищем завершенный турнир с самой поздней датой завершения
         */
        return tours.filter { it.state == X5Tour.State.COMPLETED }.sortedByDescending { it.finishDate }.firstOrNull()
    }

    // Returns null when there is no open tour of that type.
    private fun getFirstOpenX5Tour(typeTour: X5Tour.Type, x5ToursList: List<X5Tour>): X5Tour? {
        return x5ToursList.filter { it.state == X5Tour.State.OPEN && it.tourType == typeTour }.minByOrNull { it.rawStartDate ?: LocalDateTime.MAX }
    }

    // Returns null when there is no completed tour of that type.
    private fun getLastCompletedX5Tour(typeTour: X5Tour.Type, x5ToursList: List<X5Tour>): X5Tour? {
        return x5ToursList.filter { it.state == X5Tour.State.COMPLETED && it.tourType == typeTour }.maxByOrNull { it.rawStartDate ?: LocalDateTime.MIN }
    }

    // Reads the saved payment web view data and opens the payment screen with it; the data is null
    // when nothing is saved or the saved object has another type.
    fun restorePaymentWebViewScreen() {
        plusAssign(
            disposables,
            Observable.fromCallable {
                curBalance?.let {
                    return@fromCallable Observable.just(it)
                } ?: return@fromCallable authNetworkApi.listeningBalance()
            }
                .subscribeOn(WinSchedulers.io)
                .map { Optional(screenStateRepository.restoreFields("PaymentWebViewFragment.PREFS_DATA") as? PaymentWebViewFragment.ScreenData) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ screenData ->
                    view.openPaymentScreen(screenData.data)
                }, {
                    // ничего не делаем
                })
        )
    }

    // Restores the saved payment form only when the stored object is PaymentScreenData.
    private fun restorePaymentScreen() {
        (screenStateRepository.restoreFields("PaymentFragment.Data") as? PaymentScreenData)?.let {
            view.restorePayment(it)
        }
    }


    // Returns when nothing is saved or the saved event id is null. Otherwise it reloads the event
    // and reopens the screen with the event's current live flag.
    fun restoreEventScreen() {
        (screenStateRepository.restoreFields("EventDetailedFragment.Data") as? EventDetailsScreenData)?.let { data ->
            val eventId = data.eventId ?: return
            disposables += loadEventById.execute(eventId)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { event ->
                        if (!event.isFake) {
                            view.openEventScreen(data.copy(isLive = event.isLive))
                        }
                    },
                    { it.printStackTrace() }
                )
        }
    }

    // For each championship list emitted it records whether champId exists, then loads the
    // championship for its country id. The screen opens only when the id was found.
    fun openChampScreenIfHasChamps(champId: Int) {
        disposables += loadAllChampionships.execute(LoadAllChampionships.Params())
            .subscribeOn(WinSchedulers.io)
            .map {
                // Проверяем, существует ли лига
                isChampAvailable = it
                    .find { it.id == champId } != null
            }
            .flatMapSingle { getChampionshipByChampId.execute(champId) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Получаем championship, чтобы знать идентификатор страны
                    val countryId = it.data?.countryId
                    if (isChampAvailable) {
                        view.openChampScreen(
                            null, champId, countryId
                        )
                    }
                }, { it.printStackTrace() }
            )
    }

    /**
     * Открываем экран [EventDetailedFragment], если событие доступно для просмотра
     * @param deeplink [DeeplinkProcessor.Deeplink.EventDetailed] Результат обработки диплинка
     */
    fun openEventIfAvailable(deeplink: DeeplinkProcessor.Deeplink.EventDetailed) {
        // A fake event clears the from-push analytics mark instead of opening a screen. The sport
        // is null while additionalData is not loaded.
        disposables += loadEventById.execute(deeplink.eventId)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { fullEventModel ->
                    if (!fullEventModel.isFake) {
                        // A deeplink handled before additionalData is assigned passes no sport.
                        val sports = if (::additionalData.isInitialized) additionalData.sports[fullEventModel.sportId] else null
                        view.openEventScreen(
                            deeplink, fullEventModel, sports
                        )
                    } else {
                        AnalyticsUtils.isFromPush = false
                    }
                }, { it.printStackTrace() }
            )
    }

    /**
     * Проверяем доступность кэшбека и если доступен переходим к экрану с кэшбеком
     * (или с повышенным кэшбеком)
     * @param openHistory Надо ли открыть сразу историю кэшбека
     */
    fun openCashBack(openHistory: Boolean) {
        // Nothing opens when there is no profile or the cashback percent is 0 or less.
        disposables += profileRepository.getShortProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { profileModel ->
                    val profile = profileModel.data ?: return@subscribe
                    if (profile.cashbackData.cashbackPercent > 0) {
                        if (profile.cashbackData.isCashBackUp()) {
                            view.openCashBackUp(openHistory)
                        } else {
                            view.openCashBack(openHistory)
                        }
                    }
                }, { it.printStackTrace() }
            )
    }

    /**
     * Активируем тестовый пуш.
     */
    fun activatePushTest(url: String) {
        // The login must parse as an Int; otherwise a needLoginError result is used. A failed
        // result shows its code (-1 when null) and message.
        disposables += profileRepository.getShortProfile()
            .flatMap { profileModel ->
                val userId = profileModel.data?.digitsLogin?.toIntOrNull()
                val result = if (userId != null) {
                    pushRepository.addLoginForPushTest(url, userId)
                } else {
                    null
                }

                result ?: Single.just(TestPushActivateResult.needLoginError())
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    if (!result.isCorrect) {
                        val message = view.getString(
                            R.string.push_test_activate_error,
                            result.errorCode ?: -1,
                            result.errorMessage.orEmpty()
                        )

                        view.showTestPushActivateError(message)
                    }
                }, { it.printStackTrace() }
            )
    }

    // Needs loaded X5 tours; it rebuilds the X5 item without visibility data so the view can mark
    // the selected tour.
    fun onSelectedMenuItemChange(selectedX5TourId: Int) {
        if (::additionalData.isInitialized && additionalData.x5Tours.isNotEmpty()) {
            val item = NavX5Delegate.Item(
                additionalData.x5Tours,
                additionalData.maxMenuCompletedToursX50Count,
                null
            )
            view.setSelectedX5TourInLeftNav(selectedX5TourId, item)
        }
    }

    // Starts half a second late. The popup is queued rather than shown, and the percent-popup
    // check runs after it whether or not the accruals popup was queued.
    private fun showCashBackNewAccrualsPopupIfNeed() {
        disposables += isNeedShowCashBackNewAccrualsPopup.execute()
            .subscribeOn(WinSchedulers.io)
            .delaySubscription(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    if (result.isNeedShow) {
                        // Если возвращается нулевое время, то заменяем его на null, чтобы не показывать
                        val cashBackDate = result.beforeDate.takeIf {
                            // A zero epoch time counts as no date.
                            it != DateTimeController.parseLocal(0)
                        }

                        val runnable = Runnable {
                            view.showCashBackNewAccrualsPopup(
                                result.percent,
                                cashBackDate,
                                result.newAccruals,
                                result.isCashBackUp,
                                result.isNotAccrued
                            )
                        }
                        // Queued first, so it runs before the percent popup queued by the next
                        // check.
                        popupsQueue.add(runnable)
                    }
                    showCashBackNewPercentPopupIfNeed()
                }, { error -> processError(error) }
            )
    }

    // Queues the percent popup only when it has an end date, then runs showNextPopup once and
    // refreshes the profile badge.
    private fun showCashBackNewPercentPopupIfNeed() {
        disposables += isNeedShowCashBackNewPercentPopup.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    if (result.isNeedShow && result.beforeDate != null) {
                        // Queued like the accruals popup.
                        val runnable =
                            Runnable { view.showCashbackNewPercentPopup(result.percent, result.beforeDate) }
                        popupsQueue.add(runnable)
                    }
                    // Shows only the head of the queue; any other queued popup waits for a further
                    // showNextPopup call.
                    showNextPopup()
                    showProfileIndicationIfNeed()
                }, { error -> processError(error) }
            )
    }

    // Everything the presenter asks of the screen. The presenter calls it only from main-thread
    // callbacks, apart from getString, which is also called from the io-thread menu builder.
    interface View : DisposablesPresenter.BaseView {
        fun showNetworkToast()
        fun hideNetworkToast()
        fun needShowIdentificationView()
        fun showProfileBadge()
        fun removeProfileBadge()
        fun navigateToAuth()
        fun openFailedToConnect(errorCode: Int)
        fun hideFreeBetDepositToast()
        fun loadVideosForBattlePass(listUrl: List<String>)
        fun loadImagesPreload(listUrl: List<String>)
        fun showBetRejectedPopup(betId: UInt)
        fun showBetAcceptedPopup(betId: UInt)
        fun openTournamentsMain(tournamentId: Int)
        fun openTournamentsMain(source: CustomTournamentSourceScreen, tabId: Int?)
        fun showLiveStepLogs(eventId: Int, eventLines: List<LineResponse>, time: LocalDateTime)
        fun errorSubscribeToCourseOfEvent(isSubscribed: Boolean)
        fun localSubscribeToCourseOfEvent(eventId: Int, champId: Int?, sportId: Int, startDate: Int?)
        fun localUnsubscribeFromCourseOfEvent(eventId: Int)
        fun updateFavouritedStatus(champId: Int, isInFavorite: Boolean)
        fun getEventIdOfDetailedScreen(): Int?
        fun showSearchLoading()
        fun dismissSearchLoading()
        fun showSearchedHint(recentRequests: List<String>)
        fun showSearchedEvents(events: List<SportEvent>)
        fun clearSearchResults()
        fun canShowDailyBonusToastForTopFragment(): Boolean
        fun hideDailyBonusToast()
        fun isVerificationBottomSheetShowing(): Boolean
        fun hideDataVerificationBottomSheet()
        fun hideAccountExistBottomSheet()
        fun openVipBonusClub()
        fun showMakeOrdinarBetPanel(betInCoupon: BetInCoupon, isAfterAuth: Boolean, needUpdate: Boolean)
        fun showVipDailyBonusToast()
        fun showFreeBetForDepositToast()
        fun showIdentificationCompleteBottomSheet()
        fun restoreBetsInCoupon()
        fun onCloseStory()
        fun setEventSubscritionStatus(isSubscribed: Boolean)
        fun showExtendedProfileData(fullName: String)
        fun openCustomScreen(id: Int, isCustom: Boolean)
        fun closeBattlePassIfNeed()
        fun hideRolledUpPopupCoupon()
        fun showRolledUpPopupCoupon(baseFragment: BaseFragment? = null)
        fun isCouponOpened(): Boolean
        fun disableSwitch()
        fun hideMakeOrdinarBetPanel()
        fun initChatWebim(visitorFieldsJson: String)
        fun showAuthErrorPopup()
        fun needCloseLoggedInFragments()
        fun showLoyaltyLevelUp(isFirstShowing: Boolean)
        fun openCashBack(openHistory: Boolean)
        fun closeUnloggedInTopFragments(needOpenMainFragment: Boolean)
        fun addFavoriteStatusOnView(eventId: Int)
        fun restorePayment(data: PaymentScreenData)
        fun openPaymentScreen(screenData: PaymentWebViewFragment.ScreenData?)
        fun showSubscribeOnBetToast()
        fun showUnsubscribeFromBetToast()
        fun showPromotionBadge()
        fun removeReloadDailyBonusBadge()
        fun showIdentification(extendedProfile: ExtendedProfile, isFromPush: Boolean)
        fun openBattlePassTournamentFragment()
        fun openPinCodeIntro()
        fun openStoragePin(mode: PinCodeInputMode)
        fun updateDataAfterTakingFreeBet3000(extendedProfile: ExtendedProfile)
        fun openFreeBetForDeposit(screen: PromoSourceScreen)
        fun showVipLevelUpPopup(vipLevelName: String, vipLevelId: Int)
        fun showCashbackNewPercentPopup(percent: Int, beforeDate: LocalDateTime)
        fun showCashBackNewAccrualsPopup(
            percent: Int,
            beforeDate: LocalDateTime?,
            cashBackAccruals: List<CashbackAccrual>,
            isCashBackUp: Boolean,
            isNotAccrued: Boolean
        )

        fun showCashBackStartBanner()
        fun showCashBackUpStartBanner(isNowLoggedIn: Boolean)
        fun showRegistrationFreeBetDialog(sum: Int)
        fun openEventScreen(data: EventDetailsScreenData)
        fun getString(resId: Int, vararg args: Any): String
        fun updatePromotionsMyBonuses()
        fun openRplFragment()
        fun makeOrdinarPanelHasSuccessState(): Boolean
        fun hasNetworkConnection(): Boolean
        fun openChoiceNationalTeamScreen(source: NationalTeamSourceScreen)
        fun changeRolledUpCouponKoef(koef: Double?, isNeedUpdateKoefAnimation: Boolean)
        fun openBattlePassFaq(seasonId: Int?, currentLevel: String)
        fun openLendingScreen(id: Int, source: LendingFragment.Source)
        fun openPromotionsMain(tab: Int)
        val deeplink: DeeplinkProcessor.Deeplink?
        fun setSelectedX5TourInLeftNav(selectedX5TourId: Int, itemNavX5Delegate: NavX5Delegate.Item)
        fun showScreenForDeeplink(deeplink: DeeplinkProcessor.Deeplink)
        fun openSdkStory(
            storyId: String,
            isGameType: Boolean,
            isFreeBetReactivation: Boolean,
            isOnboarding: Boolean,
            isOnce: Boolean,
            placeHolders: Map<String, String>
        )

        fun showMainScreen()
        fun updateCouponBadge(badge: Badge)
        fun blockScreen()
        fun unblockScreen()
        fun updateLoggedInStatus(isLoggedIn: Boolean)
        fun showWarningMessage(message: Message)
        fun updateBattlePassPopupData(
            popupList: LinkedList<BattlePassRepository.BattlePassPopupData>,
            needToShowNextPopup: Boolean
        )
        fun showDailyFreeBetBadge()
        fun removeDailyFreeBetBadge()
        fun openDailyFreeBet()
        fun openDailyFreeBet(source: String)
        fun openStoryOnce(storyId: String, storyAlreadyShown: () -> Unit)
        fun showStartVotingPopup()
        fun updateNavMenuItems(items: List<Any>)
        fun showScreenX5TourForId(id: Int, state: X5Tour.State)
        fun showIsGameAvailableWithoutFreeBetDialog()
        fun openCaptcha()
        fun openChampScreen(sportId: Int?, champId: Int, countryId: Int?)
        fun updateFreeBets()
        fun openChoiceFavouriteTeamScreen(needClearBackStack: Boolean)
        fun openFavouriteTeamScreen(
            needClearBackStack: Boolean,
            tab: FavouriteTeamFragment.TabSource,
            source: String
        )

        fun showMakeBetSubscribeOnMatchOnBoarding()
        fun internalShowMakeBetSubscribeOnMatchOnBoarding()
        fun openFreeBetScreen(isIdentify: Boolean, hasFreeBetScoring: Boolean, scoring: Int)
        fun openFavouriteTeamOnBoarding()
        fun showFreeBetPopup()
        fun showFreebetForVerificationOnBoarding()
        fun showFreebetSuccess()
        fun setFreeBetScreenData(isNeedOpenFreeBetScreen: Boolean, hasFreeBetScoring: Boolean, scoring: Int)
        fun showChatIndication(messageChatCount: Int)
        fun showFavoritesOnBoarding()
        fun openIdentificationScreen(state: Int, needRequestFio: Boolean)
        fun updateChatCountMessage(newMessageCount: Int)
        fun openRegistration(registrationSource: RegistrationSource)
        fun openEventScreen(event: Event, navigateFrom: EventDetailedFragment.NavigateFrom, sport: SportResponse?)
        fun openBattlePassProfileFragment(source: String)
        fun showReloadDailyBonusBadge()
        fun openEventScreen(deeplink: DeeplinkProcessor.Deeplink.EventDetailed, event: Event, sport: SportResponse?)
        fun showStepError(errorCode: Int)
        fun openLootBox(levelOrder: Int, userRewardId: Int, lootBoxImageUrl: String)
        fun removePromotionBadge()
        fun openStorage()
        fun showMoneyStoragePopup(popupType: MoneyStoragePopupTypes, freeBetBonus: Int?)
        fun openCashBackUp(openHistory: Boolean)
        fun showAccountExistBottomSheet()
        fun openAccountAlreadyExistScreen(lastFourNumberPhone: String)

        fun showDataVerificationBottomSheet(verificationStyle: VerificationStyle)
        fun openRatRacing(needShowLanding: Boolean, source: String, page: Int)
        fun openRatRacing(page: Int)
        fun setupDataVerificationTimeOut(verificationStyle: VerificationStyle, timeOut: Int)
        fun openFailedCompleteIdentification()
        fun checkNeedLoadNextVideo()
        fun showIdentificationFromDeeplink()
        fun showReloadDailyBonus()
        fun showStoryGame(
            storyId: String,
            isFreeBetReactivation: Boolean,
            storyGame: StoryGame?,
            profile: Profile?,
            extendedProfile: ExtendedProfile?,
            placeHolders: Map<String, String>
        )

        fun needDeAuth(showDeAuthAlert: Boolean)
        fun updateFavBadge(count: Int)
        fun showFreeBetRevokedPopup()
        fun showBattlePassRegistrationErrorAlert()
        fun showVerifyScreen()
        fun openTournament(tournamentId: Int)
        fun updateSearchEvents(data: LiveEvent.EndData)
        fun showTestPushActivateError(message: String)
        fun openBattlePassMainFragment(orderForTask: Int, source: String, needShowArea51NotAvailablePopup: Boolean)
        fun openStory(id: String)
        fun openVipBonusClub(needShowLanding: Boolean, source: String)
        fun openFreeBet3000Popup(
            isNeedToReplenishBalance: Boolean,
            minDepositAmount: Int,
            freeBetAmount: String
        )

        fun updateSdkStoriesFreeBetTag()
        fun updateSdkStoriesDailyFreeBetTag(isGameAvailable: Boolean)
        fun updateSdkStoriesVipTag(vipLevel: Int)
        fun updateSdkStoriesExtendedProfileTags(extendedProfile: ExtendedProfile?)
        fun updateSdkStoriesProfileTags(profile: Profile?)
        fun showBottomSheetUnauthorizedPlayer(
            source: String,
            newRegPromoInfo: NewRegPromoInfo
        )

        fun showExternalPartnerServiceError(deeplink: DeeplinkProcessor.Deeplink.ExternalPartnerLink)
        fun showExternalPartnerSuccess(title: String, description: String?)
        fun showExternalPartnerError(title: String, description: String?)
        fun showExternalPartnerNeedAuth(title: String, description: String?)
        fun isTopScreenByTag(tag: String): Boolean
        fun checkNeedCloseSession()
        fun isBottomNavigationVisible(): Boolean
        fun showUserBlockPopup()
        fun showRatRacingBonusIsCredited(freeBet: Int, tournamentType: Int)

        fun updateBalance(balance: Balance)
        fun updateVipBonusIndication(hasVipBonusIndication: Boolean)
    }

    // Menu reference data. loadNavMenuData fills it; groupChampionships, search and favourites
    // read it, and addToFavorite replaces favoritedData with an updated copy.
    class AdditionalData(
        val countries: Map<Int, CountryResponse>,
        val sports: Map<Int, SportResponse>,
        var favoritedData: FavoritedData,
        val x5Tours: List<X5Tour>,
        val maxMenuCompletedToursX50Count: Int,
        val cyberFilters: List<CyberFilter>
    )

    // Holds the three results zipped by showProfileIndicationIfNeed.
    private class ProfileIndicationResult(
        val unViewedAccrualsCount: Int,
        val profile: Profile?,
        val extendedProfile: ExtendedProfile?
    )

    // Starts a second late and loads cashback accruals, the short profile and the extended profile
    // together. It then updates VIP and reload badges and decides the profile badge.
    fun showProfileIndicationIfNeed() {
        disposables += Single.zip(
            getUnviewedCashbackAccruals.execute(),
            profileRepository.getShortProfile(),
            getExtendedProfile.execute()
        ) { unViewedAccrualsCount, shortProfile, extendedProfile ->
            ProfileIndicationResult(unViewedAccrualsCount.size, shortProfile.data, extendedProfile)
        }
            .subscribeOn(WinSchedulers.io)
            .delaySubscription(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.needShowIdentificationView()
                // No profile removes the badge and stops here.
                if (it.profile == null) {
                    view.removeProfileBadge()
                    return@subscribe
                }

                val hasProfileVipBonusIndication = it.profile.hasProfileVipBonusIndication
                view.updateVipBonusIndication(hasProfileVipBonusIndication)

                val states = setOf(
                    ExtendedProfile.CallNow.OutputState.NOT_GRANTED_DOCS_V3,
                    ExtendedProfile.CallNow.OutputState.NOT_GRANTED_DOCS_CHECK_V3,
                    ExtendedProfile.CallNow.OutputState.V3_STATE_7,
                    ExtendedProfile.CallNow.OutputState.V3_STATE_8
                )

                // The elvis binds tighter than >, so a missing balance counts as 0.0 inputs.
                val show1 = states.contains(it.extendedProfile?.callNow?.outputState)
                        && curBalance?.inputsCount ?: 0.0 > 0.0

                //Показываем аватарку с уведомлением всегда, когда нет данных пассопорта, даже если нет инпутов
                val show2 = it.extendedProfile?.needRequestFio == true
                        || it.extendedProfile?.isIdentified() == false
                        || requestedDocs.isNotEmpty()

                // Reads the presenter's profile field, not the profile zipped above.
                val freebetForVerification = profile?.freebetForVerification in setOf(0, 1)

                loyaltyRepository.apply {
                    val reloadDailyBonusAvailable = isReloadDailyBonusAvailable()
                    // The reload badge needs the club active, the bonus available, and the badge
                    // not yet shown.
                    if (AppRepository.isReloadBonusClubActive()
                        && reloadDailyBonusAvailable
                        && isReloadDailyBonusNotificationShown(NotificationType.BADGE).not()
                    ) view.showReloadDailyBonusBadge()
                }

                // && binds tighter than ||. The cashback path runs when none of the three
                // conditions holds, or when the bottom navigation is hidden. Example: a requested
                // document with the navigation visible shows the badge; with the navigation
                // hidden, cashback alone decides.
                if (!show1 && !freebetForVerification && !show2 || !view.isBottomNavigationVisible()) {
                    val cashbackData = it.profile.cashbackData
                    // A zero percent removes the badge. Otherwise the badge is shown only for
                    // unviewed accruals outside cashback screens without cashback-up, and is left
                    // as it is in every other case.
                    if (cashbackData.cashbackPercent <= 0) {
                        view.removeProfileBadge()
                    } else {
                        val cashbackScreen1 = view.isTopScreenByTag("CashBackFragment")
                        val cashbackScreen2 = view.isTopScreenByTag("CashBackUpFragment")
                        // проверяем, что не находимся на экране бонусов
                        val isNotInCashback = !cashbackScreen1 && !cashbackScreen2
                        // проверяем, что не кэшбэк-группа не апнута
                        val isNotCashbackUp = !cashbackData.isCashBackUp()
                        val unviewedCashbackAccrualsPresent = it.unViewedAccrualsCount > 0
                        // если есть недосмотренные начисления бонусов, то показываем бейджик в меню
                        val isNeedShow = isNotCashbackUp && isNotInCashback && unviewedCashbackAccrualsPresent
                        if (isNeedShow) {
                            view.showProfileBadge()
                        }
                    }
                } else {
                    view.showProfileBadge()
                }

            }, ::processError)
    }

    fun showNextPopup() {
        // Removes and runs one queued popup on the caller's thread.
        if (popupsQueue.isNotEmpty()) {
            val popupApplicator = popupsQueue.remove()
            popupApplicator.run()
        }
    }

    private fun showFreeBetRevokedPopupIfNeed() {
        // Shows the revoked popup and sends its analytics event.
        isNeedShowFreeBerRevokedPopup.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isNeedShow ->
                if (isNeedShow) {
                    view.showFreeBetRevokedPopup()
                    AnalyticsUtils.sendFirebaseEvent("BLACK_LIST_POPUP_RISE")
                }
            }, ::handledErrorConsumer)
            .apply { disposables += this }
    }

    private fun listeningAccountAlreadyExistState() {
        // Shows the bottom sheet the first time the account is reported to exist; later reports
        // are ignored.
        profileRepository
            .listeningAccountAlreadyExistState()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isAccountExist ->
                if (isAccountExist && isFirstShowAccountAlreadyExistBottomSheet) {
                    isFirstShowAccountAlreadyExistBottomSheet = false
                    view.showAccountExistBottomSheet()
                }
            }, ::handledErrorConsumer)
            .apply { disposables += this }
    }

    private fun sendIsIdentifiedAnalyticsIfNeed() {
        // The use case decides whether to send the analytics; its result is ignored.
        isNeedSendIsIdentifiedAnalytics.execute()
            .subscribeOn(WinSchedulers.io)
            .subscribe(::handledSuccessConsumer, ::handledErrorConsumer)
            .apply { disposables += this }
    }

    private fun listeningBetAccepted() {
        // The bet's control state is saved as accepted before the popup opens.
        couponRepository.listeningBetAccepted()
            .subscribeOn(WinSchedulers.io)
            .flatMapSingle {
                couponRepository.setBetInGameControlStateAccepted(it.betId)
                    .toSingleDefault(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ betAcceptedResponse ->
                view.showBetAcceptedPopup(betAcceptedResponse.betId)
            }, ::handledErrorConsumer)
            .apply { disposables += this }
    }

    private fun listeningBetRejected() {
        // The bet's control state is saved as rejected before the popup opens.
        couponRepository.listeningBetRejected()
            .subscribeOn(WinSchedulers.io)
            .flatMapSingle {
                couponRepository.setBetInGameControlStateRejected(it.betId)
                    .toSingleDefault(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ betRejectedResponse ->
                view.showBetRejectedPopup(betRejectedResponse.betId)
            }, ::handledErrorConsumer)
            .apply { disposables += this }
    }

    // Each notification first updates the balance and lottery history. Its field 4 then decides
    // freebet scoring. Example: scoring 4 with lastScoring 2 gives setFreeBetScreenData(true,
    // true, 4).
    private fun listeningFreeBetNotification() {
        notificationRepository.observeNotificationChangeStatusResponse()
            .flatMap { nsr ->
                BalanceUpdateHelper().updateBalance(profileRepository, nsr)
            }
            .flatMap {
                nationalLotteryRepository.updateTransactionHistory(it)
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { nsr ->
                    val scoring = nsr.listFields[4] ?: 0
                    // Values 1 and 4 count as granted scoring.
                    val isScoringGrant = scoring == 1 || scoring == 4
                    // Values 1, 2, 4 and 5 go to the view without updating lastScoring.
                    if (isScoringGrant || scoring == 2 || scoring == 5) {
                        val isNew = lastScoring == null || lastScoring != scoring
                        view.setFreeBetScreenData(isNew, isScoringGrant, scoring)
                    } else {
                        // Any other non-null value only becomes the new lastScoring.
                        nsr.listFields[4]?.let { lastScoring = it }
                    }
                },
                this::processError
            )
            .apply { disposables += this }
    }

    // Scoring 4 or 5 opens the reactivation story when the 24-hour bonus has started and the
    // scoring changed. The value, even null, is stored afterwards.
    fun openReactivationStoryIfNeed(scoring: Int?) {
        when (scoring) {
            4 ->
                if ((profile?.bonus24StartedAt ?: 0) > 0 && lastScoring != scoring) {
                    loadStoryGameReactivation()
                }
            5 ->
                if ((profile?.bonus24StartedAt ?: 0) > 0 && lastScoring != scoring) {
                    loadStoryGameReactivation()
                }
        }
        lastScoring = scoring
    }


    // Chooses the freebet or identification screen for a scoring value and records the matching
    // analytics. Scoring 1 and 2 open the freebet screen, and 4 and 5 may start the reactivation
    // story. Anything else leads to the deposit-freebet or identification flow.
    fun openFreeBetScreen(scoring: Int?, isFromNavigate : Boolean) {
        val registrationType = identificationType
        val isUserIdentified = if (registrationType == RegistrationType.OLD) extendedProfile?.isIdentified()
                ?: false
        else extendedProfile?.isRealMoneyForBetsAvailable()
                ?: false
        // The identification state stored before the change; -1 means no change is being tracked.
        val previousState = authRepository.getPreviousState()
        var analyticsMean = "other"
        // In cases 4 and 5 lastScoring still holds the previous value, because
        // showFreeBetScreenIfNeed updates it only after this call.
        when (scoring) {
            1 -> {
                view.openFreeBetScreen(isUserIdentified, hasFreeBetScoring = true, scoring!!)
                analyticsMean = "open_freebet_10к"
            }
            2 -> view.openFreeBetScreen(isUserIdentified, false, scoring!!)
            5 -> {
                if ((profile?.bonus24StartedAt?:0)>0 && lastScoring != scoring)
                    loadStoryGameReactivation()
            }
            4 -> {
                analyticsMean = "open_freebet_10к"
                if ((profile?.bonus24StartedAt?:0)>0 && lastScoring != scoring)
                    loadStoryGameReactivation()
            }
            else -> {
                // Default branch: no freebet scoring, so the deposit offer or the identification
                // screen is considered.
                isOpenFreeBetAnimation = false
                extendedProfile?.let { profile ->
                    val isActionForDepositFreebet = profile.freebetDepositOffer.typeParticipation.value in setOf(1, 2)
                    // Remembers the previous FIO flag for the promo source choice, then stores the
                    // current one.
                    val hasNeedRequestFioBefore = hasNeedRequestFio
                    hasNeedRequestFio = profile.needRequestFio
                    // The automatic deposit screen opens at most once per arming by makeLogout.
                    // Example: a pending FIO request before gives AUTO_IDENT_V4, otherwise a v3
                    // profile gives AUTO_IDENT_V3, otherwise AUTO.
                    if (isActionForDepositFreebet && isFirstShowFreebetDepositScreen) {
                        val promoSourceScreen =
                                when {
                                    hasNeedRequestFioBefore == true -> PromoSourceScreen.AUTO_IDENT_V4
                                    profile.cupisV3 -> PromoSourceScreen.AUTO_IDENT_V3
                                    else -> PromoSourceScreen.AUTO
                                }
                        isFirstShowFreebetDepositScreen = false
                        view.openFreeBetForDeposit(promoSourceScreen) // открываем экран автоматом минимальный ДЕПОЗИТ любым балансом
                        analyticsMean = "open_freebet_deposit" // аналитика
                    } else {
                        // For a NEW user who can now bet real money, a tracked state change is
                        // reported once and removed: as the payment screen when navigating,
                        // otherwise as the completion sheet.
                        if (isUserIdentified && registrationType == RegistrationType.NEW) { // показатель переключения в нужный режим
                            if (previousState != -1 && previousState != profile.state) { // -1 - значит, что переключение не должно отлавливаться , при отпавке в дефолтное состояние
                                authRepository.removePreviousState() // убираем в SHARED предыдущий статус
                                if (isFromNavigate) {
                                    view.openPaymentScreen(null)
                                } else {
                                    view.showIdentificationCompleteBottomSheet() // показываем новый баннер
                                    analyticsMean = "show_alert"

                                }
                            }
                        } else if (registrationType == RegistrationType.OLD)
                            // OLD registrations go to the identification screen with the profile's
                            // own FIO flag.
                            view.openIdentificationScreen(profile.state, profile.needRequestFio)
                        else {
                            // для статусов 18 и 19 ФИО не запрашиваем
                            val needRequestFio =
                                    if (profile.state != 18 && profile.state != 19) profile.needRequestFio
                                    else false
                            view.openIdentificationScreen(profile.state, needRequestFio)
                        }
                    }
                }
            }
        }
        // Reports identification success analytics whenever an extended profile is loaded,
        // whichever branch ran.
        extendedProfile?.let { processNewIdentificationAnalytics(it, analyticsMean, previousState) }
    }


    private fun showAuthErrorPopupIfNeed() {
        // Consumes the static error flag and counts the popup in the shared show counter.
        if (AuthErrorPopupHelper.wasAuthError) {
            AuthErrorPopupHelper.wasAuthError = false
            ++AuthErrorPopupHelper.numberOfShow
            view.showAuthErrorPopup()
        }
    }

    // Reloads the stored credentials and logs in again; with no stored credentials it does
    // nothing. Example: a failure with numberOfShow at 2 shows the popup and raises it to 3; the
    // next failure goes to the auth screen.
    fun tryToLoginAfterError() {
        plusAssign(disposables, authRepository.loadAuthData()
                .subscribeOn(WinSchedulers.io)
                .flatMapCompletable {
                    val authData = it.data
                    if (authData == null)
                        Completable.complete()
                    else
                        makeLogin.execute(MakeLogin.Params(authData.login, authData.password, authData.authType, MakeLogin.LoginFrom.TOP_RIGHT_ICON))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {
                    // An existing account opens its own screen, whatever the counter holds.
                    if (it is AccountAlreadyExistException)
                        view.openAccountAlreadyExistScreen(lastFourNumberPhone = it.lastFourNumberPhone)
                    else if (AuthErrorPopupHelper.numberOfShow < 3) {
                        ++AuthErrorPopupHelper.numberOfShow
                        view.showAuthErrorPopup()
                    } else
                        view.navigateToAuth()
                }))
    }


    // Batches coupon results for 200 ms, drops empty batches, and acts only on the last result of
    // each batch.
    private fun startListeningBetsInCoupon() {
        plusAssign(
                disposables,
                betsInCouponPresenter!!.rxBus.observeEvents(BetsInCouponPresenter.Result::class.java)
                        .buffer(200, TimeUnit.MILLISECONDS)
                        .filter { it.isNotEmpty() }
                        .subscribeOn(WinSchedulers.io)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result ->
                            when (val lastResult = result.lastOrNull()) {
                                is BetsInCouponPresenter.Result.HasBeenRemoved -> {
                                    // An emptied coupon hides both panels, tells the throttler,
                                    // and clears the confirm-changes flag; otherwise the folded
                                    // coupon is shown.
                                    if ((betsInCouponPresenter?.loadedBets?.size ?: 0) == 0) {
                                        view.hideMakeOrdinarBetPanel()
                                        view.hideRolledUpPopupCoupon()
                                        couponStatusThrottler.setCouponIsEmpty(true)
                                        isNeedShowConfirmChanges = false
                                    } else {
                                        view.showRolledUpPopupCoupon()
                                    }
                                }
                                is BetsInCouponPresenter.Result.HasBeenAdded -> {
                                    // The very first add only clears isFirstSendResult and does
                                    // not tell the throttler the coupon is filled.
                                    if (betsInCouponPresenter?.isFirstSendResult == true) {
                                        betsInCouponPresenter?.isFirstSendResult = false
                                    } else {
                                        couponStatusThrottler.setCouponIsEmpty(false)
                                    }
                                    // A single bet shows the single-bet panel, replacing one still
                                    // in its success state. Two or more show the folded coupon
                                    // instead.
                                    if ((betsInCouponPresenter?.loadedBets?.size ?: 0) == 1) {
                                        if (view.makeOrdinarPanelHasSuccessState()) {
                                            view.hideMakeOrdinarBetPanel()
                                        }
                                        view.showMakeOrdinarBetPanel(lastResult.bet, false, true)
                                    } else {
                                        view.hideMakeOrdinarBetPanel()
                                        view.showRolledUpPopupCoupon()
                                        isNeedShowConfirmChanges = false
                                    }
                                }
                                else -> Unit
                            }
                        }, Throwable::printStackTrace)
        )
    }

    // Logged out and online, any pending retry is dropped; logged out and offline, this call is
    // stored for runAction. Logged in, it sends the change with the numeric login, and an
    // UnknownHostException stores a retry.
    private fun pushChangedStatus() {
        if (!isNowLoggedIn) {
            if (view.hasNetworkConnection())
                this.actionSendCouponStatus = null
            else
                this.actionSendCouponStatus = Runnable { pushChangedStatus() }
            return
        }

        // A login that is not numeric sends nothing.
        plusAssign(disposables, profileRepository.getShortProfile()
                .flatMapCompletable {
                    val profile = it.data
                    val lastDigitsLogin = profile?.digitsLogin?.toIntOrNull()
                    if (lastDigitsLogin != null)
                        pushRepository.couponChanged(lastDigitsLogin)
                    else
                        Completable.complete()
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {}, {
                    if (it is UnknownHostException)
                        this.actionSendCouponStatus = Runnable { pushChangedStatus() }
                    else processError(it)
                }))
    }

    // Runs the pending coupon push, if any, then clears it.
    fun runAction() {
        this.actionSendCouponStatus?.run()
        this.actionSendCouponStatus = null
    }

    // Same retry rules as pushChangedStatus, for a cleared coupon.
    private fun pushClearedStatus() {
        if (!isNowLoggedIn) {
            if (view.hasNetworkConnection())
                this.actionSendCouponStatus = null
            else
                this.actionSendCouponStatus = Runnable { pushClearedStatus() }
            return
        }

        plusAssign(disposables, profileRepository.getShortProfile()
                .flatMapCompletable {
                    val profile = it.data
                    val lastDigitsLogin = profile?.digitsLogin?.toIntOrNull()
                    if (lastDigitsLogin != null)
                        pushRepository.couponCleared(lastDigitsLogin)
                    else
                        Completable.complete()
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {}, {
                    if (it is UnknownHostException)
                        this.actionSendCouponStatus = Runnable { pushClearedStatus() }
                    else
                        processError(it)
                }))
    }

    /**
     * Подписаться на пуши события
     */
    fun subscribeOnBet(betIds : List<UInt>, eventIds: List<UInt>, paramsForMyTracker : Map<String, String>) {
        // Pairs eventIds with betIds by position; zip stops at the shorter list. Each failed
        // subscription completes empty so the rest still run. Example: eventIds [10, 11] and
        // betIds [5] give one request, (bet 5, event 10).
        view.disableSwitch()
        val betIdsForSaving = mutableListOf<UInt>()
        val eventIdsBet = eventIds.zip(betIds)
        plusAssign(disposables, Observable.fromIterable(eventIdsBet)
                .flatMapMaybe { event ->
                    subscribeOnBets.execute(SubscribeOnBets.Params(event.second, event.first))
                            .onErrorComplete()
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // Collects the bet ids of the subscriptions that succeeded, which are
                            // saved when the stream completes.
                            betIdsForSaving.add(it.betId)
                        },
                        {


                        },
                        {
                            view.showSubscribeOnBetToast()
                            PushBetAnalyticsHelper.sendMyTrackerPushBetOn(paramsForMyTracker)
                            this.saveSubscribedBetId(betIdsForSaving)
                        }))
    }


    /**
     * Отписаться от пуша события
     */
    fun unsubscribeFromBet(betIds : List<UInt>, eventIds: List<UInt>) {
        // Only AccountAlreadyExistException is swallowed per bet. Any other error ends the stream,
        // and the empty error handler then skips the toast and the deletion.
        view.disableSwitch()
        val betIdsForSaving = mutableListOf<UInt>()
        val eventIdsBet = eventIds.zip(betIds)
        plusAssign(disposables, Observable.fromIterable(eventIdsBet)
                .flatMapMaybe { event ->
                    unsubscribeFromBets.execute(UnsubscribeFromBets.Params(event.second, event.first))
                            .onErrorComplete{
                                it is AccountAlreadyExistException
                            }
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            betIdsForSaving.add(it.betId)
                        },
                        {

                        },
                        {
                            view.showUnsubscribeFromBetToast()
                            // The ids removed here are the ones the unsubscribe calls returned.
                            this.deleteSubscribedBetId(betIdsForSaving)
                        }))
    }

    // The toast, analytics and local save happen only when the use case returns true.
    fun subscribeOnBet(betId: UInt, eventId: UInt?, paramsForMyTracker: Map<String, String>) {
        view.disableSwitch()
        disposables += subscribeOnBet.execute(SubscribeOnBet.Params(betId, eventId))
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it) {
                        view.showSubscribeOnBetToast()
                        PushBetAnalyticsHelper.sendMyTrackerPushBetOn(paramsForMyTracker)
                        saveSubscribedBetId(listOf(betId))
                    }
                }, { it.printStackTrace() }
            )
    }

    // The toast and local deletion happen only when the use case returns true.
    fun unsubscribeFromBet(betId: UInt, eventId: UInt?) {
        view.disableSwitch()
        disposables += unsubscribeFromBet.execute(UnsubscribeFromBet.Params(betId, eventId))
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it) {
                        view.showUnsubscribeFromBetToast()
                        deleteSubscribedBetId(listOf(betId))
                    }
                }, { it.printStackTrace() }
            )
    }

    // Shows the subscribe-on-match onboarding once, then records it as shown.
    fun isNeedToShowSubscriptionOnMatchOnBoarding() {
        if (pushRepository.isNeedToShowSubscribeOnMatchOnBoardingWhenMakeBet()) {
            view.showMakeBetSubscribeOnMatchOnBoarding()
            pushRepository.setSubscribeOnMatchOnBoardingWhenMakeBetIsShown()
        }
    }


    private fun saveSubscribedBetId(betIds: List<UInt>) {
        // Stores the subscribed bet ids locally; errors are printed.
        disposables += saveSubscribedBetId.execute(betIds)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {}, { it.printStackTrace() }
            )
    }

    private fun deleteSubscribedBetId(betIds: List<UInt>) {
        // Removes the bet ids from local storage; errors are printed.
        disposables += deleteSubscribedBetId.execute(betIds)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {}, { it.printStackTrace() }
            )
    }

    fun showFavouriteTeamOnBoardingIfNeed() {
        // Only sends true to the onboarding helper.
        FavouriteTeamOnBoardingHelper.send(true)
    }

    /**
     * Открытие избранной команды
     *
     * @param tag для отслеживания откуда был вызов метода
     */
    fun openFavoriteTeam(needClearBackStack: Boolean, tag: String) {
        // Team id 0 or FAVORITE_TEAM_EXCEPTION_ID opens the team choice. Otherwise partners get
        // the FOND tab and others the MAIN tab, and FT_open is sent only for a non-empty tag.
        // Tap_menu_FT is sent in both cases.
        disposables += profileRepository.getShortProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    it.data?.let { profile ->
                        if (profile.favoriteTeamId == 0 ||
                            profile.favoriteTeamId == FAVORITE_TEAM_EXCEPTION_ID
                        ) {
                            view.openChoiceFavouriteTeamScreen(needClearBackStack)
                            sendMyTrackerFavTeamAnalytics(profile.favoriteTeamId, "Tap_menu_FT", tag)
                        } else {
                            val source = if (profile.isPartner) FavouriteTeamFragment.TabSource.FOND
                            else FavouriteTeamFragment.TabSource.MAIN
                            view.openFavouriteTeamScreen(needClearBackStack, source, tag)

                            if (tag.isNotEmpty())
                                sendMyTrackerFavTeamAnalytics(profile.favoriteTeamId, EVENT_MY_TRACKER_FAV_TEAM_OPENING, tag)

                            sendMyTrackerFavTeamAnalytics(profile.favoriteTeamId, "Tap_menu_FT", tag)
                        }
                    }
                },
                { it.printStackTrace() }
            )
    }

    /**
     * Отправка событий избранной команды в MyTracker
     */
    private fun sendMyTrackerFavTeamAnalytics(favoriteTeamId: Int, event: String, tag: String) {
        // Only the two event names above are sent; FT_open carries the team id and source, while
        // Tap_menu_FT carries only the team id.
        when (event) {
            EVENT_MY_TRACKER_FAV_TEAM_OPENING -> {
                AnalyticsUtils.sendGlobalMyTrackerEvent(
                    EVENT_MY_TRACKER_FAV_TEAM_OPENING,
                    mapOf(
                        MY_TRACKER_FAV_TEAM_ID to favoriteTeamId.toString(),
                        MY_TRACKER_SOURCE_KEY to tag
                    )
                )
            }

            "Tap_menu_FT" -> {
                AnalyticsUtils.sendMyTrackerEvent(
                    "Tap_menu_FT",
                    mapOf(MY_TRACKER_FAV_TEAM_ID to favoriteTeamId.toString())
                )
            }
        }
    }

    fun openFavoriteTeamEvent() {
        var needOpenFavTeam = true
        // Loads the team parameters only for a real team; a null parameter result also leads to
        // the choice screen.
        disposables += profileRepository.getShortProfile()
            .flatMap { profile ->
                if (profile.data != null && profile.data!!.favoriteTeamId != 0 &&
                    profile.data!!.favoriteTeamId != FAVORITE_TEAM_EXCEPTION_ID
                ) {
                    needOpenFavTeam = false
                    profileRepository.getFavoriteTeamsParams(true)
                        .map { favorite -> favorite == null }
                } else {
                    Single.just(true)
                }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // needOpenFavTeam is only cleared inside flatMap, which runs before this
                    // callback, so a profile with no team or a placeholder id always opens the
                    // choice screen, and a set team opens it only when no team parameters are loaded.
                    if (needOpenFavTeam || it) {
                        view.openChoiceFavouriteTeamScreen(false)
                    } else {
                        view.openFavouriteTeamScreen(false, FavouriteTeamFragment.TabSource.MAIN, "Deeplink")
                    }
                },
                { it.printStackTrace() }
            )
    }

    fun openFavoriteTeamShop() {
        // The shop tab opens only for a real team; otherwise the team choice opens.
        disposables += profileRepository.getShortProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    it.data?.let { profile ->
                        if (profile.favoriteTeamId == 0 ||
                            profile.favoriteTeamId == FAVORITE_TEAM_EXCEPTION_ID
                        ) {
                            view.openChoiceFavouriteTeamScreen(false)
                        } else {
                            view.openFavouriteTeamScreen(false, FavouriteTeamFragment.TabSource.SHOP, "Deeplink")
                        }
                    }
                }, { it.printStackTrace() }
            )
    }


    private fun cacheUfcMapping() {
        // Preloads the UFC event map; the result and errors are both dropped.
        disposables += ufcEventsRepository.getUfcEventsMap(true).subscribeOn(WinSchedulers.io)
            .subscribe({}, {})
    }

    private fun openPinIntroIfNeed() {
        // Waits a second, then opens the pin intro when the repository asks for it; otherwise it
        // runs the popups that normally follow the intro.
        disposables += profileRepository.getShortProfile()
            .flatMap { pinCodeRepository.isNeedToShowPinIntro(it.data?.digitsLogin) }
            .subscribeOn(WinSchedulers.io)
            .delaySubscription(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isNeedToShowPinIntro ->
                    if (isNeedToShowPinIntro) {
                        view.openPinCodeIntro()
                    } else {
                        openPopupAfterPinIntro()
                    }
                }, { it.printStackTrace() }
            )
    }

    fun sendLogout() {
        // Fire-and-forget logout request to the server.
        disposables += profileRepository.sendLogout()
            .subscribeOn(WinSchedulers.io)
            .subscribe({}, { it.printStackTrace() })
    }

    fun openPopupAfterPinIntro() {
        // Clears the pin flag first, so the VIP check at the end is no longer held back.
        isNeedOpenPinCode = false
        if (isNeedOpenfavouriteTeamOnBoardingPopup &&
            favouriteTeamOnBoardingRepository.isNeedShowOnBoarding() &&
            !isGameAvailableWithoutFreeBetDialogShowing
        ) {
            view.openFavouriteTeamOnBoarding()
        } else {
            checkNeedShowWarningMessage()
        }
        // Re-checks the VIP popup that a pending pin code had held back.
        isNeedShowVipLevelChanged(profile)
    }

    private fun listeningShortProfile() {
        // Each profile change reloads the coupon, re-checks the daily toast, and refreshes the
        // story tags and VIP indication.
        disposables += profileRepository.listeningShortProfileChanged()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                profile = it.profile

                betsInCouponPresenter?.reloadBets()

                showDailyBonusToastIfNeed()

                val hasProfileVipBonusIndication: Boolean = this@MainPresenter.profile?.hasProfileVipBonusIndication ?: false
                view.updateSdkStoriesProfileTags(it.profile)
                view.updateVipBonusIndication(hasProfileVipBonusIndication)
            }, { it.printStackTrace() })
    }

    private fun getDailyFreeBetState() {
        // The story tag is true only for a state ready to play without an error; a failure sets it
        // to false.
        disposables += dailyFreeBetInteractor.getDailyFreeBetState()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { dailyFreeBetState ->
                    view.updateSdkStoriesDailyFreeBetTag(dailyFreeBetState.isReadyToGame() && !dailyFreeBetState.isError())
                }, {
                    view.updateSdkStoriesDailyFreeBetTag(false)
                    Timber.e("getDailyFreeBetState error: $it")
                }
            )
    }

    private fun sendBadgeOfChatMessage(messageCount: Int) {
        // Passes the unread count to the chat repository.
        chatRepository.sendUnreadByVisitorMessageCountChange(messageCount)
    }

    fun resumeChat() {
        disposables += webimSessionDirector.resumeChat()
            .subscribe({}, { it.printStackTrace() })
    }

    fun pauseChat() {
        disposables += webimSessionDirector.pauseChat()
            .subscribe({}, { it.printStackTrace() })
    }

    fun showChatIndicationIfNeed() {
        // An active session streams live unread counts. Without one, a stored unread flag shows 1
        // and no flag shows 0.
        if (webimSessionDirector.sessionIsActive()) {
            disposables += webimSessionDirector.getStream()
                .subscribe(
                    { view.showChatIndication(it.unreadByVisitorMessageCount) },
                    { it.printStackTrace() }
                )
        } else {
            if (chatRepository.getHasUnread()) {
                // Any value above zero only turns the indication on.
                view.showChatIndication(1) // Number should be greater than zero.
            } else {
                view.showChatIndication(0)
            }
        }
        val hasProfileVipBonusIndication: Boolean = profile?.hasProfileVipBonusIndication ?: false
        view.updateVipBonusIndication(hasProfileVipBonusIndication)
    }

    fun setWebimSession(session: WebimSession?) {
        // Hands the session to the director; errors are printed.
        disposables += webimSessionDirector.setWebimSession(session)
            .subscribe({}, { it.printStackTrace() })
    }

    fun sendFatalError() {
        webimSessionDirector.sendFatalError()
    }

    fun createNotAuthChatSession(onSessionBuilderCreatedListener: WebimSessionDirector.OnSessionBuilderCreatedListener) {
        webimSessionDirector.createSessionBuilderWithAnonymousVisitor(onSessionBuilderCreatedListener)
    }

    fun createAuthChatSession(onSessionBuilderCreatedListener: WebimSessionDirector.OnSessionBuilderCreatedListener, visitorFieldsJson: String) {
        webimSessionDirector.createSessionBuilderWithAuthVisitor(onSessionBuilderCreatedListener, visitorFieldsJson)
    }

    fun initChatCounter() {
        // Subscribes to the counter stream before the director's listener is registered.
        listeningChatCounter()
        webimSessionDirector.setUnreadByVisitorMessageCountChangeListener()
    }

    fun initChatStateListener() {
        // Registers the chat state listener and logs success.
        disposables += webimSessionDirector.setChatStateListener()
            .subscribe(
                { Timber.e("initChatStateListener successful") },
                { it.printStackTrace() }
            )
    }

    private fun listeningChatCounter() {
        // Each unread count is stored through the chat repository and shown on the screen.
        disposables.plusAssign(
            webimSessionDirector.listeningUnreadByVisitorMessageCount()
                .subscribe({
                    sendBadgeOfChatMessage(it.newMessageCount)
                    view.updateChatCountMessage(it.newMessageCount)
                }, Timber::e))
    }

    private fun listeningChatCounterFromPush() {
        // Unread counts reported by pushes are only shown.
        disposables.plusAssign(
            chatRepository
                .listeningUnreadByVisitorMessageCountChange()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.updateChatCountMessage(it.messageCount)
                }, Timber::e)
        )
    }

    private fun listeningCloseSession() {
        // A close-session event leaves the decision to the view.
        disposables.plusAssign(
            webimSessionDirector.listeningCloseSession()
                .subscribe({
                    view.checkNeedCloseSession()
                }, Timber::e)
        )
    }

    fun closeChatSession() {
        // Closes the chat session and logs success.
        disposables.plusAssign(
            webimSessionDirector.closeSession()
                .subscribe({
                    Timber.e("CHAT closeChatSession successful")
                }, Timber::e)
        )
    }

    fun closeChatSessionIfNeed() {
        // Lets the director close the chat when it decides to.
        disposables.plusAssign(
            webimSessionDirector.closeChatIfNeed()
                .subscribe({
                    Timber.e("CHAT closeChatIfNeed successful")
                }, Timber::e)
        )
    }

    private fun restoreUserStatsFromPrefs() {
        // Restores saved statistics, then records the startSession property.
        userStatisticsHelper.restoreStatsFromPrefs()
        GestureBusinessStatisticsHelper.updateProperty("startSession")
    }

    private fun listeningUserStats() {
        // The stat is kept in a local variable in flatMapSingle and sent with the profile loaded
        // afterwards.
        var userStat: UserStat? = null
        disposables.plusAssign(
            userStatisticsHelper
                .listeningUserStats()
                .flatMapSingle {
                    userStat = it
                    profileRepository.getShortProfile()
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    sendUserStats(it.data, userStat)
                }, Timber::e)
        )
    }

    private fun getDefendSettings() {
        // The first send-count command blocks the screen and schedules the unblock. Commands that
        // arrive while blocked are ignored.
        Timber.e("start listening Send Count Command")
        disposables.plusAssign(
            socketClient
                .listeningSendCountCommand()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (!isBlocking) {
                        isBlocking = true
                        view.blockScreen()
                        waitToUnblock(it)
                    }
                }, Timber::e)
        )
    }

    private fun waitToUnblock(isNeedBlock: DefendDDosHelper.IsNeedBlock) {
        // Unblocks after the command's timeAwait seconds and allows the next block.
        disposables.plusAssign(
            Observable.timer(isNeedBlock.timeAwait.toLong(), TimeUnit.SECONDS)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.unblockScreen()
                    isBlocking = false
                }, Timber::e)
        )
    }

    private fun sendUserStats(profile: Profile?, userStat: UserStat?) {
        // The !! means userStat must be set; the login falls back to an empty string. Gesture
        // statistics are cleared only after a successful send.
        disposables.plusAssign(
            appRepository.sendUserStat(
                userStat!!,
                profile?.digitsLogin ?: ""
            )
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    GestureBusinessStatisticsHelper.clear()
                    Timber.e("sendUserStats successful")
                }, Timber::e)
        )
    }

    // Adds an event to favourites. It does nothing before additionalData is loaded or when the
    // event is already a favourite. On success it stores the icons and replaces favoritedData with
    // a copy that includes the event.
    fun addToFavorite(
        eventId: Int,
        champId: Int,
        sportId: Int,
        startDate: Int,
        countryFlagX: Int?,
        countryFlagY: Int?,
        radarId: Int?,
        firstPlayer: String,
        secondPlayer: String
    ) {
        val item = EventItem(eventId, champId)
        // Returns early before the menu data is loaded.
        if (!this::additionalData.isInitialized || additionalData.favoritedData.favEventIds.contains(item)) {
            return
        }

        val params = ChangeEventFavouritedStatus.Params(
            eventId,
            champId,
            sportId,
            true,
            false,
            startDate,
            radarId,
            firstPlayer,
            secondPlayer
        )

        disposables.plusAssign(
            changeEventFavouritedStatus.execute(params).subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    favouriteRepository.saveOrDeleteIconsIfNeed(
                        eventId,
                        startDate,
                        sportId,
                        countryFlagX,
                        countryFlagY,
                        true
                    )

                    // Builds a new FavoritedData rather than changing the set in place.
                    additionalData.favoritedData = with(additionalData.favoritedData) { FavoritedData(favChampsIds, (favEventIds + EventItem(eventId, champId)).toMutableSet(), ignoredEventIds) }
                    view.addFavoriteStatusOnView(eventId)

                }, Timber::e)
        )
    }

    fun loadEventSubscriptionStatusForBetController(eventId: Int) {
        // Loads the stored subscription status for the bet controller.
        disposables.plusAssign(
            favouriteRepository.getEventSubscriptionStatusById(eventId)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.setEventSubscritionStatus(it)
                }, {
                    // Room reports a missing row as EmptyResultSetException, which is treated as
                    // not subscribed.
                    if (it is EmptyResultSetException) {
                        view.setEventSubscritionStatus(false)
                    } else {
                        Timber.e(it)
                    }
                })
        )
    }

    private fun listeningFavoriteEventRemoved() {
        disposables.plusAssign(
            favouriteRepository.listeningFavoriteEventRemoved()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only removed favourites that were subscribed and have a sport id are
                    // unsubscribed on the server.
                    if (it.isSubscribedToEvent && it.sportId != null) {
                        sendUnsubscribeFromCourseOfEvent(it.eventId, it.sportId)
                    }
                }, ::processError)
        )
    }


    fun sendSubscribeToCourseOfEvent(
        eventId: Int,
        champId: Int?,
        sportId: Int,
        startDate: Int?
    ) {
        // A login that is missing or not numeric sends nothing; a failed request reports error
        // with false.
        val userId = profile?.digitsLogin?.toIntOrNull()
        if (userId == null) {
            //do nothing
        } else {
            disposables.plusAssign(
                pushRepository.subscribeToMatch(userId, sportId, eventId)
                    .subscribeOn(WinSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.localSubscribeToCourseOfEvent(eventId, champId, sportId, startDate)
                    }, {
                        view.errorSubscribeToCourseOfEvent(false)
                        Timber.e(it)
                    })
            )
        }
    }

    fun sendUnsubscribeFromCourseOfEvent(eventId: Int, sportId: Int) {
        // Same as subscribing, but a failure reports error with true.
        val userId = profile?.digitsLogin?.toIntOrNull()
        if (userId == null) {
            //do nothing
        } else {
            disposables.plusAssign(
                pushRepository.unsubscribeFromMatch(userId, sportId, eventId)
                    .subscribeOn(WinSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.localUnsubscribeFromCourseOfEvent(eventId)
                    }, {
                        view.errorSubscribeToCourseOfEvent(true)
                        Timber.e(it)
                    })
            )
        }
    }


    // Listens to live and prematch start-data events for seven seconds. Each parsed store
    // refreshes coupon coefficients from its lines matched by (eventId, lineId) of the loaded
    // bets. Once both stores are parsed, favourites are counted.
    internal fun listeningPrematchAndLiveStartData() {
        listeningStartDataDisposable = Observable.merge(
            liveRepository.listeningLiveStartDataParsed(),
            prematchRepository.listeningStartData(),
            Observable.timer(DELAY_START_LISTEN_START_DATA, TimeUnit.MILLISECONDS),
            // stops listening when the start data has not finished in time
            Observable.timer(DELAY_CLOSE_LISTEN_START_DATA, TimeUnit.MILLISECONDS)
                .flatMap {
                    // After seven seconds the merged stream fails with this exception, which ends
                    // the listening.
                    Observable.error<Any>(CloseListeningStartDataException())
                }
        ).subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                when {
                    // Reacts only when the event and the store both report the start data as
                    // parsed.
                    it is PrematchEvent.StartDataParsed && PrematchDataStore.isStartDataParsed() -> {
                        updateBetsInCouponKoef(
                            PrematchDataStore.linesByEventAndLineIds(betsInCouponPresenter?.loadedBets
                                ?.map { Pair(it.eventId, it.lineId) }
                                ?: emptyList())
                        )


                    }
                    it is LiveEvent.StartDataParsed && LiveDataStore.isStartDataParsed() -> {
                        updateBetsInCouponKoef(
                            LiveDataStore.linesByEventAndLineIds(betsInCouponPresenter?.loadedBets
                                ?.map { Pair(it.eventId, it.lineId) } ?: emptyList())
                        )
                    }
                }

                // Runs on every emission once both stores are parsed, so the favourites count may
                // be requested more than once.
                if (LiveDataStore.isStartDataParsed() && PrematchDataStore.isStartDataParsed()) {
                    favouriteInteractor?.loadFavouritesCount()
                }
            }, {
                //if finished listening start data (by UnSubscribe or Timeout) dispose disposable
                if (it is CloseListeningStartDataException) {
                    // By the time the 7-second error arrives, subscribe has long since returned
                    // and the field is set; it is disposed and removed from disposables.
                    listeningStartDataDisposable?.run {
                        dispose()
                        disposables.delete(this)
                    }
                }
                Timber.e(it)
            }).apply {
                disposables.plusAssign(this)
            }
    }

    private fun listeningOpenCaptcha() {
        // captcha_needed and x-device-id open the captcha. The three access errors open the
        // failed-to-connect screen with the error code; other errors, or a missing code, do
        // nothing.
        disposables += socketClient.rxBus
            .observeEvents(SocketConnectionError::class.java)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                event.error?.let { error ->
                    when(error) {
                        "x-device-id",
                        "captcha_needed" -> {
                            view.openCaptcha()
                        }
                        "unknown_application",
                        "unknown_x_device_id",
                        "access_forbidden" -> {
                            event.errorCode?.let { errorCode ->
                                view.openFailedToConnect(errorCode)
                            }
                        }
                    }
                }
            }, { error ->
                Timber.e(error)
            })
    }

    private fun listeningVideoCallRequestResponse() {
        // Copies the video call promotion status into the short profile's freebetForVerification.
        disposables += registrationRepository.listeningVideoCallRequestResponse()
            .flatMapCompletable { response ->
                profileRepository.changeFreebetForVerificationInShortProfile(response.promotionStatus)
            }
            .subscribeOn(WinSchedulers.io)
            .subscribe({}, { Timber.e(it) })
    }

    private fun listeningSocketConnectionState() {
        // A connect hides the network toast and may show the warning. A disconnect re-arms the
        // warning, swaps the toasts, and calls needDeAuth(false).
        disposables += webSocketStateManager.listenSocketConnectionState()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ socketConnectionEvent ->
                if (socketConnectionEvent.isConnected) {
                    view.hideNetworkToast()

                    checkNeedShowWarningMessage()
                } else {
                    isNeedShowWarningMessage = true

                    view.showNetworkToast()
                    view.hideDailyBonusToast()
                    view.hideFreeBetDepositToast()
                    view.needDeAuth(false)
                }
            }, { Timber.e(it) })
    }

    /** Если подключился к сокету, то показываем WarningMessage, если он ранее не показывался **/
    private fun checkNeedShowWarningMessage() {
        // Does nothing unless the flag was raised by a disconnect or a login.
        if (!isNeedShowWarningMessage) {
            return
        }

        // Authorised users, or those due to relogin or still cached as logged in, get the first
        // valid auth message; others get the first valid non-auth message. The flag is cleared
        // only when a message is shown.
        disposables += authRepository.isAuth()
            .flatMap { isAuth ->
                if (isAuth) {
                    Single.just(isAuth)
                } else {
                    authRepository.isNeedRelogin()
                        .flatMap { isNeedRelogin -> Single.just(isNeedRelogin || isNowLoggedIn) }
                }
            }
            .flatMap { isNeedRelogin ->
                appRepository.getAppSettings().flatMap { settings -> Single.just(Pair(settings, isNeedRelogin)) }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (settings, isNeedRelogin) ->
                settings.apply {
                    val messageForShowing: Message? = if (isNeedRelogin) general?.lists?.messages?.find {
                        it.isValid() && it.isForAuth()
                    } else {
                        general?.lists?.messages?.find {
                            it.isValid() && it.isForNotAuth()
                        }
                    }

                    messageForShowing?.let {
                        view.showWarningMessage(it)
                        isNeedShowWarningMessage = false
                    }
                }
            }, { Timber.e(it) })
    }

    // region ============================= Custom Screens =====================================================================

    fun showLandingBeforeVipBonusClubIfNeed(source : String) {
        // The landing shows only to logged-in users whose onboarding is still needed.
        val needShow = vipBonusClubRepository.checkNeedShowOnboarding() && isNowLoggedIn

        view.openVipBonusClub(needShow, source)
    }

    fun showLandingBeforeRatRacingIfNeed(source : String, page : Int) {
        // Same rule for rat racing, with the page passed through.
        val needShow = ratRacingRepository.checkNeedShowOnboarding() && isNowLoggedIn

        view.openRatRacing(needShow, source, page)
    }

    fun showRplTableOrCustomWithCheck() {
        // Custom screen 40 opens the RPL table when its settings say so, otherwise the custom
        // screen itself; nothing happens when screen 40 is not stored.
        val entity = uiSettingsRepository.getCustomScreenById(40)

        entity?.let { customScreenEntity ->
            if (customScreenEntity.customSettings?.hasRpltab == true) {
                view.openRplFragment()
            } else {
                view.openCustomScreen(40, customScreenEntity.video?.hasVideo == true)
            }
        }
    }

    // endregion

    // region ========================== Favourite events =======================================================================

    private fun loadRadarEvent(favoriteEvent: FavouritedEventEntity) {
        // Favourites with no radar id, or id 0, are skipped. Otherwise the score is fetched only
        // when the repository says it is needed, and stored in the favourite.
        if (favoriteEvent.radarId == null || favoriteEvent.radarId == 0) return

        disposables += favouriteRepository.checkNeedToLoadRadarEvent(favoriteEvent.id)
            .flatMap { needLoad ->
                if (needLoad) favouriteRepository.getScoreFromBetRadar(
                    favoriteEvent.radarId
                )
                else Single.just(Optional(null))
            }
            .flatMapCompletable { optional ->
                optional.data?.let {
                    favouriteRepository.updateFavoriteEventIfNeed(
                        favoriteEvent.id,
                        null,
                        null,
                        it
                    )
                } ?: Completable.complete()
            }
            .subscribeOn(WinSchedulers.io)
            .subscribe({}, { Timber.e(it) })
    }

    internal fun checkFavoriteEvents() {
        // Runs the radar check for every stored favourite event.
        disposables += favouriteRepository.getAllFavouritedEvents()
            .subscribeOn(WinSchedulers.io)
            .subscribe({ favoritesList  ->
                favoritesList.forEach { favoriteEvent ->
                    checkNeedLoadRadarDataForFavoriteEvent(favoriteEvent)
                }
            }, { Timber.e(it) })
    }

    private fun checkNeedLoadRadarDataForFavoriteEvent(favoriteEvent: FavouritedEventEntity) {
        // Prefers the live event over the prematch one when it is not fake. It updates the stored
        // radar id, then loads radar data only for an event that exists and needs it.
        disposables += Single.zip(
            liveRepository.loadEvent(favoriteEvent.id),
            prematchRepository.loadEvent(favoriteEvent.id),
            BiFunction { eventLive: Event, eventPrematch: Event ->
                Optional(eventLive.takeUnless { it.isFake } ?: eventPrematch.takeUnless { it.isFake })
            }
        ).map { it.apply { it.data?.run { favouriteRepository.updateRadarIdIfNeed(id, radarId) } } }
            .flatMap { optionalEvent ->
                if (optionalEvent.data != null) favouriteRepository.checkNeedToLoadRadarEvent(favoriteEvent.id)
                else Single.just(false)
            }.map { needLoad ->
                Optional(if (needLoad) favoriteEvent else null)
            }
            .subscribeOn(WinSchedulers.io)
            .subscribe({ optionalFavoriteEvent ->
                optionalFavoriteEvent.data?.let { loadRadarEvent(it) }
            }, { Timber.e(it) })
    }

    // endregion

    private fun loadVipBonusLevels() {
        // Preloads VIP levels; the result is dropped.
        disposables += vipBonusClubRepository.getVipBonusLevels()
            .subscribeOn(WinSchedulers.io)
            .subscribe({

            }, {
                Timber.e(it)
            })
    }

    // Stores the partner deeplink and loads its parameters. On an error response it clears the
    // link and shows the error code, 0 when missing. On success it sends the data when authorised,
    // or marks it for sending after login. A failed request shows the service error.
    fun processExternalPartnerDeeplink(deeplink: DeeplinkProcessor.Deeplink.ExternalPartnerLink?) {
        if (deeplink == null) {
            return
        }
        externalPartnerRepository.deepLink = deeplink
        disposables +=
            externalPartnerRepository.getParams(deeplink.linkContest)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    var error = it.error ?: 0
                    if (it.isError()) {
                        externalPartnerRepository.deepLink = null
                        showExternalPartnerError(it, error)
                    } else {
                        disposables +=
                            authRepository.isAuth()
                                .subscribeOn(WinSchedulers.io)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ isAuth ->
                                    if (isAuth) {
                                        sendExternalPartnerData()
                                    } else {
                                        // processAuthStatus sends the data after the next login
                                        // through sendExternalPartnerDataIfNeed.
                                        externalPartnerRepository.isNeedSendDataAfterAuth = true
                                        showExternalPartnerNeedAuth(it)
                                    }
                                }, {
                                    it.printStackTrace()
                                })
                    }
                }, {
                    view.showExternalPartnerServiceError(deeplink)
                })
    }

    private fun sendExternalPartnerDataIfNeed() {
        // One-shot: the flag is cleared before sending.
        if (externalPartnerRepository.isNeedSendDataAfterAuth) {
            externalPartnerRepository.isNeedSendDataAfterAuth = false
            sendExternalPartnerData()
        }
    }

    private fun sendExternalPartnerData() {
        // The link is cleared on any response. Without stored parameters nothing is shown, and
        // codes outside 0 to 5 do nothing.
        disposables +=
            externalPartnerRepository.sendData()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    externalPartnerRepository.deepLink = null
                    val response = externalPartnerRepository.params ?: return@subscribe

                    // 0 - authorization is needed, 1 and 2 - success, 3..5 - error
                    when (it) {
                        1, 2 -> {
                            val titleAndDescription = getExternalPartnerTitleAndDescription(
                                response,
                                it
                            )
                            view.showExternalPartnerSuccess(
                                titleAndDescription.first,
                                titleAndDescription.second
                            )
                        }
                        0 -> {
                            showExternalPartnerNeedAuth(response)
                        }
                        3, 4, 5 -> {
                            showExternalPartnerError(response, it)
                        }
                    }
                }, {
                    LogsUtils.log("response SEND_ERROR")
                })
    }

    private fun getExternalPartnerTitleAndDescription(
        response: ExternalPartnerResponse,
        externalPartnerErrorId: Int
    ): Pair<String, String?> {
        // An empty title falls back to the generic error title; the description may be null.
        val title = response.getTitle(externalPartnerErrorId).takeIf {
            it.isNotEmpty()
        } ?: view.getString(R.string.external_partner_title_error)

        return title to response.getDescription(externalPartnerErrorId)
    }

    private fun showExternalPartnerNeedAuth(response: ExternalPartnerResponse) {
        // Uses code 0, the one sendExternalPartnerData handles as needing authorisation.
        val params = getExternalPartnerTitleAndDescription(response, 0)
        view.showExternalPartnerNeedAuth(params.first, params.second)
    }

    private fun showExternalPartnerError(
        response: ExternalPartnerResponse,
        externalPartnerErrorId: Int
    ) {
        // Shows the title and description for the given code.
        val params = getExternalPartnerTitleAndDescription(response, externalPartnerErrorId)
        view.showExternalPartnerError(params.first, params.second)
    }

    // Acts only after one of the check methods armed it, and never for OLD registrations. Real
    // money available finishes the process; states 135 and 137 pick their sheet. Example: state
    // 137 without real money shows DateVerification.
    fun showVerificationBottomSheet(state: Int?) {
        if (isNeedShowCheckVerificationBottomSheet && identificationType != RegistrationType.OLD) {
            val extendedProfile = this.extendedProfile
            if (extendedProfile == null) {
                view.hideDataVerificationBottomSheet()
                return
            }

            // Finishing clears the stored time-out, the flag and the await timer. It sends the v3
            // or v4 finish event with the state and shows the completion sheet matching the last
            // style.
            if (extendedProfile.isRealMoneyForBetsAvailable()) {

                clearDataVerificationTimeOut()
                isNeedShowCheckVerificationBottomSheet = false
                stopIdentificationAwaitTimeout()

                AnalyticsUtils.sendGlobalMyTrackerEvent(
                    if (this.extendedProfile!!.cupisV3) "ident_v3_process_finish" else "ident_v4_process_finish",
                    mapOf("state" to state.toString())
                )

                val verificationStyle: VerificationStyle =
                    when (profileRepository.getLastVerificationStyleType()) {
                        VerificationStyleType.PASSPORT_VERIFICATION_PROCESSING,
                        VerificationStyleType.PASSPORT_VERIFICATION -> {
                            VerificationStyle.PassportVerificationComplete()
                        }
                        else -> {
                            VerificationStyle.DataVerificationComplete()
                        }
                    }
                view.showDataVerificationBottomSheet(verificationStyle)
            } else {
                // 135 leads to the passport check, 137 to the date check
                val verificationStyle: VerificationStyle = when (state) {
                    135 -> {
                        VerificationStyle.PassportVerification()
                    }
                    137 -> {
                        VerificationStyle.DateVerification()
                    }
                    else -> {
                        // Any other state leaves the sheet alone while the profile is waiting, and
                        // hides it otherwise.
                        if (extendedProfile.isStateWaiting == true) {
                            return
                        }

                        view.hideDataVerificationBottomSheet()
                        return
                    }
                }
                view.showDataVerificationBottomSheet(verificationStyle)
            }
        }
    }

    // Refreshes the profile asynchronously, arms the flag, and shows the data-check sheet right
    // away.
    fun showVerificationCheckDataStateBottomSheet() {
        if (extendedProfile != null && identificationType != RegistrationType.OLD) {
            updateExtendedProfile()
            isNeedShowCheckVerificationBottomSheet = true
            view.showDataVerificationBottomSheet(VerificationStyle.DataVerification())
        }
    }

    // Also starts the identification await timer before showing the time-out sheet.
    fun showVerificationCheckDataTimeoutStateBottomSheet() {
        if (extendedProfile != null && identificationType != RegistrationType.OLD) {
            updateExtendedProfile()
            startIdentificationAwaitTimeout()
            isNeedShowCheckVerificationBottomSheet = true
            view.showDataVerificationBottomSheet(VerificationStyle.DataVerificationTimeout())
        }
    }

    // Arms the flag and shows the SNILS sheet.
    fun showVerificationCheckDataSnilsBottomSheet() {
        if (extendedProfile != null && identificationType != RegistrationType.OLD) {
            updateExtendedProfile()
            isNeedShowCheckVerificationBottomSheet = true
            view.showDataVerificationBottomSheet(VerificationStyle.DataSnilsVerification())
        }
    }

    // Sends state value 12 and caches any returned state on io. Success moves on to the SNILS
    // sheet; a failure shows the status and sends analytics. Step22Exception shows its own status,
    // and any other error shows -1.
    fun sendInnButtonRequest() {
        val stateCupis = 12.toByte()
        LogsUtils.log("request INN cupis.button_press 12")
        AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v3_inn_send")
        disposables +=
            registrationRepository.sendInn(stateCupis)
                .map { fillingPassport ->
                    if (fillingPassport.stateCupis != null) {
                        profileRepository.updateExtendedProfileCache(
                            fillingPassport.stateCupis,
                            null,
                            null
                        )
                    }
                    fillingPassport
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        LogsUtils.log("response INN status:" + it.status + " stateCupis:" + it.stateCupis)
                        if (it.isSuccess) {
                            showVerificationCheckDataSnilsBottomSheet()
                        } else {
                            view.showStepError(it.status)
                            AnalyticsUtils.sendGlobalMyTrackerEvent(
                                "ident_v3_inn_error",
                                mapOf("error" to it.status.toString())
                            )
                        }
                    }, {
                        if (it is Step22Exception) {
                            LogsUtils.log("response INN error step22 status:" + it.status)
                            view.showStepError(it.status)
                            AnalyticsUtils.sendGlobalMyTrackerEvent(
                                "ident_v3_inn_error",
                                mapOf("error" to it.status.toString())
                            )
                        } else {
                            LogsUtils.log("response INN error")
                            view.showStepError(-1)
                        }
                    }
                )
    }

    // Sends the re-init request and caches any returned state; success shows the data-check sheet,
    // and failures show the status or -1.
    fun sendReInitButtonRequest() {
        disposables +=
            registrationRepository.send102state()
                .map { cupisReInitResponse ->
                    if (cupisReInitResponse.stateCupis != null) {
                        profileRepository.updateExtendedProfileCache(
                            cupisReInitResponse.stateCupis,
                            null,
                            null
                        )
                    }
                    cupisReInitResponse
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        LogsUtils.log("response 102state status:" + it.status + " stateCupis:" + it.stateCupis)
                        if (it.isSuccess) {
                            showVerificationCheckDataStateBottomSheet()
                        } else {
                            view.showStepError(it.status)
                        }
                    }, {
                        if (it is Step22Exception) {
                            LogsUtils.log("response 102state error step22 status:" + it.status)
                            view.showStepError(it.status)
                        } else {
                            LogsUtils.log("response 102state error")
                            view.showStepError(-1)
                        }
                    }
                )
    }

    private fun updateExtendedProfile() {
        // Replaces the cached extended profile, even with null, and refreshes identification.
        disposables +=
            profileRepository.getExtendedProfile()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The profile field and the view callback are both run on the main
                        // thread.
                        extendedProfile = it.data
                        view.needShowIdentificationView()
                    },
                    {
                        it.printStackTrace()
                    }
                )
    }

    fun getRegistrationType(): RegistrationType {
        // Comes from the app config, unlike identificationType, which is read from the profile.
        return configService.registrationType
    }

    // OLD when no profile is loaded.
    val identificationType: RegistrationType
        get() = profile?.registrationType ?: RegistrationType.OLD

    // Sent only for NEW users who can bet real money. "in_session" means a tracked previous state
    // differs from the current one, otherwise "auth". Example: previous 124 and current 135 give
    // in_session; -1 gives auth.
    private fun processNewIdentificationAnalytics(
        extendedProfile: ExtendedProfile,
        analyticsMean: String,
        state: Int
    ) {
        if (extendedProfile.isRealMoneyForBetsAvailable()
            && identificationType == RegistrationType.NEW
        ) {
            val map = mapOf(
                "mean" to analyticsMean,
                "sesson_active" to if (state != -1 && state != extendedProfile.state) "in_session" else "auth"
            )
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                if (extendedProfile.cupisV3) "ident_v3_success" else "ident_v4_success",
                map
            )
        }
    }

    // Loads the active season and the user's season, then the loot boxes. It passes the popup list
    // and the test-season flag to the view and preloads media.
    private fun getBattlePassData() {
        disposables +=
            Single.zip(
                appRepository.isNeedUseTestWinPassSeason(),
                battlePassRepository.getUserRegisterToSeason(),
                BiFunction { useTestWinPass: Boolean, isRegisteredToSeason: Boolean ->
                    Pair(useTestWinPass, isRegisteredToSeason)
                }
            )
                .flatMap { pair ->
                    val useTestWinPass = pair.first
                    // Unregistered users get an empty season and skip the server call.
                    val getMyActiveSeason =
                        if (pair.second) getMyActiveSeasonFromServerWithDefaultReturn.execute()
                        else Single.just(BattlePassMyActiveSeason(null, null, null))

                    // In the test mode the active season and the user's season are loaded one
                    // after the other, and the flag is true. Otherwise they are zipped together
                    // with the settings, whose value is ignored.
                    if (useTestWinPass) {
                        getActiveSeason.execute().flatMap { activeSeason ->
                            getMyActiveSeason.map { mySeason ->
                                Triple(activeSeason, mySeason, true)
                            }
                        }
                    } else {
                        Single.zip(
                            getActiveSeason.execute(),
                            getMyActiveSeason,
                            appRepository.getAppSettings(),
                            Function3 { activeSeason: BattlePassActiveSeason, mySeason: BattlePassMyActiveSeason, _: Any ->
                                Triple(activeSeason, mySeason, false)
                            }
                        )
                    }
                }
                .flatMap { activeSeasonWithMySeason ->
                    val activeSeason = activeSeasonWithMySeason.first
                    val useTestWinPass = activeSeasonWithMySeason.third
                    // A null loot box list skips the popup update, but the media still load.
                    battlePassRepository.getLootBoxListForPopup()
                        .map { lootBoxes ->
                            Triple(lootBoxes, activeSeason, useTestWinPass)
                        }
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { (optionalLootBoxes, activeSeason, useTestWinPass) ->
                        optionalLootBoxes.data?.let { lootBoxes ->
                            view.updateBattlePassPopupData(
                                lootBoxes,
                                useTestWinPass
                            )
                        }
                        loadAnimationVideo(activeSeason)
                    },
                    {
                        it.printStackTrace()
                    }
                )
    }

    private fun loadAnimationVideo(activeSeason: BattlePassActiveSeason) {
        // Example: ".../box.png" becomes ".../box_animation.mp4". replace changes every ".png" in
        // the URL, and duplicates are removed.
        loadResources(activeSeason)

        // Animation video URLs are derived from the loot box image URLs
        activeSeason.result?.levels
            ?.filter { it.lootBox?.imageUrl != null }
            ?.map { it.lootBox?.imageUrl!!.replace(".png", "_animation.mp4") }
            ?.distinct()
            ?.apply {
                view.loadVideosForBattlePass(this)
            }
    }

    fun loadVideo(url: String, filePath: String, fileName: String) {
        // After each file finishes, the view is asked for the next one, so the videos download one
        // at a time.
        disposables += appRepository.loadFile(url, filePath, fileName)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    view.checkNeedLoadNextVideo()
                },
                { it.printStackTrace() }
            )
    }

    // Loot box images come first, then item images, each list without duplicates; a URL present in
    // both lists is requested twice.
    private fun loadResources(activeSeason: BattlePassActiveSeason) {
        val imagesLoads = arrayListOf<String>()
        val itemsImages = arrayListOf<String>()
        activeSeason.result?.levels?.forEach { level ->
            if (!level.lootBox?.imageUrl.isNullOrBlank()) {
                imagesLoads.add(level.lootBox?.imageUrl!!)
            }
            level.lootBox?.items?.forEach { item ->
                if (!item.imageUrl.isNullOrBlank()) {
                    itemsImages.add(item.imageUrl!!)
                }
            }
        }

        val resultLoads = arrayListOf<String>()
        resultLoads.addAll(imagesLoads.distinct())
        resultLoads.addAll(itemsImages.distinct())

        view.loadImagesPreload(resultLoads)
    }

    fun sendMarkLevelChangeNotified() {
        // Sends the notified mark with an empty login when no profile is loaded.
        disposables += sendMarkLevelChangeNotified.execute(profile?.digitsLogin ?: "")
            .subscribeOn(WinSchedulers.io)
            .subscribe(
                { },
                { it.printStackTrace() }
            )
    }

    // Logged-out users get the FAQ through the not-auth path. A season without an id fails and is
    // only printed.
    fun openBattlePassFaq(source: String) {
        if (!isNowLoggedIn) {
            checkOpenNotAuthBattlePass(source, -1, true)
            return
        }

        disposables += getLocalOrNewActiveSeason.execute()
            .flatMap {
                if (it?.result?.seasonId != null) {
                    checkIsUserRegisterOnSeason.execute(it.result?.seasonId!!)
                        .map { isExist ->
                            it!! to (isExist.result == true)
                        }
                } else {
                    Single.error(Exception("BattlePassSeason is null"))
                }
            }
            .flatMap {
                val season = it.first

                val myActiveSeasonSingle = if (it.second) {
                    getMyActiveSeasonLocal.execute()
                } else {
                    Single.just(BattlePassMyActiveSeason(null, null, null))
                }

                myActiveSeasonSingle.map { myActiveSeason ->
                    season to myActiveSeason
                }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val activeSeason = it.first
                    val myActiveSeason = it.second

                    // When the user's season differs from the active one, the main screen opens
                    // instead of the FAQ.
                    if (activeSeason.result?.seasonId != myActiveSeason.result?.seasonId && isNowLoggedIn) {
                        openBattlePassMain(source, -1)
                        return@subscribe
                    }

                    val seasonId = activeSeason.result?.seasonId
                    var levelOrder = 1

                    // The FAQ level is the order of the user's current level in the active season,
                    // or 1. Example: current level id 42 with order 3 opens level "3".
                    activeSeason.result?.levels?.let {
                        val currentMyActiveSeasonLevelId = myActiveSeason.result?.currentLevel?.levelId
                        levelOrder =
                            it.firstOrNull { activeSeasonLevel -> activeSeasonLevel.levelId == currentMyActiveSeasonLevelId }?.order
                                ?: 1
                    }

                    view.openBattlePassFaq(
                        seasonId,
                        levelOrder.toString()
                    )
                },
                { it.printStackTrace() }
            )
    }

    // Does nothing when WinPass is unavailable. Without a profile it opens the main screen through
    // the not-auth path; with one it opens the profile through the auth path.
    fun openBattlePassProfile(source: String) {
        disposables += appRepository.getAppSettings().subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (!it.isWinPassAvailable()) {
                        return@subscribe
                    }

                    if (profile == null) {
                        checkOpenNotAuthBattlePass(source, -1, needOpenFaq = false)
                    } else {
                        checkOpenAuthBattlePass(source, -1, needOpenProfile = true)
                    }
                },
                { it.printStackTrace() }
            )
    }

    // Logged-out users take the not-auth path. Otherwise it finds the highest opened level and
    // opens its loot box, or falls back to the main screen.
    fun openLootBox(source: String) {
        if (!isNowLoggedIn) {
            checkOpenNotAuthBattlePass(source, -1, needOpenFaq = false)
            return
        }

        disposables += getLocalOrNewActiveSeason.execute()
            .flatMap {
                if (it?.result?.seasonId != null) {
                    checkIsUserRegisterOnSeason.execute(it.result?.seasonId!!)
                        .map { isExist ->
                            it!! to (isExist.result == true)
                        }
                } else {
                    Single.error(Exception("BattlePassSeason is null"))
                }
            }
            .flatMap {
                val season = it.first

                val myActiveSeasonSingle = if (it.second) {
                    getMyActiveSeasonLocal.execute()
                } else {
                    Single.just(BattlePassMyActiveSeason(null, null, null))
                }

                myActiveSeasonSingle.map { myActiveSeason ->
                    season to myActiveSeason
                }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val activeSeason = it.first
                    val myActiveSeason = it.second

                    // Rewards with status ordinal 0 to 2 count as opened levels; none opens the
                    // main screen.
                    val openedLevelIds =
                        myActiveSeason.result?.userRewards?.filter { it.status?.ordinal in 0..2 }
                            ?.map { it.levelId } ?: emptyList()

                    if (openedLevelIds.isEmpty()) {
                        openBattlePassMain(source, -1)
                        return@subscribe
                    }

                    // Picks the opened level with the highest order. Example: opened levels with
                    // orders 2 and 5 pick 5.
                    val currentActiveSeasonLevel =
                        activeSeason.result?.levels?.filter { openedLevelIds.contains(it.levelId) }
                            ?.maxByOrNull { it.order ?: 0 }

                    if (currentActiveSeasonLevel == null) {
                        openBattlePassMain(source, -1)
                        return@subscribe
                    }

                    // first cannot fail here, since the level was picked from these reward level
                    // ids; the reward id falls back to 0 only when its own value is null.
                    val userRewardId =
                        myActiveSeason.result?.userRewards?.first { it.levelId == currentActiveSeasonLevel.levelId }?.userRewardId
                            ?: 0
                    currentActiveSeasonLevel.lootBox?.game
                    val levelOrder = currentActiveSeasonLevel.order ?: -1
                    val lootBoxImageUrl = currentActiveSeasonLevel.lootBox?.imageUrl ?: ""

                    checkOpenLootBox(
                        levelOrder,
                        userRewardId,
                        lootBoxImageUrl
                    )
                },
                { it.printStackTrace() }
            )
    }

    private fun checkOpenLootBox(levelOrder: Int, userRewardId: Int, lootBoxImageUrl: String) {
        // An unidentified user gets the identification screen instead, and nothing opens when the
        // extended profile is not loaded.
        if (extendedProfile?.isIdentified() == true) {
            view.openLootBox(levelOrder, userRewardId, lootBoxImageUrl)
        } else {
            extendedProfile?.apply { view.showIdentification(this, false) }
        }
    }

    // Opens the main screen at the user's current level, or at the first level of the season, or
    // at -1 when the season has no levels.
    fun openTaskOfBattlePassMain(source: String) {
        if (!isNowLoggedIn) {
            checkOpenNotAuthBattlePass(source, -1, false)
            return
        }
        disposables.plusAssign(
            getLocalOrNewActiveSeason.execute()
                .flatMap {
                    val season = it.result?.seasonId
                    if (season != null) {
                        checkIsUserRegisterOnSeason.execute(season)
                            .map { isRegistered ->
                                Pair(it, isRegistered.result == true)
                            }
                    } else {
                        return@flatMap Single.error<Pair<BattlePassActiveSeason, Boolean>>(
                            Exception(
                                "BattlePassSeason is null"
                            )
                        )
                    }
                }
                .flatMap {
                    val isRegistered = it.second
                    val result = if (isRegistered) {
                        getMyActiveSeasonLocal.execute()
                    } else {
                        Single.just(BattlePassMyActiveSeason(null, null, null))
                    }
                    result.map { seasonMy ->
                        Pair(it.first, seasonMy)
                    }
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val currentSeason = it.first.result
                    val currentUserSeason = it.second.result
                    val currentLevel = currentSeason?.let { season ->
                        val levelId = currentUserSeason?.currentLevel?.levelId
                        val levelForOpen = season.levels?.find { level ->
                            level.levelId == levelId
                        }

                        return@let levelForOpen ?: season.levels?.firstOrNull()
                    }

                    openBattlePassMain(source, currentLevel?.order ?: -1)
                }, { Timber.e(it) },)
        )
    }

    // A stored short profile takes the auth path; otherwise the not-auth path is used.
    fun openBattlePassMain(source: String, orderForTask: Int) {
        disposables.plusAssign(
            profileRepository.getShortProfile()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.data != null) {
                        checkOpenAuthBattlePass(source, orderForTask, false)
                    } else {
                        checkOpenNotAuthBattlePass(source, orderForTask, false)
                    }
                }, { Timber.e(it) },)
        )
    }

    // For a VIP client in the current season within its dates, it closes the pass, plays the story
    // once, then opens the profile or main screen. A known non-VIP closes the pass; any other case
    // opens the target directly.
    private fun checkOpenAuthBattlePass(
        source: String,
        orderForTask: Int,
        needOpenProfile: Boolean,
    ) {
        disposables.plusAssign(
            getLocalOrNewActiveSeason.execute()
                .flatMap {
                    val seasonId = it.result?.seasonId
                    if (seasonId != null) {
                        checkIsUserRegisterOnSeason.execute(seasonId)
                            .map { isRegister ->
                                Pair(it, isRegister.result == true)
                            }
                    } else {
                        return@flatMap Single.error<Pair<BattlePassActiveSeason, Boolean>>(
                            Exception(
                                "BattlePassSeason is null"
                            )
                        )
                    }
                }
                .flatMap {
                    val userIsRegistered = it.second
                    val result = if (userIsRegistered) {
                        getMyActiveSeasonLocal.execute()
                    } else {
                        Single.just(BattlePassMyActiveSeason(null, null, null))
                    }
                    result.map { myBattlePassSeason ->
                        Pair(it.first, myBattlePassSeason)
                    }
                }
                .flatMap {
                    val userSeasonId = it.second.result?.seasonId
                    val currentSeasonId = it.first.result?.seasonId
                    // Current means the user's season equals the active one and the active season
                    // dates include now.
                    val isActualSeason =
                        (userSeasonId == currentSeasonId && it.first.checkCurrentBattlePassTimeInActiveSeasonDate(
                            false
                        ))
                    Single.just(Pair(it.first, isActualSeason))
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val isActualSeason = it.second
                    val activeSeason = it.first
                    if (isActualSeason) {
                        val profile = profile
                        if (profile?.isVipClient() == true) {
                            view.closeBattlePassIfNeed()
                            view.openStoryOnce("49820") {
                                if (needOpenProfile) {
                                    view.openBattlePassProfileFragment(source)
                                } else {
                                    view.openBattlePassMainFragment(orderForTask, source, false)
                                }
                            }
                            return@subscribe
                        }
                    }
                    // Reached for a season that is not current, and for a non-VIP profile in a
                    // current one.
                    val currentProfile = profile
                    val isVip = currentProfile?.isVipClient()
                    // Only a known non-VIP profile closes the battle pass
                    if (isVip == false) {
                        view.closeBattlePassIfNeed()
                    } else {
                        when {
                            needOpenProfile -> view.openBattlePassProfileFragment(source)
                            else -> view.openBattlePassMainFragment(orderForTask, source, false)
                        }
                    }
                }, {
                    Timber.e(it)
                    if (it is WinPassDisabledException) {
                        view.closeBattlePassIfNeed()
                    }
                },)
        )
    }

    // Plays the WinPass story when the user's season differs from the active one within its dates.
    // Otherwise a known non-VIP closes the pass; without Area51 the tournament screen opens, and
    // with it the main screen opens with its third argument true.
    fun openAreaBattlePass(source: String, orderForTask: Int) {
        disposables.plusAssign(
            getLocalOrNewActiveSeason.execute()
                .flatMap {
                    val seasonId = it.result?.seasonId
                    if (seasonId != null) {
                        checkIsUserRegisterOnSeason.execute(seasonId)
                            .map { isRegister ->
                                Pair(it, isRegister.result == true)
                            }
                    } else {
                        return@flatMap Single.error<Pair<BattlePassActiveSeason, Boolean>>(
                            Exception(
                                "BattlePassSeason is null"
                            )
                        )
                    }
                }
                .flatMap {
                    val userIsRegistered = it.second
                    val result = if (userIsRegistered) {
                        getMyActiveSeasonLocal.execute()
                    } else {
                        Single.just(BattlePassMyActiveSeason(null, null, null))
                    }
                    result.map { myBattlePassSeason ->
                        Pair(it.first, myBattlePassSeason)
                    }
                }
                .flatMap {
                    val currentSeasonId = it.first.result?.seasonId
                    val userSeasonId = it.second.result?.seasonId
                    val isNeedShowStory =
                        (userSeasonId != currentSeasonId && it.first.checkCurrentBattlePassTimeInActiveSeasonDate(
                            false
                        ))
                    appRepository.getAppSettings().map { settings ->
                        Triple(
                            it.first,
                            isNeedShowStory,
                            !settings.isArea51Available()
                        )
                    }
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.second) {
                        view.openSdkStory("49820", false, false, false, false, emptyMap())
                    } else {
                        val currentProfile = profile
                        val isVip = currentProfile?.isVipClient()
                        // Only a known non-VIP profile closes the battle pass
                        if (isVip == false) {
                            view.closeBattlePassIfNeed()
                        } else {
                            val isNeedTournament = it.third
                            if (isNeedTournament)
                                view.openBattlePassTournamentFragment()
                            else
                                view.openBattlePassMainFragment(orderForTask, source, true)
                        }
                    }
                }, { Timber.e(it) },))
    }

    // Opens the FAQ at level "1", or the main screen. It then shows the not-auth landing story
    // once, while the season dates allow it; that story is recorded as shown.
    private fun checkOpenNotAuthBattlePass(
        source: String,
        orderForTask: Int,
        needOpenFaq: Boolean,
    ) {
        disposables.plusAssign(
            getLocalOrNewActiveSeason.execute()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val needShowNotAuthLanding =
                        battlePassRepository.needShowNotAuthLanding()
                    if (needOpenFaq) {
                        view.openBattlePassFaq(it.result?.seasonId, "1")
                    } else {
                        view.openBattlePassMainFragment(orderForTask, source, false)
                    }
                    if (needShowNotAuthLanding && it.checkCurrentBattlePassTimeInActiveSeasonDate(
                            true
                        )
                    ) {
                        view.openSdkStory("50218", false, false, false, false, emptyMap())
                        battlePassRepository.setNotAuthLandingIsShown()
                    }
                }, {
                    Timber.e("checkOpenNotAuthBattlePass error: $it")
                    if (it is WinPassDisabledException) {
                        view.closeBattlePassIfNeed()
                    }
                },)
        )
    }

    private fun processBattlePassRegistrationDeeplink(deeplink: DeeplinkProcessor.Deeplink.WinPassRegistration) {
        // Only deeplinks from stories or the main screen register the user on the season; all
        // others just open their screen.
        if (deeplink.sourceScreen != BattlePassSourceScreen.STORIES && deeplink.sourceScreen != BattlePassSourceScreen.MAIN) {
            view.showScreenForDeeplink(deeplink)
            return
        }
        disposables.plusAssign(
            getLocalOrNewActiveSeason.execute()
                .flatMap {
                    val seasonId = it.result?.seasonId
                    if (seasonId != null) {
                        registerOnSeason.execute(seasonId).map { data ->
                            seasonId
                        }
                    } else {
                        // A season without an id refreshes the main battle-pass screen from the
                        // local profile, then fails the chain.
                        updateMainBattlePassScreen(deeplink.sourceScreen, false, true)
                        return@flatMap Single.error<Int>(Exception("BattlePassSeason is null"))
                    }
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    checkUserRegisteredOnSeason(it, deeplink.sourceScreen, deeplink)
                }, {
                    Timber.e(it)
                    updateMainBattlePassScreen(deeplink.sourceScreen, false, true)
                },)
        )
    }

    /**
     * Checks whether the user is registered on the battle pass season
     */
    internal fun checkUserRegisteredOnSeason(
        seasonId: Int,
        sourceScreen: BattlePassSourceScreen,
        deeplink: DeeplinkProcessor.Deeplink? = null,
        countTryGetProfile: Int = 0
    ) {
        // Waits a second before checking registration. It then refreshes the main screen with the
        // result and opens either the main screen or the deeplink's screen. A failure only
        // refreshes the screen from the local profile.
        plusAssign(disposables, checkIsUserRegisterOnSeason.execute(seasonId)
            .delaySubscription(1, TimeUnit.SECONDS)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    val isUserRegisteredOnBP = response.result == true
                    updateMainBattlePassScreen(
                        sourceScreen,
                        isUserRegisteredOnBP,
                        needUseLocalProfile = false
                    )
                    // The battle pass has one main screen for registered and unregistered users;
                    // with a deeplink, the deeplink's own screen is opened instead.
                    if (deeplink == null) {
                        view.openBattlePassMainFragment(-1, sourceScreen.source, false)
                    } else {
                        view.showScreenForDeeplink(deeplink)
                    }
                },
                {
                    Timber.e(it)
                    updateMainBattlePassScreen(
                        sourceScreen,
                        updateFromServer = false,
                        needUseLocalProfile = true
                    )
                }
            )
        )
    }

    // Only the MAIN source asks the repository to refresh the main screen.
    private fun updateMainBattlePassScreen(
        sourceScreen: BattlePassSourceScreen,
        updateFromServer: Boolean,
        needUseLocalProfile: Boolean
    ) {
        if (sourceScreen == BattlePassSourceScreen.MAIN) {
            battlePassRepository.sendUpdateMainScreen(updateFromServer, needUseLocalProfile)
                .subscribeOn(WinSchedulers.io)
                .subscribe()
        }
    }

    /**
     * Количество ФБ, которые применимы для текущих событий в купоне
     *
     * Рассматривает только фрибеты с лимитом (limited)
     * @see FreeBet.isFreebetLimited
     */
    fun getFilteredFreebetsCount(betsInCoupon: List<BetInCoupon>? = null): Int {
        // Counts every freebet but keeps only the limited ones that fit the coupon. The 5-bet
        // limit is checked against the stored coupon, even when a list is passed in. Example: 4
        // freebets, 2 of them limited and 1 fitting, give 4 + 1 - 2 = 3; with 5 or more stored
        // bets the plain count is returned.
        val applicableFreeBetsIds = mutableSetOf<Int>()
        val betsInCoupon: List<BetInCoupon> = betsInCoupon ?: this.betsInCoupon
        val limitedFreebets = freebets.filter { it.isFreebetLimited }

        val result = if (limitedFreebets.isNotEmpty() && betsInCouponSize < 5) {
            limitedFreebets.forEach { freebet ->
                val applicableFreeBetId = validateFreeBetForBet(freebet, betsInCoupon)

                if (applicableFreeBetId != null) applicableFreeBetsIds.add(applicableFreeBetId)
            }

            freeBetsCount + applicableFreeBetsIds.size - limitedFreebets.size
        } else {
            freeBetsCount
        }

        return result
    }

    // Returns the freebet id only when it is valid for this app and for the coupon's events.
    private fun validateFreeBetForBet(
        freeBet: FreeBet,
        betsInCoupon: List<BetInCoupon>
    ): Int? {
        return if (freeBet.isFreeBetAvailableForThisApp() && freeBet.isFreebetAvailableForEvents(betsInCoupon)) {
            freeBet.id
        } else {
            null
        }
    }

    // Reprices special bets in the coupon; a true result raises the confirm-changes flag and
    // reloads the coupon.
    private fun listeningSpecialBetsUpdate() {
        plusAssign(disposables, specialRepository.listeningSpecialBetsUpdate()
            .flatMapSingle { couponRepository.updateBetKoefForSpecialBets(it.events) }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it) {
                    isNeedShowConfirmChanges = true
                    betsInCouponPresenter?.reloadBets()
                }
            }, {
                Timber.e("Error listeningSpecialBetsUpdate $it")
            })
        )
    }

    // Connects the throttler's callbacks to the two push methods.
    private fun startCouponStatusThrottler() {
        couponStatusThrottler.start(object : CouponStatusThrottler.Callback {
            override fun pushChanged() {
                pushChangedStatus()
            }

            override fun pushCleared() {
                pushClearedStatus()
            }
        })
    }

    // Parses the intent on io and passes the result to processDeeplink.
    fun parseDeeplink(intent: Intent, context: Context) {
        plusAssign(disposables, deeplinkProcessor.parse(intent, context)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { processDeeplink(it) },
                { Timber.e(it) }
            )
        )
    }

    // Unlike processDeeplink, a missing profile does not count as VIP here, so nothing opens
    // without one.
    fun checkOpenBetRace(
        isMain: Boolean,
        tournamentId: Int,
        source: CustomTournamentSourceScreen,
        tabId: Int? = null
    ) {
        plusAssign(disposables, appRepository.getAppSettings()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it.isBetRaceAvailable() && profile?.isVipClient() == true) {
                        if (isMain) {
                            view.openTournamentsMain(source, tabId)
                        } else {
                            view.openTournament(tournamentId)
                        }
                    }
                },
                { processError(it) }
            )
        )
    }

    /**
     * Opens the reactivation story game if there is one, otherwise requests a random freebet action
     */
    private fun loadStoryGameReactivation() {
        // Opens the reactivation story when one is configured; otherwise it requests a random
        // freebet action.
        plusAssign(
            disposables,
            appRepository.getStoryGameReactivation()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val storyId = it.data?.id ?: ""
                    val storyType = it.data?.isStoryGameType ?: false

                    if (it.data != null) {
                        view.openSdkStory(storyId, storyType, true, false, false, mapOf())
                    } else {
                        sendActionRandom(false)
                    }
                }, {
                    Timber.e("loadStoryGameReactivation $it")
                })
        )
    }

    /**
     * Loads the profiles and the story game, then shows the story
     * @param storyId Entry point story ID
     */
    fun showStoryGame(
        storyId: String,
        isFreeBetReactivation: Boolean,
        placeHolders: Map<String, String>
    ) {
        // Loads both profiles and the story game together; a failure closes the story.
        plusAssign(
            disposables,
            Single.zip(
                profileRepository.getShortProfile(),
                profileRepository.getExtendedProfile(),
                appRepository.getStoryGameById(storyId)
            ) { shortProfile, extendedProfile, story -> Triple(shortProfile, extendedProfile, story) }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (shortProfile, extendedProfile, story) ->
                    view.showStoryGame(
                        storyId,
                        isFreeBetReactivation,
                        story.data,
                        shortProfile.data,
                        extendedProfile.data,
                        placeHolders
                    )
                }, {
                    view.onCloseStory()
                    Timber.e("showStoryGame error: $it")
                })
        )
    }

    // Subscribes the response listener before sending the command, so a reply that arrives right
    // after the send reaches it.
    fun sendActionRandom(isFromSuccessGame: Boolean) {
        listeningFreeBetScoring(isFromSuccessGame)
        plusAssign(
            disposables, freeBetRepository.sendActionRandom()
                .subscribeOn(WinSchedulers.io)
                .subscribe(
                    { },
                    { processError(it) }
                )
        )
    }

    // Takes the first reply of any of the three kinds. A freebet mechanic reply applies its
    // freebet, deposit offer or real bonus, then sets scoring 6 and freebet value 0. A scoring
    // reply with status 3 or 6 and a positive sum adds the freebet. Anything else shows an error.
    private fun listeningFreeBetScoring(isFromSuccessGame: Boolean) {
        val scoringObservable = freeBetRepository.observeFreeBetScoring()
        val freebetObservable = freeBetRepository.observeFreebetMechanic()
        val errorObservable = freeBetRepository.observeFreeBetScoringError()

        plusAssign(
            disposables,
            Observable.merge(scoringObservable, errorObservable, freebetObservable)
                .firstOrError()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when (it) {
                        is FreebetMechanicResponse -> {
                            when (it) {
                                is FreebetMechanicResponse.Freebet -> {
                                    addFreeBet(it.freebetResponse.toModel())
                                }

                                is FreebetMechanicResponse.FreebetDepositOffer -> {
                                    updateDepositOffer(it.freebetDepositOffer)
                                }

                                is FreebetMechanicResponse.RealBonus -> {
                                    updateBalance(it.freebetBalanceUpdate)
                                    addCashInItem(it.sumBonus)
                                }

                                else -> {}
                            }
                            // Updates the short profile; the success notice is skipped when the
                            // call came from a finished game.
                            changeScoringAndFreebet(6, 0)
                            if (!isFromSuccessGame) view.showFreebetSuccess()
                        }

                        is FreebetScoringResponse -> {
                            // Example: status 3 with sum 500.0 adds a freebet; status 3 with sum
                            // 0.0, or status 4, shows error -1.
                            if (it.shareStatus == 3 || it.shareStatus == 6) {
                                val scoringSum = it.sum ?: 0.0
                                if (scoringSum > 0) {
                                    val freeBet = it.toModel()
                                    addFreeBet(freeBet)
                                    changeScoringAndFreebet(6, 0)
                                    if (!isFromSuccessGame) view.showFreebetSuccess()
                                } else {
                                    view.showStepError(-1)
                                }
                            } else {
                                view.showStepError(-1)
                            }
                        }

                        is StepError -> {
                            view.showStepError(it.status)
                        }
                    }
                }, {
                    Timber.e("listeningFreeBetScoring $it")
                })
        )
    }

    private fun updateDepositOffer(depositOffer: ExtendedProfile.FreebetDepositOffer) {
        // Writes the new deposit offer into the cached extended profile on io.
        plusAssign(disposables,
            Completable.fromAction { profileRepository.updateExtendedProfileCache(depositOffer, true) }
                .subscribeOn(WinSchedulers.io)
                .subscribe(
                    {},
                    { Timber.e(it) }
                )
        )
    }

    private fun updateBalance(response: FreebetBalanceUpdate) {

        val updateProfileHelper = BalanceUpdateHelper()
        plusAssign(disposables,
            updateProfileHelper.updateBalance(profileRepository, response)
                .subscribeOn(WinSchedulers.io)
                .subscribe(
                    {},
                    { Timber.e(it) }
                )
        )
    }

    private fun addCashInItem(sumBonus: Int) {
        // Adds the bonus sum as a cash-in entry in the operation history.
        plusAssign(disposables,
            operationHistoryNetworkApi.addCashInItem(sumBonus.toDouble())
                .subscribeOn(WinSchedulers.io)
                .subscribe(
                    {},
                    { Timber.e(it) }
                )
        )
    }
    private fun addFreeBet(freeBet: FreeBet) {
        // Stores the new freebet in the repository.
        plusAssign(disposables, freeBetRepository.addFreeBet(freeBet)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                { processError(it) }
            )
        )
    }

    private fun changeScoringAndFreebet(scoring: Int, freebetLoginValue: Int) {
        // Updates the scoring and freebet login value in the short profile.
        plusAssign(disposables, profileRepository.changeScoringAndFreebetInShortProfile(
            scoring, freebetLoginValue
        )
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                { processError(it) }
            )
        )
    }


    // Uses the cached extended profile when present; otherwise it loads one after half a second.
    fun showIdentification(isFromPush: Boolean) {
        val extendedProfile = extendedProfile
        if (extendedProfile != null) {
            view.showIdentification(extendedProfile, isFromPush)
        } else {
            disposables += Single.timer(500, TimeUnit.MILLISECONDS)
                .flatMap { getExtendedProfile.execute() }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view.showIdentification(it, isFromPush) },
                    { it.printStackTrace() }
                )
        }
    }

    // Opens a saved story first, then listens for new story events.
    private fun showStoriesIfNeed() {
        disposables += appRepository
            .getSavedStory()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    it.data?.let { data->
                        showStoryAfterTrigger(data)
                    }
                },
                { it.printStackTrace() }
            )
        listeningStoriesEvent()
    }

    // An enabled story opens with its id (empty when missing); a disabled one requests a random
    // freebet action, and null does nothing.
    private fun showStoryAfterTrigger(storyGame: StoryGame?){
        storyGame?.let { story->
            val gameId = story.id.orEmpty()
            val storyGameType = story.isStoryGameType
            if (story.isEnabled == true) {
                view.openSdkStory(
                    gameId,
                    storyGameType,
                    false,
                    false,
                    false,
                    mapOf()
                )
            } else {
                sendActionRandom(false)
            }
        }
    }

    private fun listeningStoriesEvent() {
        // Each story event goes through the same rules as a saved story.
        disposables += appRepository.listeningStoriesEvent()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { storyEvent->
                    val storyGame = storyEvent.game
                    showStoryAfterTrigger(storyGame)
                },
                { it.printStackTrace() }
            )
    }

    // State 124 starts the await timer; any other state stops it.
    private fun checkIsNeedStartIdentificationTimer() {
        disposables += profileRepository
            .getExtendedProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val state = it.data?.state
                    if (state == 124) {
                        startIdentificationAwaitTimeout()
                    } else {
                        stopIdentificationAwaitTimeout()
                    }
                },
                { it.printStackTrace() }
            )
    }

    // Restarts the timer with the larger of the two stored durations. Example: (30, 90) waits 90
    // s. A value of 0 or less starts nothing, so no timer is left running.
    private fun startIdentificationAwaitTimeout() {
        stopIdentificationAwaitTimeout()
        profile?.digitsLogin?.let { digitsLogin ->
            val times = appRepository.getAwaitIdentificationInSeconds(digitsLogin)
            val secondsTimeUntilEnd = maxOf(times.first, times.second)
            if (secondsTimeUntilEnd > 0L) {
                startTimerAwaitIdentification =
                    Single.timer(secondsTimeUntilEnd, TimeUnit.SECONDS)
                        .subscribeOn(WinSchedulers.io)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                view.openFailedCompleteIdentification()
                                stopIdentificationAwaitTimeout()
                            },
                            { it.printStackTrace() }
                        )
            }
        }
    }

    // Safe to call when no timer is running.
    private fun stopIdentificationAwaitTimeout() {
        startTimerAwaitIdentification?.dispose()
        startTimerAwaitIdentification = null
    }

    // Resumes a stored verification time-out. The passport type needs state 135 and the time-out
    // type needs state 124; any mismatch or other type clears it. With nothing stored it is also
    // cleared.
    private fun checkIsNeedStartDataVerificationTimer() {
        disposables += profileRepository
            .getExtendedProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val state = it.data?.state
                    val profileId = profile?.digitsLogin
                    profileRepository
                        .getDataVerificationTimeOut(profileId)
                        ?.let { verificationTimeOut ->

                            val verificationStyleType = verificationTimeOut.type
                            val verificationStyle = when (verificationStyleType) {
                                VerificationStyleType.PASSPORT_VERIFICATION -> VerificationStyle.PassportVerification()
                                VerificationStyleType.DATA_VERIFICATION_TIME_OUT -> VerificationStyle.DataVerificationTimeout()

                                // Any other stored type has no timer, so the stored time-out is cleared
                                else -> {
                                    clearDataVerificationTimeOut()
                                    return@subscribe
                                }
                            }
                            val startTime = verificationTimeOut.startTime
                            val timeOut = verificationStyle.timeOut
                            // Remaining time is timeOut minus the milliseconds since startTime.
                            // Example: a 60000 time-out started 20000 ms ago leaves 40000; it can
                            // be negative and is passed on as is.
                            val millisUntilFinished =
                                timeOut - (System.currentTimeMillis() - startTime).toInt()

                            val isSuccessTimeOut =
                                state == 124 && verificationStyle is VerificationStyle.DataVerificationTimeout
                            val isSuccessPassportVerification =
                                state == 135 && verificationStyle is VerificationStyle.PassportVerification
                            if (isSuccessTimeOut || isSuccessPassportVerification) {
                                view.setupDataVerificationTimeOut(
                                    verificationStyle,
                                    millisUntilFinished
                                )
                            } else {
                                clearDataVerificationTimeOut()
                            }
                        }
                        ?: clearDataVerificationTimeOut()
                },
                { it.printStackTrace() }
            )
    }


    fun saveDataVerificationTimeOut(verificationStyle: VerificationStyle) {
        profileRepository.saveDataVerificationTimeOut(profile?.digitsLogin, verificationStyle)
    }

    fun clearDataVerificationTimeOut() {
        profileRepository.clearDataVerificationTimeOut()
    }

    fun saveVerificationStyleType(verificationStyleType: VerificationStyleType) {
        profileRepository.saveLastVerificationStyleType(verificationStyleType)
    }


    // Stores the search text on io; errors are printed.
    fun addSearchRequest(request: String) {
        disposables += searchRepository
            .addRequest(request)
            .subscribeOn(WinSchedulers.io)
            .subscribe({}, { it.printStackTrace() })
    }

    // Shows the recent requests. The first non-empty list records the searchedInMenu statistic
    // while canSendSearchedInMenu allows it.
    fun loadRecentSearchRequests() {
        disposables += searchRepository.loadRecentRequests()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it.isNotEmpty() && canSendSearchedInMenu) {
                        canSendSearchedInMenu = false
                        GestureBusinessStatisticsHelper.updateProperty("searchedInMenu")
                    }
                    view.showSearchedHint(it)
                },
                { it.printStackTrace() }
            )
    }

    // An empty query cancels any search, clears results and the loader, and shows recent requests.
    fun searchEventsByTeamTitles(query: String) {
        if (query.isEmpty()) {
            cancelSearchRequest()
            view.clearSearchResults()
            view.dismissSearchLoading()
            loadRecentSearchRequests()
        } else {
            view.showSearchLoading()
            makeSearchEventsByTeamTitles(query)
        }
    }
    // Needs additionalData; otherwise it returns and the loader stays.
    private fun makeSearchEventsByTeamTitles(query: String) {
        if (!::additionalData.isInitialized) return
        // Cancels the previous search before starting this one.
        searchDisposable.clear()
        searchDisposable += menuRepository.loadMarkets()
                .flatMap {
                    // Markets are stored on io and used for every event below.
                    markets = it
                    searchEventsByTeamTitles.execute(query)
                }
                .map {
                    // Sorts by championship sort, and drops events whose sport or country is
                    // unknown. Example: ids 7 live, 7 prematch and 8 prematch leave 7 live and 8.
                    it.sortedBy { event -> event.championshipSort }
                        .mapNotNull { event ->
                            val sport = additionalData.sports[event.sportId] ?: return@mapNotNull null
                            val country = additionalData.countries[event.countryId] ?: return@mapNotNull null
                            SportEvent.create(
                                event = event,
                                sport = sport,
                                country = country,
                                markets = markets,
                                lineTypeIds = null,
                                hasVideo = false,
                                hasBayesVideo = false,
                                hasGridVideo = false,
                                isInFavorite = false,
                                champTitle = event.champTitle,
                                championshipSort = event.championshipSort,
                                extendedData = event.extendedData,
                                channelTitle = Event.parseChannelIds(event.channelIds)
                            )
                        }
                        .toMutableList()
                        .let { sportEvents ->
                            // Drop non-live events that also come as live with the same id
                            sportEvents.filter { sportEvent ->
                                sportEvent.isLive ||
                                    sportEvents.any { it.isLive && it.id == sportEvent.id }.not()
                            }
                        }
                }
                .flatMap { Single.just(it) }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The finished search is cleared. Empty results show recent requests, and
                        // every completed search sends analytics with the query.
                        cancelSearchRequest()
                        view.dismissSearchLoading()
                        if (it.isNotEmpty()) {
                            if (canSendSearchedInMenu) {
                                canSendSearchedInMenu = false
                                GestureBusinessStatisticsHelper.updateProperty("searchedInMenu")
                            }
                            view.showSearchedEvents(it)
                        } else {
                            loadRecentSearchRequests()
                        }
                        AnalyticsUtils.sendGlobalMyTrackerEvent(
                            EVENT_SEARCH,
                            mapOf("Query" to query)
                        )
                    },
                    { it.printStackTrace() }
                )
    }


    fun cancelSearchRequest() {
        // Disposes the running search, if any, and keeps the container reusable.
        searchDisposable.clear()
    }

    fun updateMainButtonPosition(mainButton: MainButton, allStoriesShown: Boolean) {
        // Saves the main button's position and story-shown state.
        disposables += uiSettingsRepository
            .updateMainButtonPosition(mainButton, allStoriesShown)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { it.printStackTrace() })
    }

    fun onStackFeedError(storyButton: StoryButton?) {
        // Only MainButton instances are reported as feed errors.
        if (storyButton is MainButton) {
            disposables += uiSettingsRepository
                .onStackFeedError(storyButton)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { it.printStackTrace() })
        }
    }

    private fun observeLiveEvents() {
    }

    fun showDepositToastIfNeed() {
    }

    fun getReloadDailyBonus() {
        // Asks for the reload daily bonus with false; the result is unused here.
        plusAssign(checkIsReloadBonusAvailable.getReloadDailyBonus(false)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, { it.printStackTrace() }))
    }

    fun setReloadDailyBonusShown() {
        // Records the reload bonus toast as shown.
        loyaltyRepository.saveDailyBonusNotificationShowState(true, NotificationType.TOAST)
    }

    private fun listeningReloadDailyBonus() {
        // Each reload signal shows the toast and the badge, each only when it may still be shown
        // today.
        plusAssign(loyaltyRepository.listeningReloadDailyBonus()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (loyaltyRepository.canShowNotificationToday(NotificationType.TOAST)) {
                    view.showReloadDailyBonus()
                }
                if (loyaltyRepository.canShowNotificationToday(NotificationType.BADGE)) {
                    view.showReloadDailyBonusBadge()
                }
            }, { it.printStackTrace() }))
    }

    private fun loadAlreadyShowedNotificationFreeBetIds() {
        // On completion it checks the promotions badge; that runs on io because doOnComplete sits
        // before subscribeOn.
        plusAssign(freeBetRepository.loadAlreadyShowedNotificationFreeBetIds()
            .doOnComplete { checkIsNeedShowFreeBetsNotification() }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { it.printStackTrace() })
        )
    }

    private fun listeningIsNeedShowFreeBetsNotification() {
        // Each change of shown freebets re-checks the promotions badge.
        plusAssign(freeBetRepository.listeningShowedFreeBets()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ checkIsNeedShowFreeBetsNotification() },
                { it.printStackTrace() })
        )
    }

    private fun checkIsNeedShowFreeBetsNotification() {
        // Shows or removes the promotions badge as the use case decides.
        plusAssign(isNeedShowFreeBetsNotificationUseCase.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it) view.showPromotionBadge() else view.removePromotionBadge() },
                { it.printStackTrace() })
        )
    }

    fun getAppImagePath() = appRepository.getAppImagePath()

    private fun listeningVipClubGetMainData() {
        // Each VIP data update sets the VIP story tag.
        plusAssign(vipBonusClubRepository.listeningGetMainData()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.updateSdkStoriesVipTag(it.level) },
                { it.printStackTrace() }
            )
        )
    }

    // false when the extended profile is not loaded.
    fun checkIsIdentifiedUser() = extendedProfile?.isIdentified() ?: false

    // No profile gives (false, false) and opens the storage story from the settings, if any. A
    // protected pin or a pin already opened this session gives success, asking for the pin only
    // when it is protected and not yet opened. Otherwise the server check with an empty pin gives
    // success.
    fun checkMoneyStoragePin() {
        plusAssign(Single
            .zip(
                profileRepository.getShortProfile(),
                appRepository.getAppSettings(),
                BiFunction<Optional<Profile>, AppSettingsResponse, Pair<Optional<Profile>, AppSettingsResponse>>
                { t1, t2 -> Pair(t1, t2) }
            )
            .flatMap {
                val shortProfile = it.first
                val settings = it.second
                shortProfile.data?.let {
                    val checkPinResult = moneyStorageRepository.loadCheckPinData()
                    val isOpenedPinInThisSession = moneyStorageRepository.isOpenedPinInThisSession
                    if (checkPinResult == PinType.PIN_WITH_PROTECTION || isOpenedPinInThisSession) {
                        val isNeedEnterCaptcha = checkPinResult == PinType.PIN_WITH_PROTECTION && !isOpenedPinInThisSession
                        return@flatMap Single.just(
                            Triple(
                                true,
                                isNeedEnterCaptcha,
                                settings
                            )
                        )
                    }
                    moneyStorageRepository
                        .checkMoneyStoragePin("")
                        .map { Triple(true, false, settings) }
                } ?: Single.just(Triple(false, false, settings))
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val isPinRequestedSucceed = it.first
                val isNeedShowCaptcha = it.second
                val settings = it.third
                // The pin input comes first, then the storage, then the story.
                when {
                    isNeedShowCaptcha -> view.openStoragePin(PinCodeInputMode.APPLY)
                    isPinRequestedSucceed -> view.openStorage()
                    else -> {
                        val storyId = settings.general?.settings?.moneyStorage?.noAuthStoryId
                        storyId?.let { view.openStory(it) }
                    }
                }
            }, { it.printStackTrace() })
        )
    }

    // Opens the promotions tab only when the bonus page is enabled.
    fun checkAndOpenMainPromotion(tab: Int) {
        plusAssign(appRepository.getAppSettings()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isBonusPageAvailable()) {
                    view.openPromotionsMain(tab = tab)
                }
            }, { it.printStackTrace() }))
    }

    // Opens the daily freebet only when it is available.
    fun checkDailyFreeBetAvailable(source: String) {
        plusAssign(dailyFreeBetInteractor.isDailyFreeBetAvailable()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it) {
                    view.openDailyFreeBet(source)
                }
            }, { it.printStackTrace() }))
    }

    // Opens the national team choice when a change is allowed or no team is chosen; otherwise,
    // including when there is no profile, it shows the main screen.
    fun openChoiceNationalTeamScreenIfNeed(source: NationalTeamSourceScreen) {
        plusAssign(profileRepository.getShortProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val data = it.data
                if (data != null &&
                    (data.nationalTeamChangeAvailable || !data.nationalTeamIsChoose))
                    view.openChoiceNationalTeamScreen(source) else view.showMainScreen()

            }, { it.printStackTrace() })
        )
    }

    // Shows or removes the daily freebet badge as availability changes.
    private fun listeningIndicationDailyFreeBetItem() {
        plusAssign(
            dailyFreeBetInteractor.listeningDailyFreeBetAvailable()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    if (it) {
                        view.showDailyFreeBetBadge()
                    } else {
                        view.removeDailyFreeBetBadge()
                    }

                }
                    , { it.printStackTrace() })
        )
    }

    // Loads the smart engine config; the result is unused.
    fun loadBundleConfigSE() {
        plusAssign(
            smartEngineRepository.loadBundleConfig()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { it.printStackTrace() })
        )
    }

    // Each signal runs sendPromoBonusInfoIfNeed on io.
    private fun listeningNeedToSendPromoBonusInfo() {
        plusAssign(
            profileRepository.listeningNeedToSendPromoBonusInfo()
                .subscribeOn(WinSchedulers.io)
                .subscribe({
                    sendPromoBonusInfoIfNeed()
                }, { it.printStackTrace() })
        )
    }

    // Sends the bonus button command, then passes every later deposit offer to the view, not only
    // the first.
    fun getFreeBet3000() {
        plusAssign(
            freebetDepositRepository.sendBonusBtnPromoCommand()
                .andThen(profileRepository.listeningFreebetDepositOffer())
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.updateDataAfterTakingFreeBet3000(it) }, { it.printStackTrace() })
        )
    }
}
