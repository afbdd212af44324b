package biz.cylevik.winline.presentation.coupon

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps.pass
import biz.cylevik.winline.host.CouponSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.find
import biz.cylevik.winline.host.openEventDetails
import biz.cylevik.winline.host.openLiveTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The stand-in changes an odd of the open coupon before it is placed (its live update, step 4): the koef-changes state and sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class KoefChangesTest : StandinTest() {

    @Test
    fun anOddChangedBeforePlacingIsConfirmedThenBetOn() {
        val main = openMain()
        signIn(main, "1000001", "pass1234")
        CouponSteps.tapOdd(main, "Спартак", 0)
        await { CouponSteps.fastBetPanel(main).takeIf { "П1" in texts(it) } }
        // the live event's П1 (1.60) from its details
        openLiveTab(main)
        openEventDetails(main, "Динамо")
        var odd = await { find(main.window.decorView) { it is TextView && it.text.toString() == "1.60" && it.isShown } }
        while (odd != null && !odd.hasOnClickListeners()) odd = odd.parent as? View
        odd!!.performClick()
        val panel = CouponSteps.openCoupon(main, R.id.incCouponExpressMakeBet)
        assertTrue(texts(panel).toString(), await { texts(panel).takeIf { "3.92" in it } } != null)

        // the stand-in's live update: 1.60 → 1.25; the coupon asks to confirm the changed express odds 2.45 × 1.25
        assertTrue(server.pushLiveUpdate())
        val confirm = app.getString(R.string.coupon_action_confirm_changes)
        assertTrue(texts(panel).toString(), await { texts(panel).takeIf { confirm in it && "3.06" in it } } != null)
        // the coupon's settings open the sheet that switches on accepting changed odds
        main.findViewById<View>(R.id.ivSettingsConfirmChanges).performClick()
        val sheet = await { main.findViewById<View>(R.id.incBottomSheetApplyKoefChanges).takeIf { it.isShown } }
        assertTrue("the sheet shows", sheet != null)
        assertFalse("changed odds are not accepted unasked", main.findViewById<CompoundButton>(R.id.swApplyKoefChanges).isChecked)
        main.findViewById<View>(R.id.vBottomSheetApplyKoefOverlay).performClick()
        panel.findViewById<View>(R.id.btnAction).performClick()
        val makeBet = app.getString(R.string.coupon_action_make_bet)
        assertTrue(texts(panel).toString(), await { texts(panel).takeIf { makeBet in it } } != null)

        pass(300)   // the button takes one tap per 100 ms
        CouponSteps.betInCoupon(panel, "100")
        assertEquals("express 100.00 × 3.06", await { server.betsOf("1000001").lastOrNull() })
    }
}
