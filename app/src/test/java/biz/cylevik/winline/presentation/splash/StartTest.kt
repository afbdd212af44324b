package biz.cylevik.winline.presentation.splash

import android.content.Intent
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The program's start: MainApp, then the launcher SplashActivity against the backend stand-in, then MainActivity. */
@RunWith(RobolectricTestRunner::class)
class StartTest : StandinTest() {

    @Test
    fun splashOpensTheMainScreenWithTheStandinsEvents() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val next: Intent? = await { shadowOf(app).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next?.component?.className)

        // the main screen lists the main events (categories 1 and 2), the soonest first
        val first = objects("events").filter { it.optInt("category") in 1..2 }.minByOrNull { it.getInt("startInMinutes") }!!
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val shown = await {
            texts(main.window.decorView).takeIf { it.containsAll(listOf(first.getString("home"), first.getString("away"))) }
        }
        assertTrue("main screen shows: ${texts(main.window.decorView)}", shown != null)
    }
}
