package biz.cylevik.winline.presentation.detailed.statistics

import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.find
import biz.cylevik.winline.host.openEventDetails
import biz.cylevik.winline.host.settle
import biz.cylevik.winline.presentation.detailed.prematch.PrematchEventDetailedFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Match statistics (job 12): the details' statistics button opens the match's widget tabs (a prematch match: no timeline). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class StatisticsTest : StandinTest() {

    @Test
    fun statisticsButtonOpensTheMatchWidgets() {
        val e = objects("events").single { it.getInt("id") == 1001 }
        val main = openMain()
        openEventDetails(main, e.getString("home"))
        val details = checkNotNull(await { AccountSteps.top(main, PrematchEventDetailedFragment::class.java) })
        val button = await { find(details.requireView()) { it.id == R.id.ivStatIcon && it.isShown } }
        assertTrue("no statistics button: ${texts(main.window.decorView)}", button != null)
        settle(600) // the router takes clicks again 250 ms (looper time) after it opened the details
        button!!.performClick()
        settle()
        val screen = await { AccountSteps.top(main, StatisticsFragment::class.java) }
        assertTrue("top: ${main.supportFragmentManager.fragments.lastOrNull()}", screen != null)
        val names = listOf(R.string.statistics_tab_general, R.string.statistics_tab_head_to_head, R.string.statistics_tab_lineups,
            R.string.statistics_tab_table).map { main.getString(it) }
        val tabs = await { texts(screen!!.requireView()).takeIf { it.containsAll(names) } }
        assertTrue("statistics tabs: ${texts(screen!!.requireView())}", tabs != null)
    }
}
