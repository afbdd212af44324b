package biz.cylevik.winline.presentation.search

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.openLeftMenu
import biz.cylevik.winline.host.rowTexts
import biz.cylevik.winline.host.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The left menu's search: a team name typed lists that team's events; a name with no match shows the empty state. */
@RunWith(RobolectricTestRunner::class)
class MenuSearchTest : StandinTest() {

    @Test
    fun aTeamNameListsItsEventsAndNoMatchShowsTheEmptyState() {
        val main = openMain()
        openLeftMenu(main)
        val field = main.findViewById<EditText>(R.id.etSearch)
        field.requestFocus()
        settle()
        val search = main.findViewById<ViewGroup>(R.id.vgSearch)
        val results = { search.findViewById<RecyclerView>(R.id.rvItems) }

        // the team's events, with their opponents; no other event
        val team = "Спартак"
        val teamsEvents = objects("events").filter { team in it.getString("home") + it.getString("away") }
        field.setText(team)
        val rows = await { results()?.let { rowTexts(it) }?.joinToString(" | ")?.takeIf { r -> teamsEvents.all { it.getString("away") in r } } }
        assertTrue("search '$team' shows: ${results()?.let { rowTexts(it) }}", rows != null)
        objects("events").filter { it !in teamsEvents }.forEach { assertTrue("no ${it.getString("home")}: $rows", it.getString("home") !in rows!!) }

        // no event of that name: no rows, the empty state instead
        field.setText("Барселона")
        val empty = await { search.findViewById<View>(R.id.vgEmptyState)?.takeIf { it.visibility == View.VISIBLE } }
        assertTrue("empty state for no match", empty != null)
        assertEquals(0, results()!!.adapter!!.itemCount)
    }
}
