/*
 * Keeps one OkHttp web socket to the server, sends text commands over it, and turns incoming
 * binary frames into events on three RxBus streams. Callers queue commands on a private bus, and a
 * single subscriber writes each command and its optional data to the socket in order. Each
 * incoming frame is gunzipped, read as little-endian, tagged with a type, and passed to a
 * StepParserManager that holds the registered parsers, each bound to one bus. The flag isConnected
 * gates sending and changes in connect, close and the listener callbacks; init(reAuthManager) must
 * run before the socket opens, because onOpen and onFailure use that manager.
 */
package biz.cylevik.winline.data.network

import biz.cylevik.base.extension.decompressGZIP
import biz.cylevik.base.extension.readType
import biz.cylevik.base.extension.hasNetworkConnection
import biz.cylevik.winline.data.error.CommonErrorController
import biz.cylevik.winline.data.events.live.LiveDataStore
import biz.cylevik.winline.data.events.prematch.PrematchDataStore
import biz.cylevik.winline.data.menu.MenuDataStore
import biz.cylevik.winline.data.multipliers.MultiplierDataStore
import biz.cylevik.winline.data.network.parser.EventIconsParser
import biz.cylevik.winline.data.network.parser.StepParserManager
import biz.cylevik.winline.data.network.parser.auth.BalanceStepParser
import biz.cylevik.winline.data.network.parser.auth.DeAuthStepParser
import biz.cylevik.winline.data.network.parser.auth.IncorrectDataStepParser
import biz.cylevik.winline.data.network.parser.auth.ProfileStepParser
import biz.cylevik.winline.data.network.parser.auth.TokenResultParser
import biz.cylevik.winline.data.network.parser.auth.VerifyParser
import biz.cylevik.winline.data.network.parser.auth.YouBannedStepParser
import biz.cylevik.winline.data.network.parser.auth.registration.AdditionalDocsTypeParser
import biz.cylevik.winline.data.network.parser.auth.registration.FioIdentifyParser
import biz.cylevik.winline.data.network.parser.auth.registration.RegisterCheckParser
import biz.cylevik.winline.data.network.parser.auth.registration.RegisterParser
import biz.cylevik.winline.data.network.parser.auth.registration.RegistrationStep22Parser
import biz.cylevik.winline.data.network.parser.auth.registration.RegistrationTypeParser
import biz.cylevik.winline.data.network.parser.auth.restorepass.ChangePassParser
import biz.cylevik.winline.data.network.parser.auth.restorepass.CheckSmsCodeParser
import biz.cylevik.winline.data.network.parser.auth.restorepass.RestorePassParser
import biz.cylevik.winline.data.network.parser.cashback.CashBackHistoryParser
import biz.cylevik.winline.data.network.parser.coupon.BetAnimationTimeStepParser
import biz.cylevik.winline.data.network.parser.coupon.BetLimitsStepParser
import biz.cylevik.winline.data.network.parser.coupon.CouponResultStepParser
import biz.cylevik.winline.data.network.parser.coupon.HistoryDatesParser
import biz.cylevik.winline.data.network.parser.coupon.HistoryStepParser
import biz.cylevik.winline.data.network.parser.coupon.SendBetStepParser
import biz.cylevik.winline.data.network.parser.coupon.SoldBetStepParser
import biz.cylevik.winline.data.network.parser.freebet.FreebetParser
import biz.cylevik.winline.data.network.parser.live.LiveStepParser
import biz.cylevik.winline.data.network.parser.menu.ListMultiplierParser
import biz.cylevik.winline.data.network.parser.menu.MenuStepParser
import biz.cylevik.winline.data.network.parser.prematch.PlayerPropsStepParser
import biz.cylevik.winline.data.network.parser.prematch.PrematchStep1118Parser
import biz.cylevik.winline.data.network.parser.prematch.PrematchStep17Parser
import biz.cylevik.winline.data.network.parser.prematch.PrematchStep18Parser
import biz.cylevik.winline.data.network.parser.prematch.PrematchStepParser
import biz.cylevik.winline.data.network.parser.profile.ExtendedProfileParser
import biz.cylevik.winline.data.network.parser.profile.operationhistory.ListOperationHistoryParser
import biz.cylevik.winline.data.network.parser.profile.operationhistory.OperationCashOutCancelStepParser
import biz.cylevik.winline.data.network.parser.profile.payment.CashInParser
import biz.cylevik.winline.data.network.parser.profile.payment.CashInPaymentMethodsParser
import biz.cylevik.winline.data.network.parser.profile.payment.CashOutParser
import biz.cylevik.winline.data.network.parser.profile.payment.CashOutPaymentMethodsParser
import biz.cylevik.winline.data.network.parser.profile.payment.CashOutReadyStatusParser
import biz.cylevik.winline.data.network.parser.profile.payment.PaymentsOperatorsParser
import biz.cylevik.winline.data.network.parser.special.SpecialBetsCountriesStepParser
import biz.cylevik.winline.data.network.parser.special.SpecialBetsForEventParser
import biz.cylevik.winline.data.network.parser.special.SpecialBetsParser
import biz.cylevik.winline.data.network.parser.special.live.SpecialLiveStepParser
import biz.cylevik.winline.data.network.parser.video.VideoSourceStepParser
import biz.cylevik.winline.data.network.parser.x5.MakeX5BetParser
import biz.cylevik.winline.data.network.parser.x5.X5AllToursParser
import biz.cylevik.winline.data.network.parser.x5.X5CompletedTourParser
import biz.cylevik.winline.data.network.parser.x5.X5HistoryParser
import biz.cylevik.winline.data.network.parser.x5.X5Parser
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.profile.OperationsDataStore
import biz.cylevik.winline.data.special.SpecialDataStore
import biz.cylevik.winline.data.video.VideoDataStore
import biz.cylevik.winline.presentation.app.MainApp
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import timber.log.Timber

