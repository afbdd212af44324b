package biz.cylevik.winline.presentation.main

import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.CouponSteps
import biz.cylevik.winline.host.GamesSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.find
import biz.cylevik.winline.host.openEventDetails
import biz.cylevik.winline.host.rowTexts
import biz.cylevik.winline.host.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home screen: the stand-in's banner and main events with their main market's odds; the banner opens its match. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class HomeScreenTest : StandinTest() {

    @Test
    fun mainScreenShowsTheBannerAndTheMainEventsWithOddsAndTheBannerOpensItsMatch() {
        val main = objects("events").filter { it.optInt("category") in 1..2 }
        val expected = main.flatMap { e ->
            val odds = e.getJSONArray("lines").getJSONObject(0).getJSONArray("odds")
            listOf(e.getString("home"), e.getString("away")) + (0 until odds.length()).map { "%.2f".format(odds.getDouble(it)) }
        }
        val activity = openMain()
        val rv = activity.findViewById<RecyclerView>(R.id.rvItems)
        val rows = await { rowTexts(rv).takeIf { it.containsAll(expected) } }
        assertTrue("main screen rows: ${rowTexts(rv)}\nexpected $expected", rows != null)

        // the banner of the UI settings, its link "MATCH/1003": the match's details
        val banner = await { rv.scrollToPosition(0); settle(100); find(rv) { it.id == R.id.ivBanner && it.isShown } }
        assertTrue("no banner on the main screen", banner != null)
        (banner!!.parent as View).findViewById<View>(R.id.vgCardView).performClick()
        val e = objects("events").single { it.getInt("id") == 1003 }
        val details = await { texts(activity.window.decorView).takeIf { "${e.getString("home")} - ${e.getString("away")}" in it } }
        assertTrue("after the banner: ${texts(activity.window.decorView)}", details != null)
    }

    @Test
    fun anOutrightCardOfTheMainScreenIsBetOn() {
        val main = openMain()
        signIn(main, "1000001", "pass1234")
        // the stand-in's 1181: the card of the outright "Победитель чемпионата" with its main line, Зенит at 3.50
        val outright = objects("outrights").single { it.getInt("id") == 3001 }
        val line = outright.getJSONArray("lines").getJSONObject(0)
        val expected = listOf(outright.getString("title"), line.getString("title"), "%.2f".format(line.getDouble("odds")))
        val rv = main.findViewById<RecyclerView>(R.id.rvItems)
        val card = await {
            (0 until (rv.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
                rv.scrollToPosition(i)
                settle(50)
                rv.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { texts(it).containsAll(expected) }
            }
        }
        assertTrue("main screen rows: ${rowTexts(rv)}", card != null)
        card!!.findViewById<View>(R.id.btnKoef1).performClick()
        await { texts(CouponSteps.fastBetPanel(main)).takeIf { line.getString("title") in it } }
        CouponSteps.betOnPanel(main, "100")
        assertEquals("single 100.00 × 3.50", await { server.betsOf("1000001").lastOrNull() })
        assertEquals(9900.0, server.balanceOf("1000001"), 0.001)
    }

    /**
     * The UI settings' match day (data `matchDays`, type 0: the small card): event 1002's row on the main screen is the
     * match-day card (its match-day block), another event's row is not; the card opens its match.
     */
    @Test
    fun theMatchDayRowIsTheMatchDayCardAndOpensItsMatch() {
        val day = objects("matchDays").single()
        val e = objects("events").single { it.getInt("id") == day.getInt("id") }
        val activity = openMain()
        val rv = activity.findViewById<RecyclerView>(R.id.rvItems)
        fun rowOf(home: String) = await { rowTexts(rv); find(rv) { it is android.widget.TextView && it.text == home } }
            ?.let { v -> generateSequence(v) { it.parent as? View }.first { it.parent === rv } }
        val card = rowOf(e.getString("home"))
        assertTrue("no match-day block in ${card?.let { texts(it) }}", card?.findViewById<View>(R.id.incMatchDayInfo) != null)
        assertTrue("a plain row has none", rowOf("Спартак")?.findViewById<View>(R.id.incMatchDayInfo) == null)
        openEventDetails(activity, e.getString("home"))
        val details = await { texts(activity.window.decorView).takeIf { "${e.getString("home")} - ${e.getString("away")}" in it } }
        assertTrue("after the match day: ${texts(activity.window.decorView)}", details != null)
    }

    /**
     * The main screen's time filter: its button's first click opens it; its seek bar let go at the 12-hour stop lists
     * only the events that start within 12 hours, and at the first stop the main events again.
     */
    @Test
    fun theTimeFilterOpensOnTheFirstClickAndItsStopListsTheEventsWithinItsHours() {
        val activity = openMain()
        val rv = activity.findViewById<RecyclerView>(R.id.rvItems)
        val main = objects("events").filter { it.optInt("category") in 1..2 }.map { it.getString("home") }
        await { rowTexts(rv).takeIf { it.containsAll(main) } }
        val panel = activity.findViewById<View>(R.id.vgTimeFilter)
        GamesSteps.tap(activity.findViewById(R.id.vgEventsFilter))
        assertTrue("the first click did not open the filter", await { panel.takeIf { it.isShown } } != null)

        val (within, later) = objects("events").filterNot { it.optBoolean("live") }.partition { it.getInt("startInMinutes") <= 12 * 60 }
        val seekBar = activity.findViewById<SeekBar>(R.id.seekBarTimeFilter)
        slide(seekBar, 0.8f)
        val rows = await { rowTexts(rv).takeIf { r -> within.all { it.getString("home") in r } } }
        assertTrue("at the 12-hour stop: ${rowTexts(rv)}", rows != null && later.none { it.getString("home") in rows })
        slide(seekBar, 0f)
        assertTrue("at the first stop: ${rowTexts(rv)}", await { rowTexts(rv).takeIf { it.containsAll(main) } } != null)
    }

    /** A finger's tap on [seekBar] at [at] of its track: the thumb goes there and is let go. */
    private fun slide(seekBar: SeekBar, at: Float) {
        val x = seekBar.paddingLeft + (seekBar.width - seekBar.paddingLeft - seekBar.paddingRight) * at
        val y = seekBar.height / 2f
        val now = android.os.SystemClock.uptimeMillis()
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        settle()
    }
}
