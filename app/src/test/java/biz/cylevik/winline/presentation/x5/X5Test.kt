package biz.cylevik.winline.presentation.x5

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.GamesSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.navigationview.delegates.NavX5Delegate
import biz.cylevik.winline.presentation.navigationview.delegates.NavX5TourDelegate
import biz.cylevik.winline.presentation.views.x5.X50KoefView
import biz.cylevik.winline.presentation.views.x5.X50MakeBetButton
import biz.cylevik.winline.presentation.x5.history_x50.X50HistoryFragment
import biz.cylevik.winline.presentation.x5.history_x50.adapter.X50HistoryTourDelegate
import biz.cylevik.winline.presentation.x5.history_x50.all.X50AllHistoryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** X5/X50: the tour from the left menu, outcomes picked for every event, the pool bet, the X50 history. */
@RunWith(RobolectricTestRunner::class)
class X5Test : StandinTest() {

    private var main: biz.cylevik.winline.presentation.mainscreen.MainActivity? = null

    @After
    fun leaveScreens() {
        main?.let { GamesSteps.leaveScreens(it) }
    }

    @Test
    fun tourFromTheLeftMenuTakesABetThatTheHistoryShows() {
        val main = openMain().also { this.main = it }
        signIn(main, "1000001", "pass1234")
        val screen = openTour(main)
        assertTrue("X5 screen shows: ${GamesSteps.allTexts(screen.requireView())}",
            GamesSteps.allTexts(screen.requireView()).containsAll(listOf("Volga", "Neva", "Ural", "Don")))

        // two outcomes for the first event, one for each other: 2 options of 200
        for (i in 0 until 11) pick(screen, i, if (i == 0) 2 else 1)
        assertFalse(screen.requireView().findViewById<View>(R.id.tvNotAllEventsSelected).visibility == View.VISIBLE)
        makeBetButton(screen).performClick()
        await { GamesSteps.allTexts(screen.requireView()).takeIf { "Balance with ruble 9,600" in it } }
        assertTrue("after the bet: ${GamesSteps.allTexts(screen.requireView())}",
            "Balance with ruble 9,600" in GamesSteps.allTexts(screen.requireView()))

        // the X50 history (site.history_x50) lists the coupon under the day it was made
        GamesSteps.tap(screen.requireView().findViewById(R.id.ivHistory))
        val history = await { main.supportFragmentManager.fragments.filterIsInstance<X50HistoryFragment>().firstOrNull() }!!
        val shown = await {
            GamesSteps.layOut(history.requireView())
            GamesSteps.allTexts(history.requireView()).takeIf { texts -> texts.any { it.startsWith(java.time.LocalDate.now().dayOfMonth.toString() + " ") } }
        }
        assertTrue("X50 history shows: ${GamesSteps.allTexts(history.requireView())}", shown != null)
    }

    @Test
    fun betIsRefusedUntilEveryEventHasAnOutcome() {
        val main = openMain().also { this.main = it }
        signIn(main, "1000002", "pass2345")
        val screen = openTour(main)
        for (i in 0 until 10) pick(screen, i, 1)
        // the panel says not every event has an outcome and counts 10 of 11; the bet stays collapsed, nothing is sent
        val notAll = screen.requireView().findViewById<View>(R.id.tvNotAllEventsSelected)
        assertTrue(notAll.visibility == View.VISIBLE)
        assertTrue("X5 selected events count 10 11" in GamesSteps.allTexts(screen.requireView()))
        val balance = await { GamesSteps.allTexts(screen.requireView()).takeIf { "Balance with ruble 300" in it } }
        assertTrue("X5 screen shows: ${GamesSteps.allTexts(screen.requireView())}", balance != null)
        // the last event's outcome completes the coupon
        pick(screen, 10, 1)
        assertFalse(notAll.visibility == View.VISIBLE)
        assertTrue("X5 selected events count 11 11" in GamesSteps.allTexts(screen.requireView()))
    }

