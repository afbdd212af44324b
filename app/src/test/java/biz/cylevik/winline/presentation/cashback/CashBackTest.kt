package biz.cylevik.winline.presentation.cashback

import android.view.View
import androidx.fragment.app.Fragment
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.BonusTest
import biz.cylevik.winline.host.shownFragment
import biz.cylevik.winline.presentation.cash_back_up.CashBackUpFragment
import biz.cylevik.winline.presentation.cash_back_up.today.CashBackUpTodayFragment
import biz.cylevik.winline.presentation.cashback.history.CashBackHistoryFragment
import biz.cylevik.winline.presentation.cashback.today.CashBackTodayFragment
import biz.cylevik.winline.presentation.profile.profilemenu.delegates.CashBackDelegate
import biz.cylevik.winline.presentation.profile.profilemenu.delegates.CashBackUpDelegate
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Cashback (profile → cashback): today's deposits, stakes and expected cashback, and the past days' cashback; cashback-up. */
@RunWith(RobolectricTestRunner::class)
class CashBackTest : BonusTest() {

    /** The texts (without spaces) of [screen]'s page of [type] once they hold [shown]. */
    private fun <T : Fragment> page(screen: Fragment, type: Class<T>, vararg shown: String) = await {
        screen.childFragmentManager.fragments.firstOrNull(type::isInstance)?.view
            ?.let { v -> texts(v).map { it.filterNot(Char::isWhitespace) } }?.takeIf { it.containsAll(shown.toList()) }
    }

    @Test
    fun todaysCashbackAndItsHistory() {
        val main = openMain()
        signInAs(main, "1000230", "pass2300")
        AccountSteps.openProfileRow(main) { it is CashBackDelegate.Holder }
        val screen = shownFragment<CashBackFragment>(main)
        // today (cupis.opbyday): the data's deposit 1 500 and stakes 2 000 + 1 500; 10 % of the smaller: 150
        assertTrue("today shows ${page(screen, CashBackTodayFragment::class.java)}",
            page(screen, CashBackTodayFragment::class.java, "1500₽", "3500₽", "150₽") != null)
        screen.requireView().findViewById<View>(R.id.tvHistory).performClick()
        // history (site.cash_back): yesterday 10 % of the net loss 400, three days ago 10 % of the deposit 2 000; the
        // day before, a deposit below the minimum 1 000
        val history = page(screen, CashBackHistoryFragment::class.java, "Cashbackhistoryaccruedsum40", "Cashbackhistoryaccruedsum200")
        assertTrue("history shows $history", history != null && history.contains("Cashbackhistorydepositless1000"))
    }

    @Test
    fun cashbackUpTodayNamesTheStakesLeftForTheNextPercent() {
        val main = openMain()
        signInAs(main, "1000231", "pass2310")
        AccountSteps.openProfileRow(main) { it is CashBackUpDelegate.Holder }
        val screen = shownFragment<CashBackUpFragment>(main)
        // 6 % of 5–10; today's deposit 1 000 reaches the minimum, stakes 1 000 of the 2 000 (twice the deposit): 1 000 left for 7 %
        val today = page(screen, CashBackUpTodayFragment::class.java, "Cashbackuptodayinfomakebet71000₽")
        assertTrue("today shows ${page(screen, CashBackUpTodayFragment::class.java)}",
            today != null && today.containsAll(listOf("Cashbackuptodaymin1000₽", "1000₽")))
    }
}
