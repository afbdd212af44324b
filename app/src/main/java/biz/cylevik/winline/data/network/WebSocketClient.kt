/*
 * Keeps one OkHttp WebSocket to the ServersRepository host, sends text commands over it and turns
 * each gzip-compressed binary frame into typed events on rxBus or liveRxBus. connect builds a
 * client with signature, package and device headers. onOpen clears the data stores and sends the
 * opening commands. onMessage decompresses frames one at a time off the reader thread, reads a
 * little-endian step number and passes the rest to StepParserManager. The isConnected flag, raised
 * before the socket opens, gates every connect and send, and in getdate mode each frame postpones
 * a "getdate" ping whose timeout closes and reconnects.
 */
package biz.cylevik.winline.data.network

import android.os.Handler
import android.os.Looper

import biz.cylevik.base.GsonProvider
import biz.cylevik.base.Timber
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.data.app.ConfigService
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.captcha.CaptchaRepository
import biz.cylevik.winline.data.error.CommonErrorController
import biz.cylevik.winline.data.events.live.LiveDataStore
import biz.cylevik.winline.data.events.prematch.PrematchDataStore
import biz.cylevik.winline.data.favorite_team.FavouriteTeamDataStore
import biz.cylevik.winline.data.logs.ServersRepository
import biz.cylevik.winline.data.menu.MenuDataStore
import biz.cylevik.winline.data.multipliers.MultiplierDataStore
import biz.cylevik.winline.data.national_team.NationalTeamDataStore
import biz.cylevik.winline.data.network.parser.EventIconsParser
import biz.cylevik.winline.data.network.parser.GetDateParser
import biz.cylevik.winline.data.network.parser.StepParserManager
import biz.cylevik.winline.data.network.parser.auth.BalanceNewParser
import biz.cylevik.winline.data.network.parser.auth.DeAuthStepParser
import biz.cylevik.winline.data.network.parser.auth.IncorrectDataStepParser
import biz.cylevik.winline.data.network.parser.auth.ProfileStepParser
import biz.cylevik.winline.data.network.parser.auth.TokenResultParser
import biz.cylevik.winline.data.network.parser.auth.VerifyParser
import biz.cylevik.winline.data.network.parser.auth.YouBannedStepParser
import biz.cylevik.winline.data.network.parser.auth.registration.AdditionalDocsTypeParser
import biz.cylevik.winline.data.network.parser.auth.registration.ConfigActionParser
import biz.cylevik.winline.data.network.parser.auth.registration.CupisChangeBirthdayParser
import biz.cylevik.winline.data.network.parser.auth.registration.CupisNewEmailParser
import biz.cylevik.winline.data.network.parser.auth.registration.CupisReInitParser
import biz.cylevik.winline.data.network.parser.auth.registration.CupisSmsCodeVerificationParser
import biz.cylevik.winline.data.network.parser.auth.registration.CupisSmsRequestParser
import biz.cylevik.winline.data.network.parser.auth.registration.FioIdentifyParser
import biz.cylevik.winline.data.network.parser.auth.registration.RegisterCheckParser
import biz.cylevik.winline.data.network.parser.auth.registration.RegisterParser
import biz.cylevik.winline.data.network.parser.auth.registration.RegistrationStep22Parser
import biz.cylevik.winline.data.network.parser.auth.restorepass.ChangePassParser
import biz.cylevik.winline.data.network.parser.auth.restorepass.CheckSmsCodeParser
import biz.cylevik.winline.data.network.parser.auth.restorepass.RestorePassParser
import biz.cylevik.winline.data.network.parser.cashback.CashBackHistoryParser
import biz.cylevik.winline.data.network.parser.cashback.CashbackUpDataParser
import biz.cylevik.winline.data.network.parser.chat.ChatSignParser
import biz.cylevik.winline.data.network.parser.coupon.BetAcceptedStepParser
import biz.cylevik.winline.data.network.parser.coupon.BetAnimationTimeStepParser
import biz.cylevik.winline.data.network.parser.coupon.BetLimitsStepParser
import biz.cylevik.winline.data.network.parser.coupon.BetLimitsStepParserNewMarkets
import biz.cylevik.winline.data.network.parser.coupon.BetRejectedStepParser
import biz.cylevik.winline.data.network.parser.coupon.BetResultStepParser
import biz.cylevik.winline.data.network.parser.coupon.BetResultStepParser2
import biz.cylevik.winline.data.network.parser.coupon.BetSoldOutDataParser
import biz.cylevik.winline.data.network.parser.coupon.CouponResultStepParser
import biz.cylevik.winline.data.network.parser.coupon.ExpressBonusParser
import biz.cylevik.winline.data.network.parser.coupon.HistoryDatesParser
import biz.cylevik.winline.data.network.parser.coupon.HistoryStepParser
import biz.cylevik.winline.data.network.parser.coupon.SendBetStepParser
import biz.cylevik.winline.data.network.parser.coupon.SendBetStepParserNewMarkets
import biz.cylevik.winline.data.network.parser.coupon.SoldBetNewStepParser
import biz.cylevik.winline.data.network.parser.coupon.SoldBetStepParser
import biz.cylevik.winline.data.network.parser.coupon.SoldBetStepParserTest
import biz.cylevik.winline.data.network.parser.external_partner.ExternalPartnerParser
import biz.cylevik.winline.data.network.parser.fast_games.FastGamesTokenParser
import biz.cylevik.winline.data.network.parser.favourite_team.FansAndFundParser
import biz.cylevik.winline.data.network.parser.favourite_team.FavouriteTeamBuyProductParser
import biz.cylevik.winline.data.network.parser.favourite_team.FavouriteTeamPurchaseHistoryParser
import biz.cylevik.winline.data.network.parser.favourite_team.FavoriteTeamRequestStatusParser
import biz.cylevik.winline.data.network.parser.favourite_team.ListFavouriteTeamSmallParser
import biz.cylevik.winline.data.network.parser.favourite_team.ListFavouriteTeamsBigParser
import biz.cylevik.winline.data.network.parser.favourite_team.PlayerPlaceParser
import biz.cylevik.winline.data.network.parser.favourite_team.ResultMatchesParser
import biz.cylevik.winline.data.network.parser.favourite_team.StoreItemsParser
import biz.cylevik.winline.data.network.parser.favourite_team.TeamFundTopPlayersParser
import biz.cylevik.winline.data.network.parser.favourite_team.TeamSelectionParser
import biz.cylevik.winline.data.network.parser.files.FilesVersionParser
import biz.cylevik.winline.data.network.parser.files.TournamentArea51InfoStepParser
import biz.cylevik.winline.data.network.parser.files.TournamentsHistoryParser
import biz.cylevik.winline.data.network.parser.files.TournamentsRegStepParser
import biz.cylevik.winline.data.network.parser.files.TournamentsTakeRewardStepParser
import biz.cylevik.winline.data.network.parser.files.TournamentsUserInfoStepParser
import biz.cylevik.winline.data.network.parser.freebet.FreebetMechanicParser
import biz.cylevik.winline.data.network.parser.freebet.FreebetParser
import biz.cylevik.winline.data.network.parser.freebet.FreebetScoringParser
import biz.cylevik.winline.data.network.parser.freebet_deposit.FreebetDepositAcceptPromoParser
import biz.cylevik.winline.data.network.parser.freebet_deposit.FreebetDepositInfoPromoParser
import biz.cylevik.winline.data.network.parser.freebet_deposit.FreebetDepositRefusePromoParser
import biz.cylevik.winline.data.network.parser.identify.GosuslugiIdentificationParser
import biz.cylevik.winline.data.network.parser.identify.TinkoffIdentificationParser
import biz.cylevik.winline.data.network.parser.live.LiveStepParser
import biz.cylevik.winline.data.network.parser.loyalty.LoyaltyHistoryParser
import biz.cylevik.winline.data.network.parser.menu.MenuStepParser
import biz.cylevik.winline.data.network.parser.metric.SocketServerIdParser
import biz.cylevik.winline.data.network.parser.money_storage.history.MoneyStorageHistoryStepParser
import biz.cylevik.winline.data.network.parser.money_storage.operation.MoneyStorageOperationStepParser
import biz.cylevik.winline.data.network.parser.money_storage.pin.change_pin.MoneyStorageChangePinStepParser
import biz.cylevik.winline.data.network.parser.money_storage.pin.check_pin.MoneyStorageCheckPinStepParser
import biz.cylevik.winline.data.network.parser.money_storage.set_state.MoneyStorageSetStateStepParser
import biz.cylevik.winline.data.network.parser.money_storage.sms.check.MoneyStorageCheckSmsStepParser
import biz.cylevik.winline.data.network.parser.money_storage.sms.request.MoneyStorageRequestSmsStepParser
import biz.cylevik.winline.data.network.parser.multipliers.ListMultiplierParser
import biz.cylevik.winline.data.network.parser.national_lottery.NationalLotteryTicketHistoryParser
import biz.cylevik.winline.data.network.parser.national_lottery.NationalLotteryTransactionHistoryParser
import biz.cylevik.winline.data.network.parser.national_team.ListNationalTeamBigParser
import biz.cylevik.winline.data.network.parser.national_team.ListNationalTeamSmallParser
import biz.cylevik.winline.data.network.parser.national_team.NationalTeamSelectionParser
import biz.cylevik.winline.data.network.parser.national_team.NationalTeamUserStatusParser
import biz.cylevik.winline.data.network.parser.notification.NotificationParser
import biz.cylevik.winline.data.network.parser.prematch.PlayerPropsStepParser
import biz.cylevik.winline.data.network.parser.prematch.PrematchStep1118Parser
import biz.cylevik.winline.data.network.parser.prematch.PrematchStep17Parser
import biz.cylevik.winline.data.network.parser.prematch.PrematchStep18Parser
import biz.cylevik.winline.data.network.parser.prematch.PrematchStepParser
import biz.cylevik.winline.data.network.parser.profile.ExtendedProfileParser
import biz.cylevik.winline.data.network.parser.profile.RefreshTokenParser
import biz.cylevik.winline.data.network.parser.profile.operationhistory.ListOperationHistoryParser
import biz.cylevik.winline.data.network.parser.profile.operationhistory.OperationCashOutCancelStepParser
import biz.cylevik.winline.data.network.parser.profile.payment.CashInParser
import biz.cylevik.winline.data.network.parser.profile.payment.CashInPaymentMethodsParser
import biz.cylevik.winline.data.network.parser.profile.payment.CashOutParser
import biz.cylevik.winline.data.network.parser.profile.payment.CashOutPaymentMethodsParser
import biz.cylevik.winline.data.network.parser.profile.payment.CashOutReadyStatusParser
import biz.cylevik.winline.data.network.parser.profile.payment.PaymentsOperatorsParser
import biz.cylevik.winline.data.network.parser.promocode.PromocodeParser
import biz.cylevik.winline.data.network.parser.promotions.BonusesHistoryParser
import biz.cylevik.winline.data.network.parser.promotions.PromotionsMyBonusesParser
import biz.cylevik.winline.data.network.parser.reload.bonus.ReloadBonusStepParser
import biz.cylevik.winline.data.network.parser.reload.daily_bonus.ReloadDailyBonusStepParser
import biz.cylevik.winline.data.network.parser.special.SpecialBetsCountriesStepParser
import biz.cylevik.winline.data.network.parser.special.SpecialBetsForEventParser
import biz.cylevik.winline.data.network.parser.special.SpecialBetsParser
import biz.cylevik.winline.data.network.parser.special.SpecialMainParser
import biz.cylevik.winline.data.network.parser.special.live.SpecialLiveStepParser
import biz.cylevik.winline.data.network.parser.tournaments.RatRacingAllMyScoresParser
import biz.cylevik.winline.data.network.parser.tournaments.RatRacingBoostParser
import biz.cylevik.winline.data.network.parser.tournaments.RatRacingHeaderDotaParser
import biz.cylevik.winline.data.network.parser.tournaments.RatRacingHistoryDetailParser
import biz.cylevik.winline.data.network.parser.tournaments.RatRacingMainParser
import biz.cylevik.winline.data.network.parser.tournaments.RatRacingMyScoreParser
import biz.cylevik.winline.data.network.parser.tournaments.RatRacingPhoneParser
import biz.cylevik.winline.data.network.parser.tournaments.RatRacingScoreParser
import biz.cylevik.winline.data.network.parser.tournaments.RatRacingToursParser
import biz.cylevik.winline.data.network.parser.tournaments.RatracingUpdateTableParser
import biz.cylevik.winline.data.network.parser.video.VideoSourceStepParser
import biz.cylevik.winline.data.network.parser.vip_bonus_club.VipBonusClubHistoryParser
import biz.cylevik.winline.data.network.parser.vip_bonus_club.VipBonusClubMainParser
import biz.cylevik.winline.data.network.parser.vip_bonus_club.VipBonusClubTakeBonusParser
import biz.cylevik.winline.data.network.parser.x5.MakeX5BetParser
import biz.cylevik.winline.data.network.parser.x5.X50BestCouponsParser
import biz.cylevik.winline.data.network.parser.x5.X5AllToursParser
import biz.cylevik.winline.data.network.parser.x5.X5CompletedTourParser
import biz.cylevik.winline.data.network.parser.x5.X5HistoryParser
import biz.cylevik.winline.data.network.parser.x5.X5Parser
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.network.responses.app.GetDateResponse
import biz.cylevik.winline.data.network.responses.registration.DefendConfig
import biz.cylevik.winline.data.package_info.PackageInfoHelper
import biz.cylevik.winline.data.profile.OperationsDataStore
import biz.cylevik.winline.data.se.SmartEngineParser
import biz.cylevik.winline.data.signature.SignatureHelper
import biz.cylevik.winline.data.video.VideoDataStore
import biz.cylevik.winline.domain.captcha.SocketConnectionError
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.utils.LogsUtils
import biz.cylevik.winline.presentation.utils.WinSchedulers

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.ByteArrayInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream

