/*
 * Supplies the four profile pages to ProfileFragment's pager: cash-in, personal data, history and
 * cash-out, in that order. Both getCount and getPageTitle read tabTitles, so the positions handled
 * in getItem must stay in step with that array. TAB_INFO and TAB_OPERATION_HISTORY let the
 * fragment find those two pages by position.
 */
package biz.cylevik.winline.presentation.profile

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

import biz.cylevik.base.SmartFragmentStatePagerAdapter
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.profile.info.ProfileInfoFragment
import biz.cylevik.winline.presentation.profile.operations.ProfileOperationsHistoryFragment
import biz.cylevik.winline.presentation.profile.payment.cashin.ProfileCashInFragment
import biz.cylevik.winline.presentation.profile.payment.cashout.ProfileCashOutFragment

class ProfilePagerAdapter(context: Context, fm: FragmentManager) : SmartFragmentStatePagerAdapter(fm) {

    /**
     * The titles are resolved once from the given Context when the adapter is built. The array
     * order defines the tab order.
     */
    private val tabTitles: Array<String> = arrayOf(context.getString(R.string.profile_tabs_cash_in)
            , context.getString(R.string.profile_tabs_personal_data)
            , context.getString(R.string.profile_tabs_history)
            , context.getString(R.string.profile_tabs_cash_out)
    )

    var isNeedActivate: Boolean = false
    var skypeCallAt: Int = 0

    /**
     * Each call builds a fresh page through newInstance. Positions 1 and 2 go through the shared
     * constants, so getItem and ProfileFragment agree on them.
     */
    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> return ProfileCashInFragment.newInstance()
            TAB_INFO -> return ProfileInfoFragment.newInstance()
            TAB_OPERATION_HISTORY -> return ProfileOperationsHistoryFragment.newInstance()
            3 -> return ProfileCashOutFragment.newInstance()
        }
        // getCount keeps the pager from asking for a position outside 0 to 3.
        throw IllegalArgumentException("No profile tab at position $position")
    }

    override fun getCount(): Int {
        return tabTitles.size
    }

    /**
     * Indexes tabTitles directly, so a position outside 0 to 3 would throw
     * ArrayIndexOutOfBoundsException.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return tabTitles[position]
    }

    companion object {

        const val TAB_INFO = 1
        const val TAB_OPERATION_HISTORY = 2
    }
}
