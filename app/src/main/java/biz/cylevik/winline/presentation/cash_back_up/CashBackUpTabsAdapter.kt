/*
 * Pager adapter that supplies three cashback tabs, each created with the current isNeedIdentify
 * flag. Setting isNeedIdentify also pushes the value to already-registered tabs that implement
 * CashBackTab. Setting currentPosition to the history tab asks that page to refresh its status bar
 * empty state.
 */
package biz.cylevik.winline.presentation.cash_back_up

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import biz.cylevik.base.SmartFragmentStatePagerAdapter
import biz.cylevik.winline.presentation.cash_back_up.condition.CashBackUpConditionFragment
import biz.cylevik.winline.presentation.cash_back_up.today.CashBackUpTodayFragment
import biz.cylevik.winline.presentation.cashback.CashBackTab
import biz.cylevik.winline.presentation.cashback.history.CashBackHistoryFragment

class CashBackUpTabsAdapter(fragmentManager: FragmentManager) : SmartFragmentStatePagerAdapter(fragmentManager) {
    var isNeedIdentify: Boolean = false
        set(value) {
            // The value is stored first so that pages getItem creates later receive it as well.
            field = value
            (getRegisteredFragment(TODAY_TAB_POSITION) as? CashBackTab)?.setNeedIdentify(value)
            (getRegisteredFragment(CONDITION_TAB_POSITION) as? CashBackTab)?.setNeedIdentify(value)
            (getRegisteredFragment(HISTORY_TAB_POSITION) as? CashBackTab)?.setNeedIdentify(value)
        }

    var currentPosition: Int = TODAY_TAB_POSITION
        set(value) {
            field = value
            // If no history page is registered or it has another type, the as? cast gives null and
            // nothing is refreshed.
            if (value == HISTORY_TAB_POSITION) {
                (getRegisteredFragment(HISTORY_TAB_POSITION) as? CashBackHistoryFragment)?.updateStatusBarEmptyState()
            }
        }

    /**
     * Any position outside 0..2 throws IllegalArgumentException, and getCount keeps the pager
     * within that range.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            TODAY_TAB_POSITION -> CashBackUpTodayFragment.newInstance(isNeedIdentify)
            CONDITION_TAB_POSITION -> CashBackUpConditionFragment.newInstance(isNeedIdentify)
            HISTORY_TAB_POSITION -> CashBackHistoryFragment.newInstance(isNeedIdentify)
            else -> {
                throw IllegalArgumentException()
            }
        }
    }

    override fun getCount(): Int = 3

    companion object{
        const val TODAY_TAB_POSITION = 0
        const val CONDITION_TAB_POSITION = 1
        const val HISTORY_TAB_POSITION = 2
    }
}
