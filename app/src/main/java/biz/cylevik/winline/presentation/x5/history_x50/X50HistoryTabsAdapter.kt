/*
 * Supplies the two history pages to a view pager: position 0 builds the my-history fragment and
 * position 1 the all-history fragment, each created fresh through newInstance.
 */
package biz.cylevik.winline.presentation.x5.history_x50

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import biz.cylevik.base.SmartFragmentStatePagerAdapter
import biz.cylevik.winline.presentation.x5.history_x50.all.X50AllHistoryFragment
import biz.cylevik.winline.presentation.x5.history_x50.my.X50MyHistoryFragment

class X50HistoryTabsAdapter(fragmentManager: FragmentManager) :
    SmartFragmentStatePagerAdapter(fragmentManager) {

    companion object {
        const val MY_TAB_POSITION = 0
        const val ALL_TAB_POSITION = 1
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            MY_TAB_POSITION -> X50MyHistoryFragment.newInstance()
            ALL_TAB_POSITION -> X50AllHistoryFragment.newInstance()
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Must match the positions getItem handles, or the pager would ask for one that throws.
     */
    override fun getCount() = 2
}
