package biz.cylevik.winline.presentation.splash

import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.rowTexts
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
        // the list under the screen's header, its rows scrolled into view in turn
        val rv = main.findViewById<RecyclerView>(R.id.rvItems)
        val shown = await { rowTexts(rv).takeIf { it.containsAll(listOf(first.getString("home"), first.getString("away"))) } }
        assertTrue("main screen shows: ${rowTexts(rv)}", shown != null)
    }
}