    @Test
    fun completedTourFromAllToursShowsItsResultsAndBestCoupons() {
        val main = openMain().also { this.main = it }
        signIn(main, "1000001", "pass1234")
        val current = openTour(main)
        // X50 history, "all tours" (site.x5_pages_ex): the completed tour 4100 of the data
        GamesSteps.tap(current.requireView().findViewById(R.id.ivHistory))
        val history = await { main.supportFragmentManager.fragments.filterIsInstance<X50HistoryFragment>().firstOrNull() }!!
        GamesSteps.tap(history.requireView().findViewById(R.id.tvAllTours))
        val all = await { history.childFragmentManager.fragments.filterIsInstance<X50AllHistoryFragment>().firstOrNull()?.view }!!
        GamesSteps.tapItem(all.findViewById(R.id.rvX50History)) { it is X50HistoryTourDelegate.Item && it.tour.id == 4100 }
        val screen = await { main.supportFragmentManager.fragments.filterIsInstance<X5Fragment>().lastOrNull()?.takeIf { it !== current } }!!
        val shown = await {
            GamesSteps.layOut(screen.requireView())
            GamesSteps.allTexts(screen.requireView()).takeIf { it.containsAll(listOf("Svir", "X50 header statistic completed tour number 6")) }
        }!!
        // its results: the events' scores, one coupon guessed all 11 events, one 10, none 9 (each count before its label)
        fun countOf(label: String) = shown.getOrNull(shown.indexOf("X50 header statistic played count $label") - 1)
        assertTrue("completed tour shows: $shown", shown.containsAll(listOf("Mologa", "X5 completed excluding overtime"))
            && countOf("11 11") == "1" && countOf("10 11") == "1" && countOf("9 11") == "0")
        // the best coupons (event.plus mode 4 → 1167), three of them, the account's own (two outcomes on the first event) among them
        val best = screen.requireView().findViewById<RecyclerView>(R.id.rvX50BestCoupons)
        val pages = (0 until best.adapter!!.itemCount).map { i ->
            best.scrollToPosition(i)
            GamesSteps.layOut(screen.requireView())
            (0 until best.childCount).flatMap { GamesSteps.allTexts(best.getChildAt(it)) }
        }
        assertTrue("best coupons: $pages", pages.size == 3 && pages.any { "X5 selected multiple events 2" in it })
    }

    /** Back from the X50 history, the tour's view made anew still opens the select panel and keeps one set of FAQ entries. */
    @Test
    fun tourBackFromTheHistoryStillSelectsAndKeepsItsFaq() {
        val main = openMain().also { this.main = it }
        signIn(main, "1000002", "pass2345")
        val screen = openTour(main)
        val faqCount = screen.requireView().findViewById<RecyclerView>(R.id.rvX50Faq).adapter!!.itemCount
        val firstView = screen.requireView()
        GamesSteps.tap(firstView.findViewById(R.id.ivHistory))
        await { main.supportFragmentManager.fragments.filterIsInstance<X50HistoryFragment>().firstOrNull()?.view }!!
        main.onBackPressedDispatcher.onBackPressed()
        await { screen.view?.takeIf { it !== firstView }?.let { GamesSteps.layOut(it); GamesSteps.allTexts(it) }?.takeIf { "Volga" in it } }!!
        pick(screen, 0, 1)
        assertTrue("after back: ${GamesSteps.allTexts(screen.requireView())}",
            "X5 selected events count 1 11" in GamesSteps.allTexts(screen.requireView()))
        assertTrue(faqCount > 0)
        assertEquals("FAQ entries", faqCount, screen.requireView().findViewById<RecyclerView>(R.id.rvX50Faq).adapter!!.itemCount)
    }

    private fun openTour(main: MainActivity): X5Fragment {
        GamesSteps.tapLeftMenu(main) { it is NavX5Delegate.Item }
        GamesSteps.tapSecondColumn(main) { it is NavX5TourDelegate.Item && it.tour.id == 4101 }
        val screen = await { main.supportFragmentManager.fragments.filterIsInstance<X5Fragment>().firstOrNull() }!!
        await { GamesSteps.layOut(screen.requireView()); GamesSteps.allTexts(screen.requireView()).takeIf { "Volga" in it } }
        return screen
    }

    /** Taps the tour's event [index] in the coupon, then [outcomes] of the outcomes the selection panel offers. */
    private fun pick(screen: X5Fragment, index: Int, outcomes: Int) {
        val coupons = screen.requireView().findViewById<RecyclerView>(R.id.rvX50MyCoupons)
        GamesSteps.layOut(screen.requireView())
        val inner = (0 until coupons.childCount).map { coupons.getChildAt(it) }.filterIsInstance<RecyclerView>().first()
        GamesSteps.tapItem(inner) { it is biz.cylevik.winline.presentation.x5.adapter.X50EventDelegate.Item && it.x5BaseItem.event.ordinal == index }
        val panel = await { screen.requireView().findViewById<View>(R.id.vEvent3Select) }!!
        GamesSteps.layOut(screen.requireView())
        koefs(panel).filter { it.isShown }.take(outcomes).forEach {
            it.performClick()
            await { true }
        }
    }

    private fun koefs(view: View): List<X50KoefView> = when (view) {
        is X50KoefView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { koefs(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The make-bet button's tappable face. */
    private fun makeBetButton(screen: X5Fragment): View =
        (screen.requireView().findViewById<X50MakeBetButton>(R.id.vMakeBet)).getChildAt(0)
}
