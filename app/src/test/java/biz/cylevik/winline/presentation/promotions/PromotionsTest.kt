package biz.cylevik.winline.presentation.promotions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.BonusTest
import biz.cylevik.winline.host.shownFragment
import biz.cylevik.winline.host.viewWithTextStart
import biz.cylevik.winline.presentation.profile.profilemenu.delegates.PromotionMenuDelegate
import biz.cylevik.winline.presentation.promotions.detailed.PromotionDetailsFragment
import biz.cylevik.winline.presentation.promotions.tabs.history.BonusesHistoryFragment
import biz.cylevik.winline.presentation.promotions.tabs.my_bonuses.MyBonusesFragment
import biz.cylevik.winline.presentation.promotions.tabs.promotions.PromotionsFragment
import org.junit.Assert.assertTrue
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The promotions screen (profile → promotions): my bonuses, their history, the promotions and a promotion's details. */
@RunWith(RobolectricTestRunner::class)
class PromotionsTest : BonusTest() {

    @Test
    fun myBonusesTheirHistoryAndAPromotionsDetails() {
        val main = openMain()
        signInAs(main, "1000001", "pass1234")
        AccountSteps.openProfileRow(main) { it is PromotionMenuDelegate.Holder }
        val screen = shownFragment<PromotionsMainFragment>(main)
        fun <T : Fragment> page(type: Class<T>, text: String) = await {
            screen.childFragmentManager.fragments.firstOrNull(type::isInstance)?.view?.takeIf { v -> texts(v).any { it.contains(text) } }
        }
        // the account's freebet of the data (300 at odds up to 2.5) in my bonuses (lk.main) and its accrual in the history (lk.history)
        assertTrue(page(MyBonusesFragment::class.java, "with promo Welcome freebet") != null)
        assertTrue(page(BonusesHistoryFragment::class.java, "+ 300") != null)
        screen.requireView().findViewById<View>(R.id.vgPromotions).performClick()
        val list = page(PromotionsFragment::class.java, "Freebet for a deposit")!!.findViewById<RecyclerView>(R.id.rvItems)
        val row = (0 until list.childCount).map(list::getChildAt).first { viewWithTextStart(it, "Express booster") != null }
        row.findViewById<View>(R.id.btnDetails).performClick()
        val details = shownFragment<PromotionDetailsFragment>(main)
        assertTrue(texts(details.requireView()).containsAll(listOf("Express booster", "Place an express of three events or more")))
    }

    @Test
    fun myBonusesShowTheRunningMechanicsWithTheirProgress() {
        val main = openMain()
        signInAs(main, "1000001", "pass1234")
        AccountSteps.openProfileRow(main) { it is PromotionMenuDelegate.Holder }
        val screen = shownFragment<PromotionsMainFragment>(main)
        // the app shows a mechanic's end as a date of the device's zone (DateTimeController.parseLocal), not of Moscow
        fun end(days: Long) = LocalDate.now(ZoneId.systemDefault()).plusDays(days).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        // 1000001's mechanics (lk.main) described by static-data/promo/mech: no bet placed yet, ends in 3 days; the deposit bonus's sums
        val cards = await {
            screen.childFragmentManager.fragments.firstOrNull { it is MyBonusesFragment }?.view?.let(::texts)?.takeIf { "Deposit bonus" in it }
        }!!
        assertTrue(cards.containsAll(listOf("Bet and don't lose", "Place a bet until ${end(3)}: if it loses, its stake comes back")))
        assertTrue(cards.any { it.startsWith("Deposit 2") && it.contains("000 until ${end(5)} for a freebet of 1") })
    }
}
