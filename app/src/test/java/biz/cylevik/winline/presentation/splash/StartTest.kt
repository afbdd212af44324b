package biz.cylevik.winline.presentation.splash

import biz.cylevik.winline.host.StandinTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The program's start: MainApp, then the launcher SplashActivity against the backend stand-in, then MainActivity. */
@RunWith(RobolectricTestRunner::class)
class StartTest : StandinTest() {

    @Test
    fun splashOpensTheMainScreenWithTheStandinsEvents() {
        // the main screen lists the main events (categories 1 and 2), the soonest first
        val first = objects("events").filter { it.optInt("category") in 1..2 }.minByOrNull { it.getInt("startInMinutes") }!!
        val main = openMain()
        val shown = await {
            texts(main.window.decorView).takeIf { it.containsAll(listOf(first.getString("home"), first.getString("away"))) }
        }
        assertTrue("main screen shows: ${texts(main.window.decorView)}", shown != null)
    }
}
