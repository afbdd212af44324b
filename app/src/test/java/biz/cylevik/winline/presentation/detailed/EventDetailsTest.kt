package biz.cylevik.winline.presentation.detailed

import biz.cylevik.winline.data.events.prematch.PrematchLineDataHolder
import android.os.Looper
import android.view.View
import android.widget.TextView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.find
import biz.cylevik.winline.host.dataObject
import biz.cylevik.winline.host.openChampionship
import biz.cylevik.winline.host.openEventDetails
import biz.cylevik.winline.host.openLiveTab
import org.json.JSONObject
import biz.cylevik.winline.presentation.rpl.FactPopupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Event details: an event tapped in a list opens its details with the stand-in's lines. */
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

    /** Event facts (static-data/events/<id>): the details of 1004 show its one fact; a tap opens FactPopupActivity with it. */
    @Test
    fun eventFactShownInTheDetailsOpensItsPopup() {
        val main = openMain()
        openChampionship(main, "Теннис", "Международные", "ATP. Турнир")
        val home = event(1004).getString("home")
        await { find(main.window.decorView) { it is TextView && it.text.toString() == home && it.isShown } }
        val fact = dataObject("eventFacts").getJSONObject("1004").getJSONArray("facts").getJSONObject(0)
        // the details lay out again on every frame once the fact block shows (the generated appbar has no scroll
        // range, so the header's collapse listener resizes edInfoView in each layout): frames run a vsync at a time
        ShadowChoreographer.setPaused(true)
        try {
            openEventDetails(main, home)
            val title = await {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                find(main.window.decorView) { it is TextView && it.text.toString() == fact.getString("title") && it.isShown }
            }
            assertTrue("details show: ${texts(main.window.decorView)}", title != null)
            (title!!.parent as View).findViewById<View>(R.id.vgDetails).performClick()
        } finally {
            ShadowChoreographer.setPaused(false)
        }
        val popup = await { shadowOf(app).nextStartedActivity }
        assertEquals(FactPopupActivity::class.java.name, popup?.component?.className)
        val shown = Robolectric.buildActivity(FactPopupActivity::class.java, popup).setup().get()
        assertTrue("popup shows: ${texts(shown.window.decorView)}",
            texts(shown.window.decorView).containsAll(listOf(fact.getString("title"), fact.getString("text"))))
    }
}
