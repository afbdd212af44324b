/*
 * Supplies the two history pages, the personal tab at position 0 and the all-tours tab at position
 * 1, and forwards a list state to the page fragment registered at a given position.
 */
package biz.cylevik.winline.presentation.x5.history

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import biz.cylevik.base.SmartFragmentStatePagerAdapter
import biz.cylevik.winline.presentation.x5.history.all.X5AllHistoryFragment
import biz.cylevik.winline.presentation.x5.history.my.X5MyHistoryFragment

class X5HistoryTabsAdapter(fragmentManager: FragmentManager) : SmartFragmentStatePagerAdapter(fragmentManager) {

    companion object {
        const val MY_TAB_POSITION = 0
        const val ALL_TAB_POSITION = 1
    }

    /**
     * This must match the two positions handled in getItem, because any other position throws.
     */
    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment = when(position) {
        MY_TAB_POSITION -> {
            X5MyHistoryFragment.newInstance()
        }
        ALL_TAB_POSITION -> {
            X5AllHistoryFragment.newInstance()
        }
        else -> throw IllegalArgumentException()
    }

    fun updateRvPosition(rvState: Parcelable, position: Int) {
        // The page fragment at this position must implement X5HistoryTab, or the cast throws.
        val fragment = getRegisteredFragment(position) as X5HistoryTab
        fragment.updateRvPosition(rvState)
    }

}
