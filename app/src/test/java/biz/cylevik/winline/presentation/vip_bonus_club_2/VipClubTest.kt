package biz.cylevik.winline.presentation.vip_bonus_club_2

import android.view.View
import android.widget.TextView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.BonusTest
import biz.cylevik.winline.host.ClubSteps
import biz.cylevik.winline.host.shownFragment
import biz.cylevik.winline.presentation.profile.profilemenu.delegates.VipClubDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The VIP club (profile → VIP club → its landing): the level from the stand-in, a level bonus taken, the daily bonus taken. */
@RunWith(RobolectricTestRunner::class)
class VipClubTest : BonusTest() {

    @Test
    fun levelAndALevelBonusTakenToTheBalance() {
        val main = openMain()
        signInAs(main, "1000001", "pass1234")
        AccountSteps.openProfileRow(main) { it is VipClubDelegate.Holder }
        ClubSteps.passLanding(main)
        val club = shownFragment<VipBonusClubFragment2>(main).requireView()
        val level = club.findViewById<View>(R.id.curLevelView)
        val history = club.findViewById<View>(R.id.vgBonusHistory)
        fun digits(part: View, id: Int) = part.findViewById<TextView>(id).text.split(" ").last().filter(Char::isDigit)  // the sum ends the text
        // drop 2600: level 3 of the stand-in's config; level 1's bonus taken before, level 3's 2000 offered
        assertTrue(await { level.findViewById<TextView>(R.id.tvLevel).takeIf { it.text == "Серебро 1" } } != null)
        assertEquals("2000", digits(level, R.id.tvLevelRewardValue))
        // received so far: VIP club 500 + 200 + 300, tournaments 1500, bonus club 700
        assertEquals(listOf("1000", "1500", "3200"), listOf(R.id.tvBonusVipSum, R.id.tvBonusTournamentSum, R.id.tvTotalBonusSum).map { digits(history, it) })
        val before = server.balanceOf("1000001")
        level.findViewById<View>(R.id.tvTakeLevelRewardBtn).performClick()
        assertEquals(before + 2000, await { server.balanceOf("1000001").takeIf { it > before } })
        assertEquals(listOf(1, 3), server.vipBonusesTakenOf("1000001"))
        // then level 2's 1000 is offered and the VIP club's part counts the 2000
        assertTrue(await { digits(level, R.id.tvLevelRewardValue).takeIf { it == "1000" } } != null)
        assertEquals("3000", digits(history, R.id.tvBonusVipSum))
        // level 2's taken too: no level bonus is left, and its take button is no longer shown
        AccountSteps.pass(1000)
        level.findViewById<View>(R.id.tvTakeLevelRewardBtn).performClick()
        assertEquals(before + 3000, await { server.balanceOf("1000001").takeIf { it > before + 2000 } })
        assertTrue(await { level.findViewById<View>(R.id.tvTakeLevelRewardBtn).takeIf { !it.isShown } } != null)
    }

    @Test
    fun dailyBonusTakenAsAFreebetOnceThenTheCountdown() {
        val main = openMain()
        signInAs(main, "1000210", "pass2100")
        AccountSteps.openProfileRow(main) { it is VipClubDelegate.Holder }
        ClubSteps.passLanding(main)
        val level = shownFragment<VipBonusClubFragment2>(main).requireView().findViewById<View>(R.id.curLevelView)
        val take = level.findViewById<TextView>(R.id.tvTakeDailyRewardBtn)
        // drop 5200: level 4, its daily 500 as a freebet on day 3 of its 7 (day 1 taken, day 2 missed)
        assertTrue(await { take.takeIf { it.isShown && it.isEnabled } } != null)
        assertEquals("500", level.findViewById<TextView>(R.id.tvBonus).text.toString().filter(Char::isDigit))
        assertTrue(level.findViewById<View>(R.id.vgBonusDays).isShown)
        // the received block: the last level bonus taken (levels 1-4 in the data, level 4's 5000 the latest)
        val received = level.findViewById<TextView>(R.id.tvBonusesReceived)
        assertEquals("5000", await { received.text.toString().filter(Char::isDigit).takeIf { it.isNotEmpty() } })
        assertTrue(level.findViewById<View>(R.id.vgReceivedBonus).isShown)
        take.performClick()
        assertEquals(listOf(500.0), await { server.freebetsOf("1000210").takeIf { it.isNotEmpty() } })
        // the button turns into the countdown to the next day's bonus; a second tap takes nothing more
        assertTrue(await { take.takeIf { !it.isEnabled && it.text.matches(Regex("\\d\\d : \\d\\d : \\d\\d")) } } != null)
        take.performClick()
        AccountSteps.pass(1000)
        assertEquals(listOf(500.0), server.freebetsOf("1000210"))
    }
}
