/*
 * Keeps one WebSocket open and turns each binary frame into a parsed event on a shared RxBus. When
 * the object is built it subscribes the data stores to that bus, opens the socket and registers
 * the step parsers. Each incoming frame is gunzipped and read little-endian, and its leading type
 * value selects the parser. When the socket opens, three text messages are sent and then login
 * runs through the ReAuthManager. The login waits for both `onOpen` and `init`, in either order,
 * and whichever comes second starts it.
 */
package biz.cylevik.winline.data.network

import biz.cylevik.base.extension.decompressGZIP
import biz.cylevik.base.extension.readType
import biz.cylevik.winline.data.error.CommonErrorController
import biz.cylevik.winline.data.events.live.LiveDataStore
import biz.cylevik.winline.data.events.prematch.PrematchDataStore
import biz.cylevik.winline.data.menu.MenuDataStore
import biz.cylevik.winline.data.network.parser.StepParserManager
import biz.cylevik.winline.data.network.parser.auth.BalanceStepParser
import biz.cylevik.winline.data.network.parser.auth.DeAuthStepParser
import biz.cylevik.winline.data.network.parser.auth.IncorrectDataStepParser
import biz.cylevik.winline.data.network.parser.auth.ProfileStepParser
import biz.cylevik.winline.data.network.parser.auth.YouBannedStepParser
import biz.cylevik.winline.data.network.parser.coupon.BetLimitsStepParser
import biz.cylevik.winline.data.network.parser.coupon.HistoryStepParser
import biz.cylevik.winline.data.network.parser.coupon.SendBetStepParser
import biz.cylevik.winline.data.network.parser.live.LiveStepParser
import biz.cylevik.winline.data.network.parser.menu.ListMultiplierParser
import biz.cylevik.winline.data.network.parser.menu.MenuStepParser
import biz.cylevik.winline.data.network.parser.prematch.PrematchStep17Parser
import biz.cylevik.winline.data.network.parser.prematch.PrematchStep18Parser
import biz.cylevik.winline.data.network.parser.prematch.PrematchStepParser
import biz.cylevik.winline.data.network.parser.special.SpecialBetsCountriesStepParser
import biz.cylevik.winline.data.network.parser.video.VideoSourceStepParser
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.special.SpecialDataStore
import biz.cylevik.winline.data.video.VideoDataStore
import java.net.SocketException
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import timber.log.Timber

class NewWebSocketClient : WebSocketListener() {

    private lateinit var reAuthManager: ReAuthManager

    private var loginPending = false

    private val writeExecutor = Executors.newSingleThreadExecutor()

    private val parserManager = StepParserManager()

    /**
     * The single channel that every data store and parser below shares: parsers publish responses
     * to it and stores observe them.
     */
    val rxBus = RxBus<Any>()

    /**
     * Property initializers run before the `init` block, so these stores are subscribed to the bus
     * before the socket is even created.
     */
    private val menuDataStore = MenuDataStore.init(
            rxBus
    )

    private val liveDataStore = LiveDataStore.init(
            rxBus
    )

    private val prematchDataStore = PrematchDataStore.init(
            rxBus
    )

    private val specialDataStore = SpecialDataStore.init(
            rxBus
    )

    private val videoDataStore = VideoDataStore.init(
            rxBus
    )

    /**
     * Assigned once, inside `init`, from `newWebSocket`.
     */
    private val webSocket : WebSocket

    init {

        // A read timeout of zero disables it, so a quiet long-lived socket is not dropped for lack
        // of incoming data.
        val client = OkHttpClient.Builder()
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .build()

        webSocket = client.newWebSocket(
                Request.Builder()
                        .url("wss://ws.sportsbook.example/")
                        .build(),
                this
        )
        // `shutdown` lets already-submitted tasks finish but makes the executor reject new ones.
        client.dispatcher().executorService().shutdown()

        // Every parser is given the same bus, and `add` returns the manager so the calls chain.
        parserManager
                .add(PrematchStepParser(rxBus))
                .add(MenuStepParser(rxBus))
                .add(LiveStepParser(rxBus))
                .add(ListMultiplierParser(rxBus))
                .add(ProfileStepParser(rxBus))
                .add(BalanceStepParser(rxBus))
                .add(IncorrectDataStepParser(rxBus))
                .add(YouBannedStepParser(rxBus))
                .add(DeAuthStepParser(rxBus))
                .add(BetLimitsStepParser(rxBus))
                .add(SendBetStepParser(rxBus))
                .add(HistoryStepParser(rxBus))
                .add(SpecialBetsCountriesStepParser(rxBus))
                .add(VideoSourceStepParser(rxBus))
                .add(PrematchStep17Parser(rxBus))
                .add(PrematchStep18Parser(rxBus))
    }

    /**
     * Задаёт менеджер переавторизации, который вызывается при открытии соединения
     */
    fun init(reAuthManager: ReAuthManager) {
        // Uses the same lock as `onOpen`, so storing the manager and checking the pending flag
        // cannot interleave with `onOpen`'s check.
        val login = synchronized(this) {
            this.reAuthManager = reAuthManager
            // Reads the flag and clears it in one step, so a pending login is taken only once.
            loginPending.also { loginPending = false }
        }
        // `makeLogin` runs outside the lock.
        if (login) reAuthManager.makeLogin()
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        Timber.i("onOpen")
        send("menu")
        send("data")
        send("WINLINE")
        // Login runs after the three opening messages are queued, so they go out first; if init
        // was not called yet, login runs as soon as it is.
        val manager = synchronized(this) {
            // If `init` has not run yet, `onOpen` cannot log in itself and leaves the flag for
            // `init`.
            if (::reAuthManager.isInitialized) reAuthManager else {
                loginPending = true
                null
            }
        }
        // Called outside the lock, so a slow login does not block a concurrent `init`.
        manager?.makeLogin()
    }

    /**
     * The Boolean that OkHttp's `send` returns (false when the socket is closing or its queue is
     * full) is discarded.
     */
    fun send(text: String) {
        webSocket.send(text)
    }

    fun send(bytes: ByteString) {
        webSocket.send(bytes)
    }


    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        Timber.e(t)
        // Only a `SocketException` is passed to `CommonErrorController`; other failures are just
        // logged.
        when (t) {
            is SocketException -> {
                CommonErrorController.catchError(
                        DefaultError(t)
                )
            }
        }

    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)

        // The whole frame is decompressed before any field is read.
        val byteBuffer = ByteBuffer.wrap(bytes.toByteArray()
                .decompressGZIP())
                .also {
                    // All later multi-byte reads, including those in the parsers, depend on this
                    // byte order.
                    it.order(ByteOrder.LITTLE_ENDIAN)
                }
        // Advances the buffer past the type field, so parsers start at the payload.
        val last = byteBuffer.readType()
        // `capacity` is the size of the decompressed payload, not of the frame.
        Timber.d("type = ${last.toInt()} size = ${byteBuffer.capacity()}")
        try {
            parserManager.parse(last, byteBuffer)
        } catch (exc: BufferUnderflowException) {
            Timber.e(exc)
        }
    }
}