class WinlineWebSocketClient : WebSocketListener() {
    /**
     * Shared bus for most parsers and the data stores set up in initDataStores; callers subscribe
     * here for parsed results.
     */
    val rxBus = RxBus<Any>()
    /**
     * Bus used only by LiveStepParser, SpecialLiveStepParser and LiveDataStore, which keeps live
     * traffic off rxBus.
     */
    val liveRxBus = RxBus<Any>()
    /**
     * Bus used only by the three restore-password parsers.
     */
    val restorePassRxBus = RxBus<Any>()

    private lateinit var reAuthManager: ReAuthManager
    private var isManuallyClosed = false

    private val parserManager = StepParserManager()
    /**
     * Internal queue of Command objects, read only by listeningCommands; the public send methods
     * post here and never write to the socket directly.
     */
    private val localBus = RxBus<Any>()
    /**
     * Set to true by connect before the socket is actually open, so a second connect is refused
     * and commands are queued while the handshake is still running.
     */
    var isConnected = false
        private set

    /**
     * Assigned in connect; close checks isInitialized because it may be called before any connect.
     */
    private lateinit var webSocket: WebSocket

    /**
     * Held as a field, unlike the other parsers, so requestHistoryBets and requestBetsInGame can
     * switch its mode before the matching command goes out.
     */
    private val betsHistoryParser = HistoryStepParser(rxBus)

    private var listeningCommandDisposable: Disposable? = null

    /**
     * One dedicated thread for all frame parsing, so parsers never run at the same time as each
     * other.
     */
    private val parseScheduler = Schedulers.from(Executors.newSingleThreadExecutor())

