package biz.cylevik.winline.data.network

import android.util.Base64
import biz.cylevik.winline.backend.BackendStandin
import biz.cylevik.winline.data.auth.AuthData
import biz.cylevik.winline.data.network.parser.StepParserManager
import biz.cylevik.winline.data.network.parser.auth.ProfileStepParser
import biz.cylevik.winline.data.network.parser.menu.MenuStepParser
import biz.cylevik.winline.data.network.responses.auth.ProfileResponse
import biz.cylevik.winline.data.network.responses.menu.MenuResponse
import java.io.ByteArrayInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.file.Paths
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The app's own step parsers and request serializer against the backend stand-in, over the
 * socket URL and hosts the app uses: the menu (step 16) and sign-in (site.login -> step 12).
 */
@RunWith(RobolectricTestRunner::class)
class StandinProtocolTest {

    /** MainApp starts Koin in every test's application; the next test starts it again. */
    @After
    fun stopKoinOfThisApplication() = stopKoin()

    companion object {
        private lateinit var server: BackendStandin

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = BackendStandin.start(BackendStandin.options().workDir(Paths.get("target", "backend-standin")))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private val rxBus = RxBus<Any>()
    private val parsers = StepParserManager(rxBus).add(MenuStepParser(rxBus)).add(ProfileStepParser(rxBus))

    /** Opens the socket; every binary frame is unpacked as WebSocketClient.onMessage does and handed to the parsers. */
    private fun connect(): WebSocket = OkHttpClient().newWebSocket(
        Request.Builder().url("wss://wss.main.example/data_mg?client=android&nb=true").build(),
        object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                val buffer = ByteBuffer.wrap(GZIPInputStream(ByteArrayInputStream(bytes.toByteArray())).readBytes())
                buffer.order(ByteOrder.LITTLE_ENDIAN)
                parsers.parse(buffer.short, buffer)
            }
        })

    private fun login(socket: WebSocket, login: String, password: String): ProfileResponse {
        val profile = rxBus.observeEvents(ProfileResponse::class.java).test()
        // the app's own request: AuthData as AuthNetworkApi fills it for a login (auth type 1)
        val data = AuthData(180, 1, "127.0.0.1", login, password, "", "", "", "", "", 0, 0, 0, 0, 0, "", "", "", "", "", "", "")
            .toByteArray()
        socket.send("site.login")
        socket.send(Base64.encodeToString(data, Base64.NO_WRAP))
        profile.awaitCount(1)
        return profile.values().first()
    }

    @Test
    fun menuArrivesAndSignInChecksThePassword() {
        val socket = connect()
        val menu = rxBus.observeEvents(MenuResponse::class.java).test()
        socket.send("menu")
        assertTrue(menu.awaitCount(1).values().isNotEmpty())
        assertFalse(menu.values().first().sports.isEmpty())

        val wrong = login(socket, "1000001", "not-the-password")
        assertFalse(wrong.isSuccess)

        val right = login(socket, "1000001", "pass1234")
        assertTrue(right.isSuccess)
        assertEquals("1000001", right.digitLogin)
        socket.close(1000, null)
    }
}
