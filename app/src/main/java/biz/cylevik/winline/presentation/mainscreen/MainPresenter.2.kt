package biz.cylevik.winline.presentation.mainscreen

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
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor
import org.koin.core.Koin

// Dependencies not passed by the caller are resolved from the Koin root scope.
class MainPresenter(
    koin: Koin,
    private val championships: LoadAllChampionships = koin.get(),
    private val listeningAuthStatusChanges: ListeningAuthStatusChanges = koin.get(),
    private val loadFavoritedData: LoadFavoritedData = koin.get(),
    private val cacheX50EventsToBd: CacheX50EventsToBd = koin.get(),
    private val authNetworkApi: AuthNetworkApi = koin.get(),
    private val getExtendedProfile: GetExtendedProfile = koin.get(),
    private val listeningDeAuthError: ListeningDeAuthError = koin.get(),
    private val getFreeBets: GetFreeBets = koin.get(),
    private val checkNeedShowStartBanner: CheckNeedShowStartBanner = koin.get(),
    private val loadFavouritedChampionships: LoadFavouritedChampionships = koin.get(),
    private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived = koin.get(),
    private val listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived = koin.get(),
    private val changeEventFavouritedStatus: ChangeEventFavouritedStatus = koin.get(),
    private val makeLogout: MakeLogout = koin.get(),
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
    private val isNeedShowCashbackNewPercentPopup: IsNeedShowCashbackNewPercentPopup = koin.get(),
    private val isNeedShowFreeBerRevokedPopup: IsNeedShowFreeBerRevokedPopup = koin.get(),
    private val isNeedSendIsIdentifiedAnalytics: IsNeedSendIsIdentifiedAnalytics = koin.get(),
    private val webSocketClient: WebSocketClient = koin.get(),
    private val authRepository: AuthRepository = koin.get(),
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
    private val favouriteRepository: FavouriteRepository = koin.get(),
    private val freeBetRepository: FreeBetRepository = koin.get(),
    private val loyaltyRepository: LoyaltyRepository = koin.get(),
    private val pushRepository: PushRepository = koin.get(),
    private val profileRepository: ProfileRepository = koin.get(),
    private val x5Repository: X5Repository = koin.get(),
    private val appRepository: AppRepository = koin.get(),
    private val pinCodeRepository: PinCodeRepository = koin.get(),
    private val notificationRepository: NotificationRepository = koin.get(),
    private val searchFavouriteTeamEventsByTeamTitlesAndSportId: SearchFavouriteTeamEventsByTeamTitlesAndSportId = koin.get(),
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
    private val externalPartnerRepository: ExternalPartnerRepository = koin.get(),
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
    private val myNationalTeamRepository: MyNationalTeamRepository = koin.get(),
    private val nationalLotteryRepository: NationalLotteryRepository = koin.get(),
    private val dailyFreeBetInteractor: DailyFreeBetInteractor = koin.get(),
    private val smartEngineRepository: SmartEngineRepository = koin.get(),
    private val view: View,
) : DisposablesPresenter()
