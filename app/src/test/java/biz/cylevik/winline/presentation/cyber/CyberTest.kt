package biz.cylevik.winline.presentation.cyber

import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.find
import biz.cylevik.winline.host.openEventDetails
import biz.cylevik.winline.host.openLeftMenu
import biz.cylevik.winline.host.rowTexts
import biz.cylevik.winline.host.settle
import biz.cylevik.winline.host.tapRow
import biz.cylevik.winline.presentation.detailed.prematch.PrematchEventDetailedFragment
import biz.cylevik.winline.presentation.detailed.statistics.StatisticsFragment
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL

/** Cyber sports: the left menu's cyber sport → its "all cyber" entry → the cyber screen, its country filter → the cyber events. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class CyberTest : StandinTest() {

    private val champs = objects("championships").filter { it.getInt("sportId") == 205 }.map { it.getInt("id") }
    private val cyber = objects("events").filter { it.getInt("championshipId") in champs }

    /** The left menu's cyber sport → "all cyber" → the cyber screen, its championship's country picked: the screen's list once it shows the cyber events. */
    private fun openCyberEvents(main: MainActivity): Pair<RecyclerView, List<String>?> {
        openLeftMenu(main)
        tapRow(main, R.id.rvSportItems, objects("sports").single { it.getInt("id") == 205 }.getString("title"))
        tapRow(main, R.id.rvCountryItems, main.getString(R.string.nav_menu_sport_all_cyber))
        val screen = await { AccountSteps.top(main, CyberMainFragment::class.java) }
        assertTrue("top: ${main.supportFragmentManager.fragments.lastOrNull()}", screen != null)
        // the screen's country filters (the stand-in's cyber/filters): the user picks the championship's country
        val country = objects("countries").single { c -> objects("championships").any { it.getInt("sportId") == 205 && it.getInt("countryId") == c.getInt("id") } }
        tapRow(main, R.id.rvTopLevelFilters, country.getString("name"))
        val rv = screen!!.requireView().findViewById<RecyclerView>(R.id.rvItems)
        return rv to await { rowTexts(rv).takeIf { t -> cyber.all { t.contains(it.getString("home")) && t.contains(it.getString("away")) } } }
    }

    @Test
    fun leftMenuCyberEntryListsTheCyberEvents() {
        val others = objects("events").filter { it !in cyber }
        val (rv, rows) = openCyberEvents(openMain())
        assertTrue("cyber screen rows: ${rowTexts(rv)}", rows != null)
        others.forEach { assertTrue("no ${it.getString("home")}: $rows", it.getString("home") !in rows!!) }
    }

    /**
     * Cyber statistics: event 5001's details (from the cyber screen), its statistics button → the statistics screen's web
     * view given the address the match statistics server (the stand-in's api-disir.oddin.gg) answers for the match.
     */
    @Test
    fun cyberEventStatisticsShowTheMatchStatisticsPage() {
        val e = cyber.single { it.getInt("id") == 5001 }
        val main = openMain()
        openCyberEvents(main)
        openEventDetails(main, e.getString("home"))
        val details = checkNotNull(await { AccountSteps.top(main, PrematchEventDetailedFragment::class.java) })
        val button = await { find(details.requireView()) { it.id == R.id.ivStatIcon && it.isShown } }
        assertTrue("no statistics button: ${texts(details.requireView())}", button != null)
        settle(600) // the router takes clicks again 250 ms (looper time) after it opened the details
        button!!.performClick()
        val url = await { AccountSteps.top(main, StatisticsFragment::class.java)?.view?.findViewById<WebView>(R.id.wvCyberSport)
            ?.let { shadowOf(it).lastLoadedUrl } }
        assertEquals("https://api-disir.oddin.gg/statistics/page/match/urn:match:5001", url)
        assertTrue(URL(url).readText().contains("${e.getString("home")} - ${e.getString("away")}"))
    }
}
