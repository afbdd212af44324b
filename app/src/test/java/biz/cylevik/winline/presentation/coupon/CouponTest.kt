package biz.cylevik.winline.presentation.coupon

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps.pass
import biz.cylevik.winline.host.CouponSteps
import biz.cylevik.winline.host.GamesSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.find
import biz.cylevik.winline.host.openEventDetails
import biz.cylevik.winline.host.openLiveTab
import biz.cylevik.winline.host.settle
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Bets placed through the opened coupon (the main screen's rolled-up coupon tapped). */
@RunWith(RobolectricTestRunner::class)
class CouponTest : StandinTest() {

    @Test
    fun anExpressIsPlacedThroughTheOpenedCoupon() {
        val main = openMain()
        signIn(main, "1000001", "pass1234")
        val before = server.balanceOf("1000001")
        CouponSteps.tapOdd(main, "Спартак", 0)
        await { CouponSteps.fastBetPanel(main).takeIf { "П1" in texts(it) } }
        CouponSteps.tapOdd(main, "Арсенал", 0)
        CouponSteps.betInCoupon(CouponSteps.openCoupon(main, R.id.incCouponExpressMakeBet), "100")

        // the success panel: the stake and the express odds 2.45 × 1.95
        val success = main.findViewById<View>(R.id.incMakeBetSuccessPanel)
        assertTrue(texts(success).toString(), await { texts(success).takeIf { "4.78" in it } } != null)
        assertEquals(before - 100, server.balanceOf("1000001"), 0.001)
        assertEquals("express 100.00 × 4.78", server.betsOf("1000001").last())
    }

    @Test
    fun aStakeAboveTheStandinsMaximumIsRefusedWithTheCodesMessage() {
        val main = openMain()
        signIn(main, "1000210", "pass2100")
        CouponSteps.tapOdd(main, "Спартак", 0)
        await { CouponSteps.fastBetPanel(main).takeIf { "П1" in texts(it) } }
        CouponSteps.tapOdd(main, "Арсенал", 0)
        CouponSteps.betInCoupon(CouponSteps.openCoupon(main, R.id.incCouponExpressMakeBet), "12000")

        // the stand-in refuses a stake above 10000 and names 10000 as the express's limit, which the code reads as the
        // largest win: 10000 / (2.45 × 1.95 − 1) = 2647
        val expected = app.getString(R.string.max_sum_error_with_value_text, SumValueFormatter.format(2647.0))
        val shown = await { messages().takeIf { expected in it } }
        assertTrue(messages().toString(), shown != null)
        assertEquals(50000.0, server.balanceOf("1000210"), 0.001)
        assertEquals(emptyList<String>(), server.betsOf("1000210"))
    }

    @Test
    fun aSystemOfThreeEventsIsPlacedThroughTheCouponsSystemPage() {
        val main = openMain()
        signIn(main, "1000001", "pass1234")
        val before = server.balanceOf("1000001")
        CouponSteps.tapOdd(main, "Спартак", 0)
        await { CouponSteps.fastBetPanel(main).takeIf { "П1" in texts(it) } }
        CouponSteps.tapOdd(main, "ЦСКА", 0)
        CouponSteps.tapOdd(main, "Арсенал", 0)
        CouponSteps.openCoupon(main, R.id.incCouponExpressMakeBet)
        main.findViewById<View>(R.id.tvSystemTab).performClick()
        // the system the coupon offers for three events: 2 of 3 (three combinations)
        val panel = await {
            main.findViewById<View>(R.id.incCouponSystemMakeBet)?.takeIf { app.getString(R.string.coupon_system_variant, "2", "3", "3") in texts(it) }
        }!!
        // the system page's own check refuses a stake below 100 before anything is sent, and says so
        CouponSteps.betInCoupon(panel, "60")
        val belowMin = app.getString(R.string.make_bet_sum_less_than_min_error_text, "100")
        assertTrue(messages().toString(), await { messages().takeIf { belowMin in it } } != null)
        assertEquals(before, server.balanceOf("1000001"), 0.001)
        pass(300)   // the button takes one tap per 100 ms
        CouponSteps.betInCoupon(panel, "300")

        val success = main.findViewById<View>(R.id.incMakeBetSuccessPanel)
        val title = app.getString(R.string.make_bet_success_system_title, "2", "3")
        assertTrue(texts(success).toString(), await { texts(success).takeIf { title in it } } != null)
        assertEquals(before - 300, server.balanceOf("1000001"), 0.001)
        // (2.45 × 2.10 + 2.45 × 1.95 + 2.10 × 1.95) / 3 = 4.67 for each unit of the stake
        assertEquals("system 2/3 (3 × 100.00) 300.00 × 4.67", server.betsOf("1000001").last())
    }

    @Test
    fun anExpressStakeAboveTheBalanceIsRefusedWithTheCodesMessage() {
        val main = openMain()
        signIn(main, "1000002", "pass2345")
        CouponSteps.tapOdd(main, "Спартак", 0)
        await { CouponSteps.fastBetPanel(main).takeIf { "П1" in texts(it) } }
        CouponSteps.tapOdd(main, "Арсенал", 0)
        val panel = CouponSteps.openCoupon(main, R.id.incCouponExpressMakeBet)
        // the coupon's own check refuses a stake below 50 before anything is sent, and says so
        CouponSteps.betInCoupon(panel, "30")
        val belowMin = app.getString(R.string.make_bet_sum_less_than_min_error_text, "50")
        assertTrue(messages().toString(), await { messages().takeIf { belowMin in it } } != null)
        pass(300)
        CouponSteps.betInCoupon(panel, "500")

        val expected = app.getString(R.string.make_bet_sum_more_than_balance_error_text)
        assertTrue(messages().toString(), await { messages().takeIf { expected in it } } != null)
        assertEquals(300.0, server.balanceOf("1000002"), 0.001)
        assertEquals(emptyList<String>(), server.betsOf("1000002"))
    }

    @Test
    fun aSecondOddOfAnEventTakesThePlaceOfItsFirstInTheExpress() {
        val main = openMain()
        signIn(main, "1000001", "pass1234")
        CouponSteps.tapOdd(main, "Спартак", 0)
        await { CouponSteps.fastBetPanel(main).takeIf { "П1" in texts(it) } }
        CouponSteps.tapOdd(main, "Арсенал", 0)
        val coupon = main.findViewById<View>(R.id.incRolledUpPopupCoupon)
        val held = { listOf(coupon.findViewById<TextView>(R.id.quantityInCoupon).text.toString(), coupon.findViewById<TextView>(R.id.tvKoef).text.toString()) }
        await { held().takeIf { it == listOf("2", "4.78") } }
        // the coupon keeps one odd per event: Арсенал's X (3.60) takes the place of its П1, 2.45 × 3.60
        CouponSteps.tapOdd(main, "Арсенал", 1)
        assertTrue(held().toString(), await { held().takeIf { it == listOf("2", "8.82") } } != null)
        CouponSteps.betInCoupon(CouponSteps.openCoupon(main, R.id.incCouponExpressMakeBet), "100")
        assertEquals("express 100.00 × 8.82", await { server.betsOf("1000001").lastOrNull() })
    }

    @Test
    fun maxAfterABetIsRemovedIsTheStandinsMaximumForTheBetsLeft() {
        val main = openMain()
        signIn(main, "1000001", "pass1234")
        CouponSteps.tapOdd(main, "ЦСКА", 2)
        await { CouponSteps.fastBetPanel(main).takeIf { "П2" in texts(it) } }
        CouponSteps.tapOdd(main, "Спартак", 1)
        CouponSteps.tapOdd(main, "Арсенал", 2)
        // the live event's П1 (1.60) from its details
        openLiveTab(main)
        openEventDetails(main, "Динамо")
        var odd = await { find(main.window.decorView) { it is TextView && it.text.toString() == "1.60" && it.isShown } }
        while (odd != null && !odd.hasOnClickListeners()) odd = odd.parent as? View
        odd!!.performClick()
        val panel = CouponSteps.openCoupon(main, R.id.incCouponExpressMakeBet)
        val sum = { panel.findViewById<TextView>(R.id.etSum).text.filter { it.isDigit() }.toString() }
        // the express page lists the four bets' events
        val events = listOf("ЦСКА - Локомотив", "Спартак - Зенит", "Арсенал - Челси", "Динамо - Краснодар")
        val express = main.findViewById<View>(R.id.vgCouponExpress).findViewById<RecyclerView>(R.id.rvItems)
        assertTrue(texts(express).toString(), await { GamesSteps.layOut(express); texts(express).takeIf { it.containsAll(events) } } != null)

        // 3.50 × 3.30 × 4.00 × 1.60 = 73.92: the stand-in's maximum 500000 / 73.92 = 6764, a stake of 6764 / 72.92 = 92
        panel.findViewById<View>(R.id.tvShowMax).performClick()
        assertEquals("92", await { sum().takeIf { it.isNotEmpty() } })
        // Динамо removed on the express page, 46.20: the stand-in's maximum 10000, a stake of 10000 / 45.20 = 221 (not the
        // old 6764 / 45.20 = 149)
        await { settle(100); find(express) { it.id == R.id.btnDelete && "Динамо - Краснодар" in texts(it.parent as View) } }!!.performClick()
        await { texts(panel).takeIf { "46.20" in it } }
        panel.findViewById<View>(R.id.tvShowMax).performClick()
        assertEquals("221", await { sum().takeIf { it != "92" } })
    }

    private fun messages() = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .map { it.findViewById<TextView>(android.R.id.message)?.text.toString() }
}
