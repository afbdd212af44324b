package biz.cylevik.winline.data.network

import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.data.events.prematch.PrematchDataStore
import biz.cylevik.winline.data.menu.MenuDataStore
import biz.cylevik.winline.data.network.responses.AuthException
import biz.cylevik.winline.data.network.responses.auth.ProfileResponse
import biz.cylevik.winline.data.network.responses.menu.MenuResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.auth.AuthType
import biz.cylevik.winline.domain.auth.MakeLogin
import biz.cylevik.winline.domain.events.prematch.PrematchEvent
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.presentation.utils.WinSchedulers
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/**
 * The program's own socket client (as Koin builds it) against the backend stand-in: it connects, gets the menu and
 * the prematch events it asks for on open, signs in the way the sign-in screen does (MakeLogin) and asks for the
 * balance the way the app does (AuthNetworkApi); the app holds what came (ProfileRepository).
 */
@RunWith(RobolectricTestRunner::class)
class StandinProtocolTest : StandinTest() {

    /** Signs in as the sign-in screen does; the main looper runs meanwhile (the emulator check runs on it). */
    private fun login(password: String) = get<MakeLogin>(MakeLogin::class.java)
        .execute(MakeLogin.Params("1000001", password, AuthType.LOGIN, MakeLogin.LoginFrom.TOP_RIGHT_ICON, isNeedTimeout = true))
        .subscribeOn(WinSchedulers.io).test().also { done -> await { done.takeIf { it.await(0, TimeUnit.SECONDS) } } }

    @Test
    fun connectsGetsMenuAndEventsSignsInAndGetsTheBalance() {
        val client = get<WebSocketClient>(WebSocketClient::class.java)
        val menu = client.rxBus.observeEvents(MenuResponse::class.java).test()
        val events = PrematchDataStore.dataBus.observeEvents(PrematchEvent.StartDataParsed::class.java).test()
        client.connect(null, null, "StandinProtocolTest")

        menu.awaitCount(1).assertValueCount(1)
        assertEquals(objects("sports").size, MenuDataStore.sports.size)
        events.awaitCount(1).assertValueCount(1)
        assertEquals(objects("events").filter { !it.optBoolean("live") }.map { it.getInt("id") }.toSet(),
            PrematchDataStore.allEvents().map { it.id }.toSet())

        val profiles = client.rxBus.observeEvents(ProfileResponse::class.java).test()
        login("not-the-password").assertError(AuthException::class.java)
        login("pass1234").assertComplete()
        assertEquals(listOf(false, true), profiles.values().map { it.isSuccess })
        assertEquals("1000001", profiles.values().last().digitLogin)

        // the balance the sign-in pushes is held first; the app then drops it and asks for it again
        val profile = get<ProfileRepository>(ProfileRepository::class.java)
        fun held() = profile.loadBalance().blockingGet().data?.totalValue
        assertEquals(server.balanceOf("1000001"), await { held() }!!, 0.001)
        profile.clearBalance().blockingAwait()
        get<AuthNetworkApi>(AuthNetworkApi::class.java).sendBalanceRequest().test().assertComplete()
        assertEquals(server.balanceOf("1000001"), await { held() }!!, 0.001)
        client.isManuallyClosed = true   // as MainApp closes it on purpose
        client.close("StandinProtocolTest")
    }
}