    init {
        // Data stores are bound to their buses before any parser is registered or any frame can
        // arrive.
        initDataStores()

        // Each parser is bound to the bus its consumers listen on; frames are routed by
        // StepParserManager.parse using the type read in onMessage.
        parserManager
                .add(PrematchStepParser(rxBus))
                .add(MenuStepParser(rxBus))
                .add(LiveStepParser(liveRxBus))
                .add(ListMultiplierParser(rxBus))
                .add(ProfileStepParser(rxBus))
                .add(ExtendedProfileParser(rxBus))
                .add(BalanceStepParser(rxBus))
                .add(IncorrectDataStepParser(rxBus))
                .add(YouBannedStepParser(rxBus))
                .add(DeAuthStepParser(rxBus))
                .add(BetLimitsStepParser(rxBus))
                .add(SendBetStepParser(rxBus))
                .add(BetAnimationTimeStepParser(rxBus))
                .add(betsHistoryParser)
                .add(SpecialBetsCountriesStepParser(rxBus))
                .add(SpecialBetsForEventParser(rxBus))
                .add(SpecialBetsParser(rxBus))
                .add(SpecialLiveStepParser(liveRxBus))
                .add(VideoSourceStepParser(rxBus))
                .add(PrematchStep17Parser(rxBus))
                .add(PrematchStep18Parser(rxBus))
                .add(PrematchStep1118Parser(rxBus))
                .add(ListOperationHistoryParser(rxBus))
                .add(CashOutParser(rxBus))
                .add(CashInParser(rxBus))
                .add(RegisterCheckParser(rxBus))
                .add(RegisterParser(rxBus))
                .add(SoldBetStepParser(rxBus))
                .add(CouponResultStepParser(rxBus))
                .add(OperationCashOutCancelStepParser(rxBus))
                .add(PlayerPropsStepParser(rxBus))
                .add(HistoryDatesParser(rxBus))
                .add(FreebetParser(rxBus))
                .add(TokenResultParser(rxBus))
                .add(PaymentsOperatorsParser(rxBus))
                .add(RestorePassParser(restorePassRxBus))
                .add(CheckSmsCodeParser(restorePassRxBus))
                .add(ChangePassParser(restorePassRxBus))
                .add(RegistrationStep22Parser(rxBus))
                .add(CashOutPaymentMethodsParser(rxBus))
                .add(CashInPaymentMethodsParser(rxBus))
                .add(EventIconsParser(rxBus))
                .add(FioIdentifyParser(rxBus))
                .add(RegistrationTypeParser(rxBus))
                .add(AdditionalDocsTypeParser(rxBus))
                .add(X5Parser(rxBus))
                .add(MakeX5BetParser(rxBus))
                .add(X5HistoryParser(rxBus))
                .add(X5CompletedTourParser(rxBus))
                .add(X5AllToursParser(rxBus))
                .add(VerifyParser(rxBus))
                .add(CashBackHistoryParser(rxBus))
                .add(CashOutReadyStatusParser(rxBus))
    }

    /**
     * Disposing the previous subscription first means calling init again replaces the command
     * listener instead of adding a second one, which would send every command twice.
     */
    fun init(reAuthManager: ReAuthManager) {
        this.reAuthManager = reAuthManager
        listeningCommandDisposable?.dispose()
        listeningCommands()
    }

    private fun initDataStores() {
        MenuDataStore.init(rxBus)
        PrematchDataStore.init(rxBus)
        LiveDataStore.init(liveRxBus)
        SpecialDataStore.init(rxBus)
        VideoDataStore.init(rxBus)
        MultiplierDataStore.init(rxBus)
    }

    /**
     * Runs on every successful open, so cached prematch, live and operation data from an earlier
     * connection do not mix with data from the new one.
     */
    private fun clearDataStores() {
        PrematchDataStore.clear()
        LiveDataStore.clear()
        OperationsDataStore.makeActionWhenLogout()
    }

    /**
     * Writes the command and then, if present, its data as two separate messages in that order;
     * send errors are logged and do not end the subscription.
     */
    private fun listeningCommands() {
        listeningCommandDisposable = localBus
                .observeEvents(Command::class.java)
                .subscribeOn(Schedulers.single())
                .subscribe({ command ->
                    webSocket.send(command.command)
                    command.data?.let { webSocket.send(it) }
                }, Timber::e)
    }

    /**
     * Every call builds a new OkHttpClient; the open socket is handed to this listener, which
     * receives all callbacks.
     */
    fun connect() {
        if (isConnected) {
            Timber.e("try connect when already connected!")
            return
        }
        isConnected = true
        isManuallyClosed = false
        val client = OkHttpClient.Builder()
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .build()
        webSocket = client.newWebSocket(
                Request.Builder()
                        .url(NetworkSettings.Connection.WEB_SOCKET_URL)
                        .build(),
                this)
        // The dispatcher pool is shut down once the socket request has been queued; work already
        // handed to it still runs, and its threads can exit when idle.
        client.dispatcher().executorService().shutdown()
    }

    /**
     * Sets isManuallyClosed and clears isConnected before cancelling, so the state already reads
     * disconnected when the failure callback for the cancel arrives.
     */
    fun close() {
        if (!this::webSocket.isInitialized) return

        isConnected = false
        isManuallyClosed = true
        // cancel drops any queued outgoing messages at once instead of sending a close handshake.
        webSocket.cancel()
        PrematchDataStore.reset()
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        // Set again here in case a failure or closing callback cleared the flag while the
        // handshake was running.
        isConnected = true

        clearDataStores()

        // These three sends depend on isConnected being true above; they are queued before the
        // login, so they reach the socket ahead of anything the login sends.
        sendOnlyCommand("menu")
        sendOnlyCommand("data")
        sendOnlyCommand("WINLINE")
        reAuthManager.makeLogin()
    }

