package biz.cylevik.winline.presentation.promo

import android.view.View
import biz.cylevik.winline.R
import biz.cylevik.winline.host.BonusTest
import biz.cylevik.winline.host.CouponSteps
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.host.shownFragment
import biz.cylevik.winline.host.startedActivity
import biz.cylevik.winline.presentation.profile.payment.PaymentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The deposit bonus: the fast-bet panel offers the freebet for a deposit; its popup takes it (BONUS_BTN). */
@RunWith(RobolectricTestRunner::class)
class DepositBonusTest : BonusTest() {

    /** Signs in as [login], opens the fast-bet panel and presses the button of the deposit bonus popup it offers. */
    private fun pressTheOffersButton(login: String, password: String): MainActivity {
        val main = openMain()
        signInAs(main, login, password)
        CouponSteps.tapOdd(main, "Спартак", 0)
        val panel = await { CouponSteps.fastBetPanel(main).takeIf { it.isShown } }!!
        await { panel.findViewById<View>(R.id.vgVirtualFreeBet).takeIf { it.isShown } }!!.performClick()
        val offer = startedActivity(Freebet3000PopupActivity::class.java)!!
        val popup = Robolectric.buildActivity(Freebet3000PopupActivity::class.java, offer).setup().get()
        popup.findViewById<View>(R.id.tvBtn).performClick()
        shadowOf(main).receiveResult(offer, shadowOf(popup).resultCode, shadowOf(popup).resultIntent)
        return main
    }

    @Test
    fun theFreebetForTheDepositIsTakenFromTheBetPanel() {
        // 1 000 deposited of the 1 000 the offer asks: the panel offers the 3 000 freebet, its popup takes it
        pressTheOffersButton("1000231", "pass2310")
        assertEquals(listOf(3000.0), await { server.freebetsOf("1000231").takeIf { it.isNotEmpty() } })
    }

    @Test
    fun withoutTheDepositThePopupLeadsToThePayment() {
        // nothing deposited yet: the popup's button opens the payment screen, no freebet is given
        val main = pressTheOffersButton("1000230", "pass2300")
        assertTrue(shownFragment<PaymentFragment>(main).view != null && server.freebetsOf("1000230").isEmpty())
    }
}
