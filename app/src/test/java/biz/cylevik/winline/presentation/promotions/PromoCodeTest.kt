package biz.cylevik.winline.presentation.promotions

import android.view.View
import biz.cylevik.winline.R
import biz.cylevik.winline.host.BonusTest
import biz.cylevik.winline.host.clickRow
import biz.cylevik.winline.host.openProfile
import biz.cylevik.winline.host.startedActivity
import biz.cylevik.winline.presentation.promotions.popups.PromoCodeResultPopupActivity
import biz.cylevik.winline.presentation.views.registration.RegTextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A promo code typed into the profile's promo code panel. */
@RunWith(RobolectricTestRunner::class)
class PromoCodeTest : BonusTest() {

    @Test
    fun promoCodeGrantsItsFreebetsAndShowsTheResult() {
        val main = openMain()
        signInAs(main, "1000001", "pass1234")
        val before = server.freebetsOf("1000001")
        clickRow(openProfile(main), main.getString(R.string.registration_promocode))
        main.findViewById<RegTextInputLayout>(R.id.vgPromoCodeField).etReg.setText("FREEBET500")
        main.findViewById<View>(R.id.tvConfirmPromoCode).performClick()
        assertTrue(startedActivity(PromoCodeResultPopupActivity::class.java) != null)
        assertEquals(before + listOf(500.0, 200.0), server.freebetsOf("1000001"))
    }

    @Test
    fun unknownCodeShowsTheFieldsErrorAndGrantsNothing() {
        val main = openMain()
        signInAs(main, "1000001", "pass1234")
        val before = server.freebetsOf("1000001")
        clickRow(openProfile(main), main.getString(R.string.registration_promocode))
        val field = main.findViewById<RegTextInputLayout>(R.id.vgPromoCodeField)
        field.etReg.setText("NOSUCHCODE")
        main.findViewById<View>(R.id.tvConfirmPromoCode).performClick()
        assertTrue(await { field.takeIf { it.isErrorEnabled } } != null)
        assertEquals(before, server.freebetsOf("1000001"))
    }
}
