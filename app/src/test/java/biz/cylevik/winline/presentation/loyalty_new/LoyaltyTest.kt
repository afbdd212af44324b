package biz.cylevik.winline.presentation.loyalty_new

import android.view.View
import biz.cylevik.winline.R
import biz.cylevik.winline.host.BonusTest
import biz.cylevik.winline.host.find
import biz.cylevik.winline.host.openBonusClub
import biz.cylevik.winline.host.startedActivity
import biz.cylevik.winline.presentation.loyalty_new.popup.ReloadPopupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bonus club (profile → bonus club): the level from the account's points, the reload bonus. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyTest : BonusTest() {

    @Test
    fun levelAndProgressFromThePoints() {
        val main = openMain()
        signInAs(main, "1000002", "pass2345")
        val club = openBonusClub(main)
        // 150 points: level 3 (from 100), 150 of the 500 of level 4 in the progress
        val shown = await { texts(club.requireView()).takeIf { t -> t.any { it.contains("150") && it.contains("500") } } }
        assertTrue("bonus club shows: ${texts(club.requireView())}", shown != null)
        // below level 5 a reload sum (300 in the data) shows the bonus's text block, with no take button
        assertTrue(await { find(club.requireView()) { it.id == R.id.tvBonusText && it.isShown } } != null)
        assertNull(find(club.requireView()) { it.id == R.id.vgBonusBtn && it.isShown })
    }

    @Test
    fun bonusClubGivesTheReloadBonusOnceAsAFreebet() {
        val main = openMain()
        signInAs(main, "1000001", "pass1234")
        val club = openBonusClub(main)
        val take = await { club.view?.findViewById<View>(R.id.vgBonusBtn)?.takeIf { it.isShown } }!!
        val before = server.freebetsOf("1000001")
        take.performClick()
        assertTrue(startedActivity(ReloadPopupActivity::class.java) != null)
        assertEquals(before + 500.0, await { server.freebetsOf("1000001").takeIf { it.size > before.size } })
        // taken: the button is disabled and counts down to the next one
        val taken = await { club.requireView().findViewById<View>(R.id.vgBonusBtn).takeIf { !it.isEnabled } }
        assertTrue(taken != null && !texts(taken).contains(main.getString(R.string.collect_bonus)))
    }
}
