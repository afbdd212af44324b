package biz.cylevik.winline.presentation.cyber

import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.openLeftMenu
import biz.cylevik.winline.host.rowTexts
import biz.cylevik.winline.host.tapRow
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Cyber sports (job 14): the left menu's cyber sport → its "all cyber" entry → the cyber screen, its country filter → the cyber events. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class CyberTest : StandinTest() {

    @Test
    fun leftMenuCyberEntryListsTheCyberEvents() {
        val champs = objects("championships").filter { it.getInt("sportId") == 205 }.map { it.getInt("id") }
        val cyber = objects("events").filter { it.getInt("championshipId") in champs }
        val others = objects("events").filter { it !in cyber }
        val main = openMain()
        openLeftMenu(main)
        tapRow(main, R.id.rvSportItems, objects("sports").single { it.getInt("id") == 205 }.getString("title"))
        tapRow(main, R.id.rvCountryItems, main.getString(R.string.nav_menu_sport_all_cyber))
        val screen = await { AccountSteps.top(main, CyberMainFragment::class.java) }
        assertTrue("top: ${main.supportFragmentManager.fragments.lastOrNull()}", screen != null)
        // the screen's country filters (the stand-in's cyber/filters): the user picks the championship's country
        val country = objects("countries").single { c -> objects("championships").any { it.getInt("sportId") == 205 && it.getInt("countryId") == c.getInt("id") } }
        tapRow(main, R.id.rvTopLevelFilters, country.getString("name"))
        val rv = screen!!.requireView().findViewById<RecyclerView>(R.id.rvItems)
        val rows = await { rowTexts(rv).takeIf { t -> cyber.all { t.contains(it.getString("home")) && t.contains(it.getString("away")) } } }
        assertTrue("cyber screen rows: ${rowTexts(rv)}", rows != null)
        others.forEach { assertTrue("no ${it.getString("home")}: $rows", it.getString("home") !in rows!!) }
    }
}