    /**
     * Only marks the connection as down; the socket is not closed from here and no error is
     * reported.
     */
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        Timber.e("code = $code  reason = $reason")
        isConnected = false
    }

    /**
     * Has three outcomes: when connected, the command is queued; when disconnected with no
     * network, a no-connection error is raised with the flag false; when disconnected but the
     * network is up, the command is silently dropped.
     */
    fun sendOnlyCommand(command: String) {
        if (isConnected) {
            localBus.send(Command(command))
        } else if (!MainApp.instance.applicationContext.hasNetworkConnection()) {
            CommonErrorController.catchError(DefaultError(
                    SSLException("No connection"),
                    false))
        }
    }

    /**
     * Follows the same three outcomes as sendOnlyCommand, but the data goes out as a second
     * message right after the command.
     */
    fun sendCommandWithData(command: String, data: String) {
        if (isConnected) {
            localBus.send(Command(command, data))
        } else if (!MainApp.instance.applicationContext.hasNetworkConnection()) {
            CommonErrorController.catchError(DefaultError(
                    SSLException("No connection"),
                    false))
        }
    }

    /**
     * The parser is switched before the request is sent, so the reply cannot reach it while it is
     * still in the old mode.
     */
    fun requestHistoryBets(text: String) {
        betsHistoryParser.switchToListeningHistoryBets()
        sendOnlyCommand(text)
    }

    fun requestBetsInGame(text: String) {
        betsHistoryParser.switchToListeningBetsInGame()
        sendOnlyCommand(text)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        Timber.e(t)
        // A SocketException marks the socket as disconnected and is only logged.
        if (t is SocketException) {
            isConnected = false
            return
        }
        // The checks go from specific to general: UnknownHostException, SSLException and
        // SocketTimeoutException are all IOExceptions, so each must be tested before the
        // IOException branch or it would be handled there instead.
        if (t is UnknownHostException) {
            CommonErrorController.catchError(DefaultError(t, true))
            isConnected = false
            return
        }
        if (t is SSLException) {
            CommonErrorController.catchError(DefaultError(t, true))
            isConnected = false
            return
        }
        if (t is SocketTimeoutException) {
            CommonErrorController.catchError(DefaultError(t, true))
            isConnected = false
            return
        }

        // This catch-all branch for other IO failures is the only one that stops reAuthManager. It
        // raises an error only when the device has no network; otherwise the failure is just
        // logged.
        if (t is IOException) {
            isConnected = false
            reAuthManager.stop()
            if (!MainApp.instance.applicationContext.hasNetworkConnection()) {
                CommonErrorController.catchError(DefaultError(
                        SSLException("No connection"),
                        true))
            }
        }
    }

    /**
     * Only binary frames are handled here; text frames go to WebSocketListener's default
     * onMessage, which does nothing.
     */
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        // Any incoming frame proves the link is alive, so this restores the flag even if a failure
        // callback cleared it earlier.
        isConnected = true
        // Parsing runs on its own single thread so a large frame does not hold up the socket's
        // reader thread; frames are parsed one at a time in arrival order.
        Completable.fromAction {
            // Frames arrive gzip-compressed; the buffer is read in little-endian order before the
            // type is taken from it.
            val decompressedBytes = bytes.toByteArray().decompressGZIP()
            val buffer: ByteBuffer = ByteBuffer.wrap(decompressedBytes)
            buffer.order(ByteOrder.LITTLE_ENDIAN)
            val type = buffer.readType()
            // Frames of type 7 are dropped here and never reach any parser.
            if (type == 7.toShort()) {
                return@fromAction
            }
            // The buffer is passed on after readType, so the parser starts from wherever readType
            // left the buffer's position.
            parserManager.parse(type, buffer)
        }
                .subscribeOn(parseScheduler)
                .subscribe({}, Timber::e)
    }

    /**
     * Holds one outgoing request; data is optional and, when set, goes out as its own message
     * right after command.
     */
    class Command(
            val command: String,
            val data: String? = null
    )
}
