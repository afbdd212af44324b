package biz.cylevik.winline.presentation.daily_free_bet

import android.view.View
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.BonusTest
import biz.cylevik.winline.host.shownFragment
import biz.cylevik.winline.presentation.profile.profilemenu.delegates.FreeBetEveryDayDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The daily freebet (profile → daily freebet): the day's task done, the game's draw gives a freebet; an account whose
 * gateway token expired has it refreshed (refresh.token) when the gateway answers 403, and the new token is taken.
 */
@RunWith(RobolectricTestRunner::class)
class DailyFreeBetTest : BonusTest() {

    @Test
    fun theDrawGivesOneOfThePrizesAsAFreebet() {
        val main = openMain()
        signInAs(main, "1000230", "pass2300")
        AccountSteps.openProfileRow(main) { it is FreeBetEveryDayDelegate.Holder }
        val screen = shownFragment<DailyFreeBetMainFragment>(main)
        // the task done (stakes 1 200 of the 1 000 the day asks): the game is ready
        val ready = main.getString(R.string.daily_free_bet_bottom_title_game_ready)
        await { screen.view?.takeIf { texts(it).contains(ready) } }!!.findViewById<View>(R.id.tvOrangeBtn).performClick()
        await { screen.requireView().findViewById<View>(R.id.firstCard).takeIf { it.isClickable } }!!.performClick()
        val before = server.freebetsOf("1000230")
        screen.requireView().findViewById<View>(R.id.tvConfirm).performClick()
        val after = await { server.freebetsOf("1000230").takeIf { it.size > before.size } }!!
        assertTrue("drawn: $after", (after - before.toSet()).single() in listOf(100.0, 200.0, 500.0))
        // the cards open on the prize, and the screen leads back to the bets
        assertTrue(await { screen.view?.findViewById<View>(R.id.tvToTheGame)?.takeIf { it.isShown } } != null)
    }

    @Test
    fun aTaskNotDoneOffersNoGame() {
        val main = openMain()
        signInAs(main, "1000231", "pass2310")
        AccountSteps.openProfileRow(main) { it is FreeBetEveryDayDelegate.Holder }
        val screen = shownFragment<DailyFreeBetMainFragment>(main)
        // stakes 300 of the 1 000 the day asks: the task is in progress, the cards stay closed
        val inProgress = main.getString(R.string.daily_free_bet_bottom_title_in_progress)
        val shown = await { screen.view?.takeIf { texts(it).contains(inProgress) } }!!
        assertTrue(!shown.findViewById<View>(R.id.firstCard).isClickable && !shown.findViewById<View>(R.id.tvConfirm).isShown)
    }

    @Test
    fun anExpiredTokenIsRefreshedAndTheGatewayTakesTheNewOne() {
        val main = openMain()
        signInAs(main, "1000232", "pass2320")
        AccountSteps.openProfileRow(main) { it is FreeBetEveryDayDelegate.Holder }
        val screen = shownFragment<DailyFreeBetMainFragment>(main)
        // the gateway refused the token step 13 gave (403): the app asked for a new one, and the day's task (done) shows
        val ready = main.getString(R.string.daily_free_bet_bottom_title_game_ready)
        val shown = await { screen.view?.takeIf { texts(it).contains(ready) } }
        assertTrue(screen.view?.let { texts(it) }.toString(), shown != null)
        assertEquals(1, server.tokenRefreshesOf("1000232"))
    }
}
