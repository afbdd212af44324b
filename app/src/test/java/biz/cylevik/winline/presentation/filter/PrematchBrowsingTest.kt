package biz.cylevik.winline.presentation.filter

import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.openChampionship
import biz.cylevik.winline.host.rowTexts
import biz.cylevik.winline.presentation.filter.list.filter.types.eventofchamp.FilteredEventsOfChampFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.special.SpecialEventsFragment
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
        val expected = listOf(outright.getString("title")) + lines.flatMap { listOf(it.getString("title"), "%.2f".format(it.getDouble("odds"))) }
        val rows = await {
            val top = main.supportFragmentManager.fragments.lastOrNull() as? SpecialEventsFragment
            top?.view?.findViewById<RecyclerView>(R.id.rvItems)?.let { rv -> rowTexts(rv) }?.takeIf { it.containsAll(expected) }
        }
        assertTrue("special bets show: ${main.supportFragmentManager.fragments.lastOrNull()?.view?.let { texts(it) }}", rows != null)
    }
}
