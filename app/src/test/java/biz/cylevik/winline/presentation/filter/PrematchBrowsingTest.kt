package biz.cylevik.winline.presentation.filter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import biz.cylevik.winline.R
import android.view.View
import android.widget.TextView
import biz.cylevik.winline.data.ui_settings.LeftMenuResponse
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.GamesSteps
import biz.cylevik.winline.host.dataObject
import biz.cylevik.winline.host.find
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.openChampionship
import biz.cylevik.winline.host.rowTexts
import biz.cylevik.winline.host.settle
import org.json.JSONObject
import biz.cylevik.winline.presentation.filter.list.filter.types.custom.customfiltered.CustomFilteredEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.custom.customvideo.VideoCustomFilteredEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.eventofchamp.FilteredEventsOfChampFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.special.SpecialEventsFragment
import biz.cylevik.winline.presentation.lending.LendingFragment
import biz.cylevik.winline.presentation.rpl.RplTournamentFragment
import biz.cylevik.winline.presentation.team_world_champ.tournament.TournamentFragment
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Prematch browsing: the left menu's sport → country → championship opens that championship's events with odds. */
@RunWith(RobolectricTestRunner::class)
class PrematchBrowsingTest : StandinTest() {

    /** The rows of the championship screen on top, once it lists events. */
    private fun championshipRows(main: MainActivity, expect: String): List<String>? = await {
        val top = main.supportFragmentManager.fragments.lastOrNull() as? FilteredEventsOfChampFragment
        top?.view?.findViewById<RecyclerView>(R.id.rvChamps)?.let { rv -> rowTexts(rv) }?.takeIf { expect in it }
    }

    @Test
    fun theMenuOpensEachChampionshipsOwnEvents() {
        val events = objects("events").filter { !it.optBoolean("live") }
        val main = openMain()
        for ((country, champ, champId) in listOf(Triple("Россия", "Россия. Премьер-лига", 101), Triple("Англия", "Англия. Премьер-лига", 102))) {
            openChampionship(main, "Футбол", country, champ)
            val own = events.filter { it.getInt("championshipId") == champId }
            val rows = championshipRows(main, own.first().getString("home"))
            assertTrue("$champ shows: $rows", rows != null)
            own.forEach { assertTrue("$champ shows ${it.getString("home")}: $rows", it.getString("home") in rows!! && it.getString("away") in rows) }
            events.filter { it.getInt("championshipId") != champId }
                .forEach { assertTrue("$champ shows no ${it.getString("home")}: $rows", it.getString("home") !in rows!!) }
        }
    }

    @Test
    fun theMenusSpecialBetsOfAChampionshipListItsOutright() {
        val main = openMain()
        // a championship of special bets (type 1) is the country's special entry; its screen asks event.plus
        // (championship, 0) and lists the stand-in's 82: the outright with each outcome and its odds
        openChampionship(main, "Футбол", "Россия", "Россия. Премьер-лига. Особые ставки")
        val outright = objects("outrights").single { it.getInt("id") == 3001 }
        val lines = outright.getJSONArray("lines").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
        // each odd as the screen shows it: two decimals below 10, one from 10 (Ростов's 15 reads "15.0", not "1,500")
        fun shown(odds: Double) = if (odds < 10) "%.2f".format(odds) else "%.1f".format(odds)
        assertTrue("no odd of 10 or more in $lines", lines.any { it.getDouble("odds") >= 10 })
        val expected = listOf(outright.getString("title")) + lines.flatMap { listOf(it.getString("title"), shown(it.getDouble("odds"))) }
        val rows = await {
            val top = main.supportFragmentManager.fragments.lastOrNull() as? SpecialEventsFragment
            top?.view?.findViewById<RecyclerView>(R.id.rvItems)?.let { rv -> rowTexts(rv) }?.takeIf { it.containsAll(expected) }
        }
        assertTrue("special bets show: ${main.supportFragmentManager.fragments.lastOrNull()?.view?.let { texts(it) }}", rows != null)
    }

    /**
     * The UI settings' landing and custom screens (data `landings`, `customs`): the left menu's "RPL spring" opens
     * landing 50 with its button, which opens custom screen 40 (the events of its rule, championship 101, under its
     * title), whose RPL bar opens the RPL table (data `customTables` 53); the menu's "Live video" opens the video custom screen 41 with its rule's event 2001.
     */
    /** The left menu's "RPL spring" → landing 50 → its button: custom screen 40 and its rows, once they show [own]'s events. */
    private fun openCustom40(main: MainActivity, own: List<JSONObject>): Pair<CustomFilteredEventsFragment?, List<String>?> {
        GamesSteps.tapLeftMenu(main) { it is LeftMenuResponse && it.deeplink == "LP/50" }
        val landing = await { (main.supportFragmentManager.fragments.lastOrNull() as? LendingFragment)?.view
            ?.findViewById<TextView>(R.id.btnAction)?.takeIf { it.isShown && it.text.isNotEmpty() } }
        assertTrue("no landing button", landing?.text == objects("landings").single().getString("text"))
        GamesSteps.tap(landing!!)
        val custom = await { main.supportFragmentManager.fragments.lastOrNull() as? CustomFilteredEventsFragment }
        return custom to await { custom?.view?.findViewById<RecyclerView>(R.id.rvItems)?.let { rowTexts(it) }
            ?.takeIf { r -> own.all { it.getString("home") in r } } }
    }

