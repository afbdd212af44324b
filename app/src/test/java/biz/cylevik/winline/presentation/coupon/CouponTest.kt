package biz.cylevik.winline.presentation.coupon

import android.view.View
import biz.cylevik.winline.R
import biz.cylevik.winline.host.CouponSteps
import biz.cylevik.winline.host.StandinTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Bets placed through the opened coupon (the main screen's rolled-up coupon tapped). */
@RunWith(RobolectricTestRunner::class)
class CouponTest : StandinTest() {

    @Test
    fun anExpressIsPlacedThroughTheOpenedCoupon() {
        val main = openMain()
        signIn(main, "1000001", "pass1234")
        CouponSteps.tapOdd(main, "Спартак", 0)
        await { CouponSteps.fastBetPanel(main).takeIf { "П1" in texts(it) } }
        CouponSteps.tapOdd(main, "Арсенал", 0)
        CouponSteps.betInCoupon(CouponSteps.openCoupon(main, R.id.incCouponExpressMakeBet), "100")

        // the success panel: the stake and the express odds 2.45 × 1.95
        val success = main.findViewById<View>(R.id.incMakeBetSuccessPanel)
        assertTrue(texts(success).toString(), await { texts(success).takeIf { "4.78" in it } } != null)
        assertEquals(9900.0, server.balanceOf("1000001"), 0.001)
        assertEquals(listOf("express 100.00 × 4.78"), server.betsOf("1000001"))
    }
}
