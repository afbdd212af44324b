package biz.cylevik.winline.presentation.filter.list

import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.dataObject
import biz.cylevik.winline.host.openLiveTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Live tab: the stand-in's live events, then a live update the stand-in pushes unasked. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class LiveEventsTest : StandinTest() {

    @Test
    fun liveTabListsTheLiveEventsAndMergesThePushedUpdate() {
        val live = objects("events").filter { it.optBoolean("live") }
        val main = openMain()
        val root = openLiveTab(main)
        val shown = await {
            texts(root).takeIf { t -> live.all { t.contains(it.getString("home")) && t.contains(it.getString("time")) } }
        }
        assertTrue("live tab shows: ${texts(root)}", shown != null)
        assertTrue("header: ${texts(root)}", "Markets tabs live" in texts(root))

        // the stand-in's next change: event 2001 scores (2:0, 60'), line 200101 gets new odds, 200102 is taken off
        val update = dataObject("liveUpdate")
        assertTrue(server.pushLiveUpdate())
        val after = await { texts(root).takeIf { it.contains(update.getString("time")) } }
        assertTrue("after the push: ${texts(root)}", after != null)
        val (home, away) = update.getString("score").split(":")
        val row = after!!.drop(after.indexOf("Динамо") - 2).take(4)
        assertEquals(listOf(home, away, "Динамо", "Краснодар"), row)

        // the app's live data merged the lines: new odds, the line taken off is blocked
        val event = get<LiveRepository>(LiveRepository::class.java).loadEvent(update.getInt("eventId")).blockingGet()
        assertEquals(listOf(1.25, 5.5, 11.0), event.lines.single { it.id == 200101 }.koefs.toList())
        assertTrue(event.lines.single { it.id == 200102 }.isBlocked)
    }
}
