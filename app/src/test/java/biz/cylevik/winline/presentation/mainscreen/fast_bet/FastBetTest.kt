package biz.cylevik.winline.presentation.mainscreen.fast_bet

import android.app.Dialog
import android.view.View
import android.widget.TextView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.CouponSteps
import biz.cylevik.winline.host.StandinTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A single bet from the main screen: an odd tapped, the fast-bet panel, the stake, the stand-in's answer. */
@RunWith(RobolectricTestRunner::class)
class FastBetTest : StandinTest() {

    @Test
    fun anOddOfTheMainScreenIsBetOnThroughTheFastBetPanel() {
        val main = openMain()
        signIn(main, "1000001", "pass1234")
        CouponSteps.tapOdd(main, "Спартак", 0)
        val panel = CouponSteps.fastBetPanel(main)
        val held = await { texts(panel).takeIf { it.containsAll(listOf("Спартак - Зенит", "П1", "2.45")) } }
        assertTrue(texts(panel).toString(), held != null)

        CouponSteps.betOnPanel(main, "100")
        // the panel's success state (the main screen may roll the emptied coupon's panel up right after it)
        val accepted = await { panel.findViewById<View>(R.id.vgBetAccepted).takeIf { it.visibility == View.VISIBLE } }
        assertTrue("the success state shows", accepted != null)
        assertEquals(9900.0, server.balanceOf("1000001"), 0.001)
        val balance = main.findViewById<TextView>(R.id.tvToolbarBalance)
        assertTrue(balance.text.toString(), await { balance.text.toString().takeIf { "9,900" in it } } != null)
    }

    @Test
    fun aStakeAboveTheBalanceOrBelowTheMinimumIsRefusedWithTheCodesMessage() {
        val main = openMain()
        signIn(main, "1000002", "pass2345")
        CouponSteps.tapOdd(main, "Спартак", 2)

        CouponSteps.betOnPanel(main, "500")
        val above = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }!!
        assertTrue(message(above), message(above).startsWith(app.getString(R.string.make_ordinar_bet_sum_more_than_balance_error_text)))
        above.dismiss()

        CouponSteps.betOnPanel(main, "10")
        val below = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !== above } }!!
        assertTrue(message(below), message(below).startsWith(app.getString(R.string.make_ordinar_bet_sum_less_than_min_error_text, "50")))
        assertEquals(300.0, server.balanceOf("1000002"), 0.001)
    }

    private fun message(d: Dialog) = d.findViewById<TextView>(android.R.id.message).text.toString()
}
