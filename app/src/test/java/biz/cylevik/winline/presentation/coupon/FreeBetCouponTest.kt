package biz.cylevik.winline.presentation.coupon

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.BonusTest
import biz.cylevik.winline.host.CouponSteps
import biz.cylevik.winline.host.shownFragment
import biz.cylevik.winline.host.viewWithTextStart
import biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar.CouponOrdinarFragment
import biz.cylevik.winline.presentation.main.test_animation.FreeBetAnimationFragment
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The account's freebets (step 75 after sign-in) in the coupon's singles: 1000001's freebet of 300 (odds up to 2.5)
 * picked for a single is bet with and spent; for a single at higher odds the coupon refuses it. The scoring freebet
 * drum's freebet (1000250, scoring 1) credited once and offered for a single.
 */
@RunWith(RobolectricTestRunner::class)
class FreeBetCouponTest : BonusTest() {

    /** Signs in as 1000001 and picks a freebet for Спартак–Зенит's odd [outcome] (see [tapFreebet]). */
    private fun pickFreebet(outcome: Int): Pair<MainActivity, AlertDialog> {
        val main = openMain()
        signInAs(main, "1000001", "pass1234")
        return main to tapFreebet(main, outcome)
    }

    /** Puts Спартак–Зенит's odd [outcome] and Арсенал–Челси's first (1.95) in the coupon, opens its singles and taps the freebet of Спартак's; the dialog that shows. */
    private fun tapFreebet(main: MainActivity, outcome: Int): AlertDialog {
        CouponSteps.tapOdd(main, "Спартак", outcome)
        await { CouponSteps.fastBetPanel(main).takeIf { it.isShown } }
        CouponSteps.tapOdd(main, "Арсенал", 0)
        await { main.findViewById<View>(R.id.incRolledUpPopupCoupon).takeIf { it.isShown } }!!.performClick()
        await { main.findViewById<View>(R.id.tvOrdinarTab)?.takeIf { it.isShown } }!!.performClick()
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val list = await { all(main.supportFragmentManager).filterIsInstance<CouponOrdinarFragment>().firstOrNull()?.view }!!
            .findViewById<RecyclerView>(R.id.rvItems)
        val freebet = await {
            (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { p ->
                list.scrollToPosition(p)
                AccountSteps.pass(100)
                list.findViewHolderForAdapterPosition(p)?.itemView?.takeIf { viewWithTextStart(it, "Спартак") != null }
                    ?.findViewById<View>(R.id.btnFreeBet)?.takeIf { it.isShown }
            }
        }!!
        val before = ShadowDialog.getLatestDialog()
        freebet.performClick()
        return AccountSteps.dialogAfter(before) as AlertDialog
    }

    @Test
    fun aFreebetPickedForASingleIsBetWithAndSpent() {
        val (main, confirm) = pickFreebet(0)  // П1 2.45
        assertTrue(AccountSteps.dialogTexts(confirm).toString(), main.getString(R.string.coupon_freebet_confirm_message) in AccountSteps.dialogTexts(confirm))
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // the stand-in spent the freebet and left the balance; the success panel shows the freebet's stake
        assertEquals(emptyList<Double>(), await { server.freebetsOf("1000001").takeIf { it.isEmpty() } })
        assertEquals(10000.0, server.balanceOf("1000001"), 0.001)
        val success = main.findViewById<View>(R.id.incMakeBetSuccessPanel)
        assertTrue(texts(success).toString(), await { texts(success).takeIf { t -> t.any { "300" in it } } } != null)
    }

    @Test
    fun aFreebetForOddsAboveItsLimitIsRefused() {
        val (_, error) = pickFreebet(1)  // X 3.30
        assertTrue(AccountSteps.dialogTexts(error).toString(), AccountSteps.dialogTexts(error).any { "2.50" in it })
        assertEquals(listOf(300.0), server.freebetsOf("1000001"))
    }

    @Test
    fun theScoringDrumsFreebetIsCreditedOnce() {
        val main = openMain()
        signInAs(main, "1000250", "pass2500")
        // scoring 1 after sign-in: the main screen opens the drum 300 ms on; its button draws a freebet of the data (action.random → 1301)
        AccountSteps.pass(500)
        val drum = shownFragment<FreeBetAnimationFragment>(main).requireView()
        drum.findViewById<View>(R.id.btnOpen).performClick()
        val drawn = await { server.freebetsOf("1000250").takeIf { it.isNotEmpty() } }!!
        assertEquals(1, drawn.size)
        assertEquals(drawn[0].toInt().toString(), await { drum.findViewById<TextView>(R.id.tvFreeBetSum).text.toString().takeIf { it.isNotEmpty() } })
        // back on the main screen, where a single's freebet is that one (odds up to 3.0 or more)
        main.onBackPressedDispatcher.onBackPressed()
        AccountSteps.pass(1000)
        val confirm = tapFreebet(main, 0)  // П1 2.45
        assertTrue(AccountSteps.dialogTexts(confirm).toString(), main.getString(R.string.coupon_freebet_confirm_message) in AccountSteps.dialogTexts(confirm))
    }
}
