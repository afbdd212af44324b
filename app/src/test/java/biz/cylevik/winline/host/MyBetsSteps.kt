package biz.cylevik.winline.host

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.compactcalendarview.CompactCalendarView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.StandinTest.Companion.await
import biz.cylevik.winline.presentation.coupon.history.BetsHistoryFragment
import biz.cylevik.winline.presentation.coupon.ingame.BetInGameFragment
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.my_pari.MyPariFragment
import java.time.LocalDate

/** Steps of the my-bets job: bets placed through the fast-bet panel, the My bets tab and its two pages. */
object MyBetsSteps {

    /** Bets [sum] on each (home team, outcome) through the main screen's fast-bet panel, as the coupon empties after each. */
    fun placeBets(main: MainActivity, login: String, sum: String, vararg odds: Pair<String, Int>) {
        val panel = CouponSteps.fastBetPanel(main)
        var balance = StandinTest.server.balanceOf(login)
        for ((home, outcome) in odds) {
            CouponSteps.tapOdd(main, home, outcome)
            checkNotNull(await { StandinTest.texts(panel).takeIf { t -> t.any { it.startsWith("$home - ") } } }) { "no panel for $home" }
            CouponSteps.betOnPanel(main, sum)
            checkNotNull(await { StandinTest.server.balanceOf(login).takeIf { it < balance } }) { "no bet on $home" }
            balance = StandinTest.server.balanceOf(login)
            // the bet leaves the coupon, and with the coupon empty the app closes the panel
            checkNotNull(await { panel.takeIf { !it.isShown } }) { "the panel stays open after the bet on $home" }
        }
    }

    /** Taps the bottom bar's My bets tab, then its page tab [tab] (R.id.vgInGame or R.id.vgHistory): the page's list. */
    fun openMyBets(main: MainActivity, tab: Int): RecyclerView {
        main.findViewById<View>(R.id.vgPari).performClick()
        val pari = checkNotNull(await { main.supportFragmentManager.findFragmentByTag(MyPariFragment.TAG) as MyPariFragment? })
        checkNotNull(await { pari.view?.findViewById<View>(tab)?.takeIf { it.isShown } }).performClick()
        val page = if (tab == R.id.vgInGame) BetInGameFragment::class.java else BetsHistoryFragment::class.java
        return checkNotNull(await {
            pari.childFragmentManager.fragments.firstOrNull { page.isInstance(it) && it.isResumed }?.view?.findViewById<RecyclerView>(R.id.rvItems)
        })
    }

    /** In My bets' history page: taps the toolbar's calendar item; the calendar once it shows. */
    fun openCalendar(main: MainActivity): CompactCalendarView {
        checkNotNull(await { main.findViewById<View>(R.id.navigation_calendar)?.takeIf { it.isShown } }).performClick()
        return checkNotNull(await {
            main.supportFragmentManager.findFragmentByTag("CalendarFragment")?.view?.findViewById<CompactCalendarView>(R.id.calendarView)
        })
    }

    /** Taps [day]'s cell in the calendar (a Monday-first month grid under a row of weekday names), then Select. */
    fun pickDay(calendar: CompactCalendarView, day: LocalDate) {
        GamesSteps.layOut(calendar)
        val index = day.withDayOfMonth(1).dayOfWeek.value - 1 + day.dayOfMonth - 1
        val x = calendar.width / 7f * (index % 7 + 0.5f)
        val y = calendar.height / 7f * (index / 7 + 1.5f)
        val down = SystemClock.uptimeMillis()
        calendar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        calendar.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        calendar.rootView.findViewById<View>(R.id.tvSelect).performClick()
    }
}