import javax.net.ssl.SSLException

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

/**
 * Acts as the listener for its own socket: OkHttp calls onOpen, onMessage, onClosing, onClosed and
 * onFailure on its own threads, and most of these update isConnected and report the state to
 * WebSocketStateManager.
 */
class WebSocketClient(private val webSocketStateManager: WebSocketStateManager,
                      private val configService: ConfigService,
                      private val authRepository: AuthRepository,
                      private val captchaRepository: CaptchaRepository,
                      private val signatureHelper: SignatureHelper,
                      private val packageInfoHelper: PackageInfoHelper,
                      private val serversRepository: ServersRepository) : WebSocketListener() {

    /**
     * Replaced by each connect and only cancelled by close; callers can read it but cannot swap
     * it.
     */
    var webSocket: WebSocket? = null
        private set

    /**
     * Bus for every parsed response except live data; data-store updates, the GetDateResponse
     * waits and the close-code errors all go through it.
     */
    val rxBus = RxBus<Any>()
    /**
     * Used only by LiveStepParser, SpecialLiveStepParser and LiveDataStore, so live traffic has
     * its own subscriber list apart from rxBus.
     */
    val liveRxBus = RxBus<Any>()

    /**
     * Вернется дата ответа на проверку соединения сокета:
     * - если проверка отправлялась меньше минуты назад, возвращается сохраненная дата;
     * - иначе отправляется новая проверка и ответ ожидается до 5 секунд.
     */
    fun getPingDate(): Single<Long> {
        // Minutes since the last getdate send. pingSendTime starts at 0, so the first call always
        // pings. For example, a send 90 s ago gives 1.5 and a new ping, 30 s ago gives 0.5 and the
        // cached date, and exactly 60 s gives 1.0, which still uses the cache.
        val timeDiffMin = (System.currentTimeMillis() - pingSendTime).toDouble() / TimeUnit.MINUTES.toMillis(1)
        // pingServer sends only while isConnected; otherwise nothing answers, the 5-second timeout
        // fires and DEFAULT_DATE is emitted instead of an error.
        return if (timeDiffMin > 1) {
            //Обновив проверку, дождаться первого параметра, если давно не возвращалось ответа
            Completable.fromAction { pingServer() }
                    .andThen(rxBus.observeEvents(GetDateResponse::class.java))
                    .timeout(5, TimeUnit.SECONDS)
                    .onErrorResumeNext { Observable.just(GetDateResponse(DEFAULT_DATE)) }
                    .map {
                        // A timed-out answer is cached too, so -1 comes back from the cache until
                        // a minute after pingSendTime; if pingServer skipped sending, pingSendTime
                        // is unchanged and the next call tries again.
                        lastGetDate = it.date
                        return@map lastGetDate
                    }
                    .firstOrError()
        } else {
            //Проверка недавно отправлялась: вернуть сохраненную последнюю дату
            Single.just(lastGetDate)
        }
    }

    /**
     * Used only to read the JSON close reason in onClosing.
     */
    private val gson = GsonProvider.get()

    /**
     * Receives every decoded frame together with its step number; the parsers registered in init
     * publish their results to rxBus or liveRxBus.
     */
    private val parserManager = StepParserManager(rxBus)
    /**
     * Kept as a field so that requestHistoryBets, requestBetsInGame and close can switch or reset
     * its mode.
     */
    private val betsHistoryParser = HistoryStepParser(rxBus)
    /**
     * Read by listeningSendCountCommand; while it is null, every argument passed to
     * DefendDDosHelper.init is null.
     */
    var defendConfig: DefendConfig? = null
    /**
     * Consumed by onFailure: when set, the next failure clears it and only reports the state,
     * skipping the error controller and the metric.
     */
    var isManuallyClosed = false
    /**
     * Set true by connect before the socket opens, by onOpen and by every frame, and false by
     * close, onClosing and onFailure. Sends and pings check it, and connect refuses to run while
     * it is true.
     */
    var isConnected: Boolean = false
        private set
    /**
     * Time of the last getdate send, written by addPingHistory. It drives the one-minute cache in
     * getPingDate and the answer duration in pingServer.
     */
    private var pingSendTime = 0L

    /**
     * Main-looper handler holding at most one pending delayed ping, because pingServerIfNeed
     * removes everything before it posts; onClosing also clears it.
     */
    private val pingHandler = Handler(Looper.getMainLooper())
    /**
     * Subscription waiting for the current getdate reply. It is disposed when a frame arrives,
     * when a new ping is scheduled or when a 4001–4006 close arrives.
     */
    private var pingDisposable: Disposable? = null
    /**
     * Starts at 0 and then holds the last server date from getdate, or DEFAULT_DATE after a
     * getPingDate timeout.
     */
    private var lastGetDate = 0L
    /**
     * Last five pings with their answer durations, used in error reports. It is written on the io
     * scheduler and read from OkHttp callbacks, which the copy-on-write list handles without
     * locking.
     */
    private val pingHistory = CopyOnWriteArrayList<PingHistory>()
    /**
     * Raised by onClosing for the "captcha_needed" and "x-device-id" errors and reset by connect.
     * While it is set, a failed ping neither reports nor reconnects.
     */
    private var isCaptchaNeeded = false
    /**
     * When true, the client pings with "getdate" itself; when false, pingServerIfNeed does
     * nothing. Only connect changes it, and only when its argument is non-null.
     */
    private var isNeedUseGetDateMethod = true

    /**
     * Last five received step numbers with their arrival times, included in the onFailure and
     * failed-ping reports.
     */
    private val stepsHistory = CopyOnWriteArrayList<StepHistory>()

    /**
     * Runs once per instance: the data stores get their buses before any parser is registered and
     * before connect can deliver a frame.
     */
    init {
        initDataStores()
        ////////// setup parser
        parserManager
                .add(PrematchStepParser(rxBus))
                .add(MenuStepParser(rxBus))
                .add(LiveStepParser(liveRxBus))
                .add(ListMultiplierParser(rxBus))
                .add(ProfileStepParser(rxBus))
                .add(ExtendedProfileParser(rxBus))
                .add(RefreshTokenParser(rxBus))
                .add(BalanceNewParser(rxBus))
                .add(IncorrectDataStepParser(rxBus))
                .add(YouBannedStepParser(rxBus))
                .add(DeAuthStepParser(rxBus))
                .add(BetLimitsStepParser(rxBus))
                .add(BetLimitsStepParserNewMarkets(rxBus))
                .add(SendBetStepParser(rxBus))
                .add(BetAcceptedStepParser(rxBus))
                .add(BetRejectedStepParser(rxBus))
                .add(SendBetStepParserNewMarkets(rxBus))
                .add(BetResultStepParser(rxBus))
                .add(BetResultStepParser2(rxBus))
                .add(BetSoldOutDataParser(rxBus))
                .add(BetAnimationTimeStepParser(rxBus))
                .add(betsHistoryParser)
                .add(SpecialBetsCountriesStepParser(rxBus))
                .add(SpecialBetsForEventParser(rxBus))
                .add(SpecialBetsParser(rxBus))
                .add(SpecialMainParser(rxBus))
                .add(SpecialLiveStepParser(liveRxBus))
                .add(VideoSourceStepParser(rxBus))
                .add(PrematchStep17Parser(rxBus))
                .add(PrematchStep18Parser(rxBus))
                .add(PrematchStep1118Parser(rxBus))
                .add(ListOperationHistoryParser(rxBus))
                .add(CashOutParser(rxBus))
                .add(CashInParser(rxBus))
                .add(RegisterCheckParser(rxBus))
                .add(CupisChangeBirthdayParser(rxBus))
                .add(RegisterParser(rxBus))
                .add(SoldBetStepParser(rxBus))
                .add(SoldBetNewStepParser(rxBus))
                .add(SoldBetStepParserTest(rxBus))
                .add(CouponResultStepParser(rxBus))
                .add(OperationCashOutCancelStepParser(rxBus))
                .add(PlayerPropsStepParser(rxBus))
                .add(HistoryDatesParser(rxBus))
                .add(FreebetParser(rxBus))
                .add(PromocodeParser(rxBus))
                .add(TokenResultParser(rxBus))
                .add(PaymentsOperatorsParser(rxBus))
                .add(RestorePassParser(rxBus))
                .add(CheckSmsCodeParser(rxBus))
                .add(ChangePassParser(rxBus))
                .add(RegistrationStep22Parser(rxBus))
                .add(CashOutPaymentMethodsParser(rxBus))
                .add(CashInPaymentMethodsParser(rxBus))
                .add(EventIconsParser(rxBus))
                .add(FioIdentifyParser(rxBus))
                .add(ConfigActionParser(rxBus))
                .add(AdditionalDocsTypeParser(rxBus))
                .add(X5Parser(rxBus))
                .add(MakeX5BetParser(rxBus))
                .add(X5HistoryParser(rxBus))
                .add(X5CompletedTourParser(rxBus))
                .add(X5AllToursParser(rxBus))
                .add(X50BestCouponsParser(rxBus))
                .add(VerifyParser(rxBus))
                .add(CashBackHistoryParser(rxBus))
                .add(CashbackUpDataParser(rxBus))
                .add(CashOutReadyStatusParser(rxBus))
                .add(GetDateParser(rxBus))
                .add(ExpressBonusParser(rxBus))
                .add(SocketServerIdParser(rxBus))
                .add(LoyaltyHistoryParser(rxBus))
                .add(NotificationParser(rxBus))
                .add(FreebetScoringParser(rxBus))
                .add(ListFavouriteTeamSmallParser(rxBus))
                .add(ListFavouriteTeamsBigParser(rxBus))
                .add(StoreItemsParser(rxBus))
                .add(PlayerPlaceParser(rxBus))
                .add(ResultMatchesParser(rxBus))
                .add(FansAndFundParser(rxBus))
                .add(TeamSelectionParser(rxBus))
                .add(TeamFundTopPlayersParser(rxBus))
                .add(FavouriteTeamBuyProductParser(rxBus))
                .add(FavouriteTeamPurchaseHistoryParser(rxBus))
                .add(FavoriteTeamRequestStatusParser(rxBus))
                .add(ChatSignParser(rxBus))
                .add(FastGamesTokenParser(rxBus))
                .add(VipBonusClubMainParser(rxBus))
                .add(VipBonusClubHistoryParser(rxBus))
                .add(VipBonusClubTakeBonusParser(rxBus))
                .add(RatRacingMainParser(rxBus))
                .add(RatRacingMyScoreParser(rxBus))
                .add(RatRacingScoreParser(rxBus))
                .add(RatRacingAllMyScoresParser(rxBus))
                .add(RatRacingPhoneParser(rxBus))
                .add(RatRacingToursParser(rxBus))
                .add(RatRacingHistoryDetailParser(rxBus))
                .add(RatRacingHeaderDotaParser(rxBus))
                .add(RatracingUpdateTableParser(rxBus))
                .add(FreebetDepositAcceptPromoParser(rxBus))
                .add(FreebetDepositRefusePromoParser(rxBus))
                .add(FreebetDepositInfoPromoParser(rxBus))
                .add(RatRacingBoostParser(rxBus))
                .add(ExternalPartnerParser(rxBus))
                .add(CupisSmsRequestParser(rxBus))
                .add(CupisSmsCodeVerificationParser(rxBus))
                .add(CupisNewEmailParser(rxBus))
                .add(CupisReInitParser(rxBus))
                .add(GosuslugiIdentificationParser(rxBus))
                .add(TinkoffIdentificationParser(rxBus))
                .add(FreebetMechanicParser(rxBus))
                .add(FilesVersionParser(rxBus))
                .add(TournamentsUserInfoStepParser(rxBus))
                .add(TournamentsRegStepParser(rxBus))
                .add(TournamentArea51InfoStepParser(rxBus))
                .add(TournamentsTakeRewardStepParser(rxBus))
                .add(TournamentsHistoryParser(rxBus))
                .add(ReloadBonusStepParser(rxBus))
                .add(ReloadDailyBonusStepParser(rxBus))
                .add(MoneyStorageHistoryStepParser(rxBus))
                .add(MoneyStorageCheckPinStepParser(rxBus))
                .add(MoneyStorageChangePinStepParser(rxBus))
                .add(MoneyStorageSetStateStepParser(rxBus))
                .add(MoneyStorageCheckSmsStepParser(rxBus))
                .add(MoneyStorageRequestSmsStepParser(rxBus))
                .add(MoneyStorageOperationStepParser(rxBus))
                .add(PromotionsMyBonusesParser(rxBus))
                .add(BonusesHistoryParser(rxBus))
                .add(NationalLotteryTransactionHistoryParser(rxBus))
                .add(NationalLotteryTicketHistoryParser(rxBus))
                .add(ListNationalTeamBigParser(rxBus))
                .add(ListNationalTeamSmallParser(rxBus))
                .add(NationalTeamSelectionParser(rxBus))
                .add(NationalTeamUserStatusParser(rxBus))
                .add(SmartEngineParser(rxBus))
    }

    /**
     * Hands each data store the bus it listens on; only LiveDataStore gets liveRxBus, the same bus
     * the live parsers publish to.
     */
    private fun initDataStores() {
        MenuDataStore.init(rxBus)
        PrematchDataStore.init(rxBus)
        LiveDataStore.init(liveRxBus)
        VideoDataStore.init(rxBus)
        MultiplierDataStore.init(rxBus)
        FavouriteTeamDataStore.init(rxBus)
        NationalTeamDataStore.init(rxBus)
    }

    /**
     * Called on every onOpen, so prematch data, live data and the operations store start empty
     * after each reconnect, before the opening commands go out; the menu and the other stores are
     * not cleared.
     */
    private fun clearDataStores() {
        PrematchDataStore.clear()
        LiveDataStore.clear()
        OperationsDataStore.makeActionWhenLogout()
    }

    /**
     * Opens a socket unless there is no network or isConnected is already true, so repeated calls
     * while connecting are ignored. extraOptions becomes the URL tail after the host, and a null
     * or blank value uses the captcha session string instead. A null isNeedUseGetDateMethod keeps
     * the stored mode.
     */
    fun connect(extraOptions: String?, isNeedUseGetDateMethod: Boolean?, from: String) {
        if (!NetworkStateHelper.hasNetwork || isConnected) return

        LogsUtils.logSocketAction("Connect", from)
        if (isNeedUseGetDateMethod != null) {
            this.isNeedUseGetDateMethod = isNeedUseGetDateMethod
        }
        // Raised before the handshake so that a second connect returns early; onFailure lowers it
        // again if the handshake fails.
        isConnected = true
        // Cleared so that a failed ping on the new connection is reported and reconnects again.
        isCaptchaNeeded = false

        val host = serversRepository.getServerName()
        // Host and tail are joined as they are, with no separator added.
        val additionalString = if (extraOptions.isNullOrBlank()) captchaRepository.getCaptchaSessionAndClient() else extraOptions

        val hardwareId = captchaRepository.getHardwareId()

        // A new client is built for each connection, with automatic retry turned off. The
        // pingInterval check reads the parameter, which shadows the field: only an explicit false
        // sets the 20-second OkHttp ping, and a null argument sets none even when the stored mode
        // is false.
        val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .apply { if (isNeedUseGetDateMethod == false) pingInterval(20, TimeUnit.SECONDS) }
                .build()
        // Hashes of the app signature and of the package info are sent as handshake headers.
        val signatureHash = signatureHelper.getSignatureHash(MainApp.instance.applicationContext)
        val packageNameHash = packageInfoHelper.getPackageInfoHash(MainApp.instance.applicationContext)

        val builder = Request.Builder()
                .addHeader("signatureHash", signatureHash)
                .addHeader("packageNameHash", packageNameHash)
                .addHeader("version", "1.1.1485")

        // The id comes from captchaRepository, where saveHardwareId stores ids from close reasons;
        // a blank value sends no x-device-id header.
        if (hardwareId.isNotBlank())
            builder.addHeader("x-device-id", hardwareId)

        // The handshake is enqueued asynchronously with this object as the listener, and the
        // reference to the previous socket is overwritten.
        webSocket = okHttpClient.newWebSocket(builder.url("$host$additionalString").build(), this)
        // Stops this client's dispatcher executor from accepting new tasks; the already enqueued
        // handshake still runs, and since each connect builds its own client, later connections
        // are not affected.
        okHttpClient.dispatcher.executorService.shutdown()
    }

    /**
     * Cancels the socket at once, without a close handshake, after lowering isConnected so that
     * later sends are dropped; it also resets the bets-history parser mode. An already posted ping
     * still fires but returns early in pingServer.
     */
    fun close(from: String) {
        isConnected = false
        webSocket?.cancel()
        betsHistoryParser.clearHistoryType()
        LogsUtils.logSocketAction("Close", from)
    }

    /**
     * Runs once the handshake succeeds. The stores are cleared before the opening commands so
     * replies fill empty stores. Then "menu", "WINLINE", "data" and fordata or no_fordata go out
     * in that order, the config is requested and the first delayed ping is scheduled.
     */
    override fun onOpen(webSocket: WebSocket, response: Response) {
        isConnected = true
        clearDataStores()
        sendOnlyCommand("menu")
        sendOnlyCommand("WINLINE")
        sendOnlyCommand("data")
        sendForDataCommand()
        configService.requestConfig(this)
        pingServerIfNeed()
        webSocketStateManager.updateSocketState(true, null)
        MetricHelper.startTimer()
        LogsUtils.logSocketAction("OnOpen", response.message)
        LogsUtils.logStep(LogsUtils.StepInfo(0L, 0, 0, LocalDateTime.now()))
    }

    /**
     * Codes 4001–4006 carry a JSON SocketConnectionError in the reason; any other code only lowers
     * isConnected, reports the state and sends a metric. For these codes the pending ping is
     * dropped first, so its timeout cannot close and reconnect on top of the handling below.
     */
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        isConnected = false
        webSocketStateManager.updateSocketState(false, null)
        MetricHelper.sendErrorRequest("Socket connection onClosing reason=$reason")
        when (code) {
            4001, 4002, 4003, 4004, 4005, 4006 -> {
                pingDisposable?.dispose()
                pingDisposable = null
                pingHandler.removeCallbacksAndMessages(null)
                // For these codes the reason text is parsed as JSON; malformed text makes fromJson
                // throw.
                val errorData = gson.fromJson(reason, SocketConnectionError::class.java)
                errorData.errorCode = code
                // An id in the error is reordered by decodeHardwareId and saved, so the next
                // connect sends it as x-device-id.
                errorData.id?.let { saveHardwareId(it) }
                // 4004 reconnects at once. close lowers isConnected so connect's guard passes, and
                // because extraOptions is null, the URL tail falls back to the captcha session.
                if (code == 4004) {
                    close("onClosing, code=4004")
                    connect(null, isNeedUseGetDateMethod, "OnClosing when error code = 4004")
                    return
                } else {
                    // Every other code in the range is published on rxBus; "captcha_needed" and
                    // "x-device-id" also raise isCaptchaNeeded, which stops failed pings from
                    // reconnecting.
                    isCaptchaNeeded = errorData.error == "captcha_needed" || errorData.error == "x-device-id"
                    rxBus.send(errorData)
                }
            }
        }
    }

    private fun saveHardwareId(id: String) {
        val clearId = decodeHardwareId(id)
        captchaRepository.saveHardwareId(clearId)
    }

    /**
     * Rebuilds the id from its two-character pairs (characters 0–1, 2–3 and so on) in a fixed walk
     * over the pair list. The id needs an even length, and unless it is a single pair, at least
     * nine pairs, because the second step always jumps to pair 8.
     */
    private fun decodeHardwareId(id: String): String {
        val ids = (0..id.lastIndex step 2).map { id[it] to id[it + 1] }
        // пары символов берутся по позициям 0, 8, затем со сдвигом на номер шага попеременно назад и вперёд
        var p1 = 0
        var p2: Int
        var resultId = ""
        ids.forEachIndexed { index, _ ->
            val h = ids[p1]
            resultId += h.first.toString() + h.second
            val isEven = index % 2 == 0
            // Index 0 jumps to pair 8; after that, even indexes step back and odd indexes step
            // forward by the index. With 16 pairs the walk is 0, 8, 9, 7, 10, 6, 11, 5, 12, 4, 13,
            // 3, 14, 2, 15, 1, visiting each pair once.
            p2 = if (index == 0) 8 else if (isEven) p1 - index else p1 + index
            p1 = p2
        }
        return resultId
    }

    /**
     * Only logs and reports; onClosing has already lowered the state.
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        LogsUtils.logSocketAction("onClosed", "Socket connection onClosed reason=$reason")
        MetricHelper.sendErrorRequest("Socket connection onClosed reason=$reason")
    }

    /**
     * Sends a text command only while isConnected. When disconnected with a network available, the
     * command is silently dropped; only with no network is an SSLException reported to
     * CommonErrorController. Each command that passes the check is counted by DefendDDosHelper,
     * whose stream listeningSendCountCommand returns.
     */
    fun sendOnlyCommand(command: String) {
        if (isConnected) {
            DefendDDosHelper.addRequest(command)
            webSocket?.let {
                it.send(command)
            }
            LogsUtils.logSendCommands(command)
        } else if (!NetworkStateHelper.hasNetwork) {
            CommonErrorController.catchError(DefaultError(SSLException("No connection"), false))
        }
    }

    /**
     * Same gating as sendOnlyCommand, but sends two frames, the command and then the data, in that
     * order; only the command is counted and logged.
     */
    fun sendCommandWithData(command: String, data: String) {
        if (isConnected) {
            DefendDDosHelper.addRequest(command)
            webSocket?.let {
                it.send(command)
                it.send(data)
            }
            LogsUtils.logSendCommands(command)
        } else if (!NetworkStateHelper.hasNetwork) {
            CommonErrorController.catchError(DefaultError(SSLException("No connection"), false))
        }
    }

    /**
     * The parser mode is switched before sending, so it is already set when the reply frame is
     * parsed.
     */
    fun requestHistoryBets(text: String) {
        betsHistoryParser.switchToListeningHistoryBets()
        sendOnlyCommand(text)
    }

    /**
     * When the parser reports it already has in-game data, both the mode switch and the request
     * are skipped, so repeated calls send nothing.
     */
    fun requestBetsInGame(text: String) {
        if (!betsHistoryParser.hasInGame()) {
            betsHistoryParser.switchToListeningBetsInGame()
            sendOnlyCommand(text)
        }
    }

    /**
     * Handshake and read failures end here. With isManuallyClosed set, the flag is cleared and
     * only the state is reported. Every other failure also goes to CommonErrorController and to a
     * metric with network details and the last five pings and steps. Nothing here reconnects.
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        isConnected = false
        LogsUtils.logSocketAction("onFailure", "Socket connection error=${t.message}, class=${t.javaClass}, cause = ${t.cause?.message}, responseCode = ${response?.code}, body = ${response?.body?.byteString()}")
        Timber.e(t)
        LogsUtils.log("Socket onFailure class=${t.javaClass}, message=${t.message}, response=${response?.message}")
        if (isManuallyClosed) {
            isManuallyClosed = false
            webSocketStateManager.updateSocketState(false, t)
            return
        }
        webSocketStateManager.updateSocketState(false, t)
        CommonErrorController.catchError(DefaultError(t, true))
        val text = "Socket connection error=${t.message}, class=${t.javaClass}. ${MetricHelper.getInfoMessage(NetworkStateHelper.getNetworkChangesData(), NetworkStateHelper.getNetworkOperatorName(), NetworkStateHelper.isVpnEnabled(), MainApp.instance.appState, getPingHistory(), getStepsHistory())}"
        MetricHelper.sendErrorRequest(text)
    }

    /**
     * Each binary frame is treated as gzip data whose decompressed bytes start with a
     * little-endian 16-bit step number; the buffer, positioned after those two bytes, goes to the
     * parsers. For example, decompressed bytes starting 03 00 give step 3. Text frames are not
     * handled here.
     */
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        isConnected = true
        // Decompressing and parsing run off the socket reader thread, one frame after another in
        // arrival order (the prematch lines read the markets the menu stored). Errors are only logged.
        Completable.fromAction {
            // Timing is collected only while LogsUtils reports fewer than 20 logged steps.
            // parseTime first holds the start time and is turned into elapsed milliseconds further
            // down.
            val stepInfo = if (LogsUtils.getCountStep() < 20) LogsUtils.StepInfo(System.currentTimeMillis(), 0, 0, null) else null
            val input = GZIPInputStream(ByteArrayInputStream(bytes.toByteArray()))
            // The whole decompressed frame is read into memory. Data that is not gzip makes the
            // action fail, and that error is only logged.
            val buffer = ByteBuffer.wrap(input.readBytes())
            input.close()
            buffer.order(ByteOrder.LITTLE_ENDIAN)
            // Reading the short advances the buffer by two bytes, so the parsers see only the
            // payload that follows.
            val step = buffer.short
            addStepsHistory(step.toUnsignedInt())
            //Перезапустить отложенную проверку соединения
            pingServerIfNeed()
            //Распарсить
            parserManager.parse(step, buffer)
            // The still-compressed frame bytes are passed along with the step number once parsing
            // has finished.
            parserManager.sendStepEvent(step.toUnsignedInt(), bytes)

            // Only steps 3 and 4 are logged, and size is the decompressed length.
            if (stepInfo != null && (step == 3.toShort() || step == 4.toShort())) {
                stepInfo.stepNumber = step.toUnsignedInt()
                stepInfo.size = buffer.capacity()
                stepInfo.parseTime = System.currentTimeMillis() - stepInfo.parseTime
                stepInfo.time = LocalDateTime.now()
                LogsUtils.logStep(stepInfo)
            }
        }
                .subscribeOn(Schedulers.single())
                .subscribe(
                        { messageOnComplete() },
                        { messageOnError(it) })
    }

    private fun messageOnComplete() {
    }

    /**
     * Receives decompression and parser errors for one frame; the socket stays open and later
     * frames are still processed.
     */
    private fun messageOnError(e: Throwable) {
        Timber.e(e.message)
    }

    /**
     * Resets the ping countdown by disposing any pending getdate wait and posting a ping 10
     * seconds out. onMessage calls this for every frame before parsing, so pings go out only after
     * 10 seconds without frames, and the frame carrying the getdate reply also disposes the wait
     * that pingServer started. Nothing happens when the client relies on OkHttp pings.
     */
    private fun pingServerIfNeed() {
        if (!isNeedUseGetDateMethod) return
        pingDisposable?.dispose()
        pingDisposable = null
        pingHandler.removeCallbacksAndMessages(null)
        // The ping is skipped if MainApp has no top activity when it fires, and it is not posted
        // again until another frame arrives or onOpen runs.
        pingHandler.postDelayed({ if (MainApp.instance.topActivity != null) pingServer() }, TimeUnit.SECONDS.toMillis(10))
    }

    /**
     * Sends "getdate" and races the first GetDateResponse on rxBus against a 10-second timer;
     * whichever emits first wins. Success stores lastGetDate and the round-trip time. A timeout,
     * unless a captcha is pending, reports a metric and an error and then calls close and connect.
     * Since any incoming frame disposes this wait, the timeout branch is reached only when no
     * frame arrives for 10 seconds.
     */
    private fun pingServer() {
        if (!isConnected) return
        pingDisposable = Completable.fromAction {
            sendOnlyCommand("getdate")
            addPingHistory()
        }
                .andThen(
                        Single.merge(
                                rxBus.observeEvents(GetDateResponse::class.java).firstOrError().map { lastGetDate = it.date; return@map true },
                                Single.timer(10, TimeUnit.SECONDS).map { false }
                        ).firstOrError()
                )
                .flatMap { Single.just(it) }
                .subscribeOn(WinSchedulers.io)
                .subscribe({ isPingSuccess ->
                    if (isPingSuccess) {
                        // Measured from pingSendTime, which addPingHistory set when the command
                        // went out. A send at t=1000 ms answered at t=1250 ms gives 250, stored in
                        // the newest history entry.
                        val duration = System.currentTimeMillis() - pingSendTime
                        if (!pingHistory.isEmpty()) {
                            val history = pingHistory.last()
                            history.answerDuration = duration
                        }
                    }
                    // close runs before connect so that isConnected is low and connect's guard
                    // passes; with no network, connect returns early and the client stays closed.
                    if (!isPingSuccess && !isCaptchaNeeded) {
                        val text = " ${MetricHelper.getInfoMessage(NetworkStateHelper.getNetworkChangesData(), NetworkStateHelper.getNetworkOperatorName(), NetworkStateHelper.isVpnEnabled(), MainApp.instance.appState, getPingHistory(), getStepsHistory())}"
                        MetricHelper.sendErrorRequest("Socket connection error=ping with command \"getdate\" was failed.$text")
                        close("Error ping close isPingSuccess = $isPingSuccess isCaptchaNeeded - $isCaptchaNeeded")
                        CommonErrorController.catchError(DefaultError(PingException("ping with command \"getdate\" was failed"), true))
                        connect(null, isNeedUseGetDateMethod, "Error ping connect isPingSuccess = $isPingSuccess isCaptchaNeeded - $isCaptchaNeeded")
                    }
                }, { Timber.e(it) })
    }

    /**
     * Exactly one of "fordata" or "no_fordata" is sent on each open, depending on whether
     * authRepository reports that an internal relogin is needed.
     */
    private fun sendForDataCommand() {
        if (authRepository.isNeedReloginInternal()) sendOnlyCommand("fordata")
        else sendOnlyCommand("no_fordata")
    }

    fun checkConnect(): Boolean {
        return isConnected
    }

    /**
     * Re-initialises DefendDDosHelper on each call with the current defendConfig, scaling rq_tm by
     * 1000, so 5 becomes 5000; a null config or a null field passes null.
     */
    fun listeningSendCountCommand(): Observable<DefendDDosHelper.IsNeedBlock> {
        DefendDDosHelper.init(defendConfig?.rq_cnt, defendConfig?.rq_tm?.times(1000), defendConfig?.lrd_tm, defendConfig?.ldr)
        return DefendDDosHelper.listeningSendCountCommand()
    }

    /**
     * Stamps pingSendTime and appends an entry with duration 0 until a reply fills it in; adding a
     * sixth entry pushes out the oldest, so at most five remain.
     */
    private fun addPingHistory() {
        pingSendTime = System.currentTimeMillis()
        val history = PingHistory(LocalDateTime.now(), 0L)
        pingHistory.add(history)
        if (pingHistory.size > 5) pingHistory.removeFirst()
    }

    /**
     * Joins the entries with ", ", including a trailing one, as in "{date=... dur=250}, {date=...
     * dur=0}, "; an empty history gives "".
     */
    private fun getPingHistory(): String {
        if (pingHistory.isEmpty()) return ""
        val builder = StringBuilder()
        pingHistory.forEach {
            builder.append(it)
            builder.append(", ")
        }
        return builder.toString()
    }

    /**
     * Same five-entry cap as the ping history, fed by every frame before it is parsed.
     */
    private fun addStepsHistory(stepNumber: Int) {
        val history = StepHistory(LocalDateTime.now(), stepNumber)
        stepsHistory.add(history)
        if (stepsHistory.size > 5) stepsHistory.removeFirst()
    }

    /**
     * Same format as getPingHistory, with sn instead of dur.
     */
    private fun getStepsHistory(): String {
        if (stepsHistory.isEmpty()) return ""
        val builder = StringBuilder()
        stepsHistory.forEach {
            builder.append(it)
            builder.append(", ")
        }
        return builder.toString()
    }

    /**
     * Wraps the failed-ping message that is passed to CommonErrorController just before the
     * reconnect.
     */
    class PingException(message: String) : RuntimeException(message)

    /**
     * Turns off parsing of one step type through disableParserForEmulation; enableParser turns it
     * back on.
     */
    fun disableParser(typeShort: Short) {
        parserManager.disableParserForEmulation(typeShort)
    }

    fun enableParser(typeShort: Short) {
        parserManager.enableParserForEmulation(typeShort)
    }

    /**
     * answerDuration stays 0 unless a ping succeeds; sentAt is printed with the shared formatter.
     */
    private class PingHistory(val sentAt: LocalDateTime, var answerDuration: Long) {
        override fun toString(): String {
            return "{date=${sentAt.format(formatter)} dur=$answerDuration}"
        }
    }

    private class StepHistory(val date: LocalDateTime, val stepNumber: Int) {
        override fun toString(): String {
            return "{date=${date.format(formatter)} sn=$stepNumber}"
        }
    }

    /**
     * DEFAULT_DATE (-1) is what getPingDate emits and caches when no getdate reply arrives within
     * 5 seconds; formatter gives millisecond timestamps for both history lists.
     */
    companion object {
        const val DEFAULT_DATE = -1L
        val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm:ss.SSS")
    }
}
