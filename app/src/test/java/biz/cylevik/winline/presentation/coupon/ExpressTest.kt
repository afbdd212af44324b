package biz.cylevik.winline.presentation.coupon

import android.widget.TextView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.CouponSteps
import biz.cylevik.winline.host.StandinTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Odds of two events of the main screen go into one coupon: an express with the product of the odds. */
@RunWith(RobolectricTestRunner::class)
class ExpressTest : StandinTest() {

    @Test
    fun oddsOfTwoEventsMakeAnExpressWithTheProductOfTheOdds() {
        val main = openMain()
        signIn(main, "1000001", "pass1234")
        CouponSteps.tapOdd(main, "Спартак", 0)
        await { CouponSteps.fastBetPanel(main).takeIf { "П1" in texts(it) } }
        CouponSteps.tapOdd(main, "Арсенал", 0)
        // 2.45 × 1.95 = 4.7775: the rolled-up coupon holds both events and the express odds
        val coupon = main.findViewById<android.view.View>(R.id.incRolledUpPopupCoupon)
        val shown = await {
            listOf(coupon.findViewById<TextView>(R.id.quantityInCoupon).text.toString(), coupon.findViewById<TextView>(R.id.tvKoef).text.toString())
                .takeIf { it == listOf("2", "4.78") }
        }
        assertTrue(texts(coupon).toString(), shown != null)
    }
}
