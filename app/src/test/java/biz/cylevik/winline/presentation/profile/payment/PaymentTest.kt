package biz.cylevik.winline.presentation.profile.payment

import biz.cylevik.winline.R
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.balanceShown
import biz.cylevik.winline.host.clickText
import biz.cylevik.winline.host.deposit
import biz.cylevik.winline.host.openPayment
import biz.cylevik.winline.host.page
import biz.cylevik.winline.host.processorPage
import biz.cylevik.winline.host.submitProcessorPage
import biz.cylevik.winline.host.tap
import biz.cylevik.winline.host.title
import biz.cylevik.winline.host.typeSum
import biz.cylevik.winline.host.withdraw
import biz.cylevik.winline.presentation.profile.payment.cashin.ProfileCashInFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Deposit and withdrawal from the Profile tab's balance item, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest : StandinTest() {

    @Test
    fun depositThroughTheProcessorPageThenWithdrawal() {
        val main = openMain()
        signIn(main, "1000001", "pass1234")
        val payment = openPayment(main)
        tap(typeSum(page<ProfileCashInFragment>(payment), "500"))
        val web = processorPage(main)
        // the processor's page is open and not paid yet: nothing is credited
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("https://pay.1cupis.ru/payment?operation="))
        assertEquals(10000.0, server.balanceOf("1000001"), 0.001)
        submitProcessorPage(web)
        assertEquals(10500.0, server.balanceOf("1000001"), 0.001)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue("screen: ${texts(main.window.decorView)}", balanceShown(main, "10,500"))

        withdraw(main, payment, "300")
        assertEquals(10200.0, await { server.balanceOf("1000001").takeIf { it < 10500 } }!!, 0.001)
        assertTrue("screen: ${texts(main.window.decorView)}", balanceShown(main, "10,200"))
    }

    @Test
    fun amountRules() {
        val main = openMain()
        signIn(main, "1000002", "pass2345")
        val payment = openPayment(main)
        val cashIn = page<ProfileCashInFragment>(payment)
        // below the stand-in's minimum (100) and above its maximum (300,000) the button stays off
        assertFalse(typeSum(cashIn, "50").isEnabled)
        assertEquals(main.getString(R.string.profile_payment_hint, "100"), title(cashIn))
        assertFalse(typeSum(cashIn, "400000").isEnabled)
        assertEquals(main.getString(R.string.profile_payment_max_sum_exceeded, "300,000"), title(cashIn))

        // no deposit yet: a withdrawal is refused with the code's dialog
        withdraw(main, payment, "200")
        val dialog = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }!!
        assertTrue(main.getString(R.string.error_payment_need_cash_in_message) in texts(dialog.window!!.decorView))
        dialog.dismiss()

        // above the balance: the stand-in refuses, the balance stays
        check(clickText(main, main.getString(R.string.profile_tabs_cash_in)))
        deposit(main, payment, "100")
        assertTrue(balanceShown(main, "400"))
        withdraw(main, payment, "1000")
        val refused = await { ShadowDialog.getLatestDialog()?.takeIf { it != dialog && it.isShowing } }!!
        assertTrue(main.getString(R.string.error_title) in texts(refused.window!!.decorView))
        assertEquals(400.0, server.balanceOf("1000002"), 0.001)
    }
}
