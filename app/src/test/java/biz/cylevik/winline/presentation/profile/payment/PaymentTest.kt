package biz.cylevik.winline.presentation.profile.payment

import android.webkit.WebView
import android.widget.EditText
import biz.cylevik.winline.R
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.clickText
import biz.cylevik.winline.host.openProfileTab
import biz.cylevik.winline.host.submitProcessorPage
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.profile.payment.cashin.ProfileCashInFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Deposit and withdrawal from the Profile tab's balance item, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest : StandinTest() {

    private fun openPayment(main: MainActivity): PaymentFragment {
        openProfileTab(main)
        check(clickText(main, main.getString(R.string.profile_menu_balance)))
        return await { main.supportFragmentManager.fragments.filterIsInstance<PaymentFragment>().firstOrNull()?.takeIf { it.view != null } }!!
    }

    private fun typeSum(page: androidx.fragment.app.Fragment, sum: String) {
        await { page.view?.findViewById<EditText>(R.id.etSum) }!!.setText(sum)
    }

    @Test
    fun depositThroughTheProcessorPageRaisesTheBalance() {
        val main = openMain()
        signIn(main, "1000001", "pass1234")
        val payment = openPayment(main)
        val cashIn = await { payment.childFragmentManager.fragments.filterIsInstance<ProfileCashInFragment>().firstOrNull() }!!
        typeSum(cashIn, "500")
        cashIn.requireView().findViewById<android.view.View>(R.id.btnPayment).performClick()
        val web = await { main.supportFragmentManager.fragments.filterIsInstance<PaymentWebViewFragment>().firstOrNull()?.view?.findViewById<WebView>(R.id.wvCUPIS) }!!
        println("WEB " + org.robolectric.Shadows.shadowOf(web).lastLoadedUrl)
        assertEquals(10000.0, server.balanceOf("1000001"), 0.001)
        submitProcessorPage(web)
        assertEquals(10500.0, server.balanceOf("1000001"), 0.001)
        main.onBackPressedDispatcher.onBackPressed()
        val shown = await { texts(main.window.decorView).takeIf { main.getString(R.string.balance_with_ruble, "10,500") in it } }
        assertTrue("screen: ${texts(main.window.decorView)}", shown != null)
    }
}
