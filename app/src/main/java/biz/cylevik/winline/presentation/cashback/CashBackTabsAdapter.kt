/*
 * Pager adapter for the two cashback tabs, today and history. Setting isNeedIdentify stores the
 * flag and forwards it to registered tabs that implement CashBackTab, while a history fragment
 * created later reads the stored value.
 */
package biz.cylevik.winline.presentation.cashback

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import biz.cylevik.base.SmartFragmentStatePagerAdapter
import biz.cylevik.winline.presentation.cashback.history.CashBackHistoryFragment
import biz.cylevik.winline.presentation.cashback.today.CashBackTodayFragment

class CashBackTabsAdapter(fragmentManager: FragmentManager) : SmartFragmentStatePagerAdapter(fragmentManager) {

    companion object {
        const val TODAY_TAB_POSITION = 0
        const val HISTORY_TAB_POSITION = 1
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            TODAY_TAB_POSITION -> CashBackTodayFragment.newInstance()
            // The flag is read at creation, so a value set before this page is built still reaches
            // it.
            HISTORY_TAB_POSITION -> CashBackHistoryFragment.newInstance(isNeedIdentify)
            else -> throw IllegalArgumentException()
        }
    }

    override fun getCount(): Int {
        // Must stay in step with the positions handled in getItem, since any other position
        // throws.
        return 2
    }

    var isNeedIdentify: Boolean = false
        set(value) {
            field = value
            (getRegisteredFragment(TODAY_TAB_POSITION) as? CashBackTab)?.setNeedIdentify(value)
            (getRegisteredFragment(HISTORY_TAB_POSITION) as? CashBackTab)?.setNeedIdentify(value)
        }

}