    @Test
    fun theMenuOpensTheLandingWhoseButtonOpensTheCustomScreenAndTheVideoCustomScreen() {
        val events = objects("events")
        val main = openMain()
        val own = events.filter { it.getInt("championshipId") == 101 }
        val (custom, rows) = openCustom40(main, own)
        assertTrue("custom screen 40 shows: ${custom?.view?.let { texts(it) }}", rows != null)
        events.filter { it.getInt("championshipId") != 101 }.forEach { assertTrue("no ${it.getString("home")}: $rows", it.getString("home") !in rows!!) }
        assertTrue("its title: ${texts(custom!!.requireView())}", "Матчи тура РПЛ" in texts(custom.requireView()))
        // its RPL bar (has_rpltab): the tables button opens the RPL table, the stand-in's table 53
        custom.requireView().findViewById<View>(R.id.tvTablesRPL).performClick()
        val standings = dataObject("customTables").getJSONObject("53").getJSONArray("standings")
        val clubs = (0 until standings.length()).map { standings.getJSONObject(it).getString("clubName") }
        val table = await { AccountSteps.top(main, RplTournamentFragment::class.java)?.view
            ?.let { find(it) { v -> v.id == R.id.rvContent } as? RecyclerView }?.let { rowTexts(it) }?.takeIf { it.containsAll(clubs) } }
        assertTrue("the RPL table: ${main.supportFragmentManager.fragments.lastOrNull()?.view?.let { texts(it) }}", table != null)

        GamesSteps.leaveScreens(main)
        GamesSteps.tapLeftMenu(main) { it is LeftMenuResponse && it.deeplink == "CUSTOM/41" }
        val video = await { main.supportFragmentManager.fragments.lastOrNull() as? VideoCustomFilteredEventsFragment }
        val e = events.single { it.getInt("id") == 2001 }
        val videoRows = await { video?.view?.let { v -> texts(v).takeIf { e.getString("home") in it } } }
        assertTrue("video custom screen 41 shows: ${video?.view?.let { texts(it) }}", videoRows != null)
        // its header, once it holds the video page, swiped to that page and back
        val header = video!!.requireView().findViewById<ViewPager2>(R.id.vpHeader)
        assertTrue("no video page: ${header.adapter?.itemCount}", await { header.takeIf { it.adapter?.itemCount == 2 } } != null)
        GamesSteps.swipe(header, 0.8f, 0.1f)
        assertTrue("the header shows page ${header.currentItem}, not the video", header.currentItem == 1)
        GamesSteps.swipe(header, 0.1f, 0.8f)
        assertTrue("the header shows page ${header.currentItem}, not the image", header.currentItem == 0)
    }

    /** Custom screen 40's play-off button opens its bracket: the stand-in's scoreboard (data `customScoreboards`, its `key_main`), each match's teams. */
    @Test
    fun theCustomScreensPlayOffButtonOpensTheBracket() {
        val main = openMain()
        val (custom, _) = openCustom40(main, objects("events").filter { it.getInt("championshipId") == 101 })
        val button = await { custom?.view?.findViewById<View>(R.id.vgPlayoff)?.takeIf { it.isShown } }
        assertTrue("no play-off button: ${custom?.view?.let { texts(it) }}", button != null)
        GamesSteps.tap(button!!)
        val playoff = dataObject("customScoreboards").getJSONObject("ruscup").getJSONObject("playoff")
        val teams = listOf("semifinals", "finals").flatMap { r -> playoff.getJSONArray(r).let { a -> (0 until a.length()).map { a.getJSONObject(it) } } }
            .flatMap { m -> m.getJSONArray("teams").let { t -> (0 until t.length()).map { t.getJSONObject(it).getString("team_name") } } }
        val bracket = await { AccountSteps.top(main, TournamentFragment::class.java)?.view?.let { v ->
            v.findViewById<View>(R.id.vgBrackets).performClick()
            settle()
            rows(v).takeIf { it.containsAll(teams) } } }
        assertTrue("the bracket: ${AccountSteps.top(main, TournamentFragment::class.java)?.view?.let { rows(it) }}", bracket != null)
    }

    /** The texts of the rows of every bracket column under [view]. */
    private fun rows(view: View): List<String> =
        if (view.id == R.id.rv_score_board) rowTexts(view as RecyclerView)
        else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rows(g.getChildAt(it)) } } ?: emptyList()
}
