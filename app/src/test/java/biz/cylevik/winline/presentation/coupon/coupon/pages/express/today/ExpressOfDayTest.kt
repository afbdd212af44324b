package biz.cylevik.winline.presentation.coupon.coupon.pages.express.today

import android.view.View
import android.widget.TextView
import biz.cylevik.winline.R
import biz.cylevik.winline.data.ui_settings.LeftMenuResponse
import biz.cylevik.winline.host.GamesSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.shownFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The express of the day (the stand-in's step 121) from the left menu's entry: the express the app makes, bet on. */
@RunWith(RobolectricTestRunner::class)
class ExpressOfDayTest : StandinTest() {

    @Test
    fun theExpressOfTheDayIsOpenedFromTheLeftMenuAndBetOn() {
        val main = openMain()
        server.pushExpressOfDay()
        signIn(main, "1000001", "pass1234")
        val before = server.balanceOf("1000001")
        GamesSteps.tapLeftMenu(main) { it is LeftMenuResponse && it.deeplink == "Express" }

        // three football events of category 1–2 within 96 h, each with its 1X2 line's lowest odd: 2.45 × 2.10 × 1.95
        val screen = shownFragment<ExpressOfDayFragment>(main).requireView()
        val list = screen.findViewById<View>(R.id.rvItems)
        val shown = await { GamesSteps.layOut(list); texts(list).takeIf { it.containsAll(listOf("Спартак", "Зенит", "ЦСКА", "Локомотив", "Арсенал", "Челси")) } }
        assertTrue(texts(list).toString(), shown != null)
        assertTrue(texts(screen).toString(), await { texts(screen).takeIf { "10.03" in it } } != null)

        screen.findViewById<TextView>(R.id.etSumBonus).text = "100"
        screen.findViewById<View>(R.id.tvMakeBetBonus).performClick()
        assertEquals(listOf("express 100.00 × 10.03"), await { server.expressesOfDayOf("1000001").takeIf { it.isNotEmpty() } })
        assertEquals(before - 100, server.balanceOf("1000001"), 0.001)
        val balance = main.findViewById<TextView>(R.id.tvToolbarBalance)
        assertTrue(balance.text.toString(), await { balance.text.toString().takeIf { "9,900" in it } } != null)
        // the success panel's express state: the odds and the express bonus of three events (3%)
        val success = main.findViewById<View>(R.id.incMakeBetSuccessPanel)
        assertTrue(GamesSteps.allTexts(success).toString(), await { GamesSteps.allTexts(success).takeIf { "10.03" in it } } != null)
    }
}
