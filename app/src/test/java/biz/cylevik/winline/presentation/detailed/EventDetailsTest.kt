package biz.cylevik.winline.presentation.detailed

import biz.cylevik.winline.data.events.prematch.PrematchLineDataHolder
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.dataObject
import biz.cylevik.winline.host.openEventDetails
import biz.cylevik.winline.host.openLiveTab
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Event details (job 11): an event tapped in a list opens its details with the stand-in's lines. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class EventDetailsTest : StandinTest() {

    private fun event(id: Int) = objects("events").single { it.getInt("id") == id }

    /** The details header names both teams, and the lines show the event's first odds as the app formats them. */
    private fun detailsShown(main: android.app.Activity, e: JSONObject): List<String>? = await {
        val odds = e.getJSONArray("lines").getJSONObject(0).getJSONArray("odds")
        val expected = listOf("${e.getString("home")} - ${e.getString("away")}", "%.2f".format(odds.getDouble(0)))
        texts(main.window.decorView).takeIf { it.containsAll(expected) }
    }

    @Test
    fun prematchEventTappedOnTheMainScreenOpensItsDetails() {
        val main = openMain()
        val e = event(1001)
        openEventDetails(main, e.getString("home"))
        assertTrue("details show: ${texts(main.window.decorView)}", detailsShown(main, e) != null)
        // event.plus (id, 0): the stand-in's extended lines of the event reach the app's line store as extended lines
        val extended = dataObject("eventPlus").getJSONObject("1001").getJSONArray("lines")
            .let { a -> (0 until a.length()).map { a.getJSONObject(it).getInt("id") } }
        val held = await {
            PrematchLineDataHolder.listByEventId(1001).filter { it.isExtended }.map { it.id }.takeIf { it.containsAll(extended) }
        }
        assertTrue("extended lines held: ${PrematchLineDataHolder.listByEventId(1001).map { it.id }}", held != null)
    }

    @Test
    fun liveEventTappedInTheLiveListOpensItsDetails() {
        val main = openMain()
        openLiveTab(main)
        val e = event(2001)
        openEventDetails(main, e.getString("home"))
        assertTrue("details show: ${texts(main.window.decorView)}", detailsShown(main, e) != null)
    }
}
