package biz.cylevik.winline.presentation.my_pari

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.GamesSteps
import biz.cylevik.winline.host.MyBetsSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.find
import biz.cylevik.winline.host.startedActivity
import biz.cylevik.winline.presentation.main.MainFragment
import biz.cylevik.winline.presentation.share.SharePopupActivity
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * My bets: the bets placed through the fast-bet panel in the unsettled list, a settled one in the history, cash-out,
 * the bet-result switch.
 */
@RunWith(RobolectricTestRunner::class)
class MyBetsTest : StandinTest() {

    @Test
    fun twoBetsPlacedShowInTheUnsettledListAndOneIsShared() {
        val main = openMain()
        signIn(main, "1000001", "pass1234")
        val before = server.balanceOf("1000001")
        MyBetsSteps.placeBets(main, "1000001", "100", "ЦСКА" to 2, "Спартак" to 0)
        assertEquals("both bets placed", before - 200, server.balanceOf("1000001"), 0.001)

        val list = MyBetsSteps.openMyBets(main, R.id.vgInGame)
        // each bet with its event, outcome and odds as the stand-in lists them (outcomes counted from 1)
        val shown = await { rows(list).takeIf { it.containsAll(listOf("ЦСКА - Локомотив", "П2", "3.50", "Спартак - Зенит", "П1", "2.45")) } }
        assertTrue(rows(list).toString(), shown != null)

        // the newest bet's share button opens the share popup with that bet: stake, event, odds, potential win
        find(list) { it.id == R.id.ivShare && it.isShown }!!.performClick()
        val intent = checkNotNull(startedActivity(SharePopupActivity::class.java))
        val popup = Robolectric.buildActivity(SharePopupActivity::class.java, intent).setup().get()
        val shared = await { GamesSteps.allTexts(popup.window.decorView).takeIf { it.containsAll(listOf("100₽", "Спартак - Зенит", "2.45", "+245₽")) } }
        assertTrue(GamesSteps.allTexts(popup.window.decorView).toString(), shared != null)
    }

    @Test
    fun aBetTheStandinSettlesShowsInTheHistoryAndByDate() {
        val main = openMain()
        signIn(main, "1000001", "pass1234")
        MyBetsSteps.placeBets(main, "1000001", "100", "ЦСКА" to 2)
        val before = server.balanceOf("1000001")
        val settled = server.settle("1000001")
        assertTrue(settled.toString(), settled.isNotEmpty())
        // the data's result: ЦСКА - Локомотив 0:1, П2 won at 3.50
        assertEquals(before + 350.0 * settled.size, server.balanceOf("1000001"), 0.001)
        val shownBalance = "%,d".format((before + 350.0 * settled.size).toInt())
        assertTrue(AccountSteps.toolbarBalance(main), await { AccountSteps.toolbarBalance(main)?.takeIf { shownBalance in it } } != null)

        val list = MyBetsSteps.openMyBets(main, R.id.vgHistory)
        val id = settled.last().toString()
        val shown = await { rows(list).takeIf { t -> t.any { id in it } && "ЦСКА - Локомотив" in t } }
        assertTrue(rows(list).toString(), shown != null)

        // the calendar marks the day the bet was made (in the server's time), and picking it lists that day's bets
        val day = LocalDate.now(ZoneId.of("Europe/Moscow"))
        val calendar = MyBetsSteps.openCalendar(main)
        val noon = Date.from(day.atTime(12, 0).atZone(ZoneId.of("Europe/Moscow")).toInstant())
        assertTrue("the bet's day is marked", await { calendar.getEvents(noon).takeIf { it.isNotEmpty() } } != null)
        MyBetsSteps.pickDay(calendar, day)
        assertTrue("the calendar closes", await { true.takeIf { main.supportFragmentManager.findFragmentByTag("CalendarFragment") == null } } != null)
        val byDate = await { rows(list).takeIf { t -> t.any { id in it } } }
        assertTrue(rows(list).toString(), byDate != null)
    }

    @Test
    fun anUnsettledBetIsCashedOutAtTheOfferShown() {
        val main = openMain()
        signIn(main, "1000001", "pass1234")
        MyBetsSteps.placeBets(main, "1000001", "100", "Спартак" to 0)
        val before = server.balanceOf("1000001")
        val list = MyBetsSteps.openMyBets(main, R.id.vgInGame)
        // the offer: the stake at the placed odds over the current (unchanged) ones, times the data's factor 0.9
        val offer = await { GamesSteps.layOut(list); find(list) { it.id == R.id.btnSoldOut && it.isShown } as TextView? }
        assertTrue("no cash-out offer: " + rows(list), offer != null && "90" in offer.text)
        offer!!.performClick()
        val sheet = main.supportFragmentManager.findFragmentByTag(MyPariFragment.TAG)!!.requireView().findViewById<View>(R.id.incSoldOut)
        checkNotNull(await { sheet.findViewById<View>(R.id.vgButton).takeIf { it.isShown } }).performClick()

        assertTrue("the offer is credited", await { server.balanceOf("1000001").takeIf { it == before + 90 } } != null)
        val history = MyBetsSteps.openMyBets(main, R.id.vgHistory)
        assertTrue(rows(history).toString(), await { rows(history).takeIf { "Спартак - Зенит" in it } } != null)
        main.findViewById<View>(R.id.vgMain).performClick()
        val shownBalance = "%,d".format((before + 90).toInt())
        assertTrue("toolbar", await { AccountSteps.toolbarBalance(main)?.takeIf { shownBalance in it } } != null)
    }

    @Test
    fun theBetResultSwitchIsKeptForTheBetAndShownSoWhenReopened() {
        val main = openMain()
        signIn(main, "1000002", "pass2345")
        MyBetsSteps.placeBets(main, "1000002", "100", "ЦСКА" to 2)
        val bell = { list: RecyclerView -> await { GamesSteps.layOut(list); find(list) { it.id == R.id.ivSubscribe && it.isShown } as ImageView? }!! }
        val icon = { view: ImageView -> shadowOf(view.drawable).createdFromResId }
        val first = bell(MyBetsSteps.openMyBets(main, R.id.vgInGame))
        assertEquals(R.drawable.ic_unsubscribed_notifications, icon(first))
        first.performClick()
        assertEquals(1, await { server.betResultSubscriptionsOf(1000002).size.takeIf { it > 0 } })

        // My bets opened again reads the subscription back: the bell shows on, and tapped again it is taken off
        main.findViewById<View>(R.id.vgMain).performClick()
        await { AccountSteps.top(main, MainFragment::class.java) }!!
        AccountSteps.pass()   // the router's pause after a navigation, the tab's own click debounce
        val again = bell(MyBetsSteps.openMyBets(main, R.id.vgInGame))
        assertEquals(R.drawable.ic_subscribed_notifications, icon(again))
        AccountSteps.pass()
        again.performClick()
        assertEquals(true, await { server.betResultSubscriptionsOf(1000002).isEmpty().takeIf { it } })
    }

    private fun rows(list: RecyclerView): List<String> {
        GamesSteps.layOut(list)
        return GamesSteps.allTexts(list)
    }
}
