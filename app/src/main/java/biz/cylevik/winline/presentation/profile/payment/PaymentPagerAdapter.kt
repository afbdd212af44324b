/*
 * Supplies the two payment tabs to a pager. Position 0 builds a cash-in fragment and any other
 * position builds a cash-out fragment. Titles come from string resources read once in the
 * constructor.
 */
package biz.cylevik.winline.presentation.profile.payment

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import biz.cylevik.base.SmartFragmentStatePagerAdapter
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.profile.payment.cashin.ProfileCashInFragment
import biz.cylevik.winline.presentation.profile.payment.cashout.ProfileCashOutFragment

class PaymentPagerAdapter(context: Context, fm: FragmentManager) :
    SmartFragmentStatePagerAdapter(fm) {

    /**
     * Its size of two sets the page count and matches TAB_CASH_IN and TAB_CASH_OUT, which index it
     * in init.
     */
    private var tabTitles = Array(2) { "" }

    companion object {
        const val TAB_CASH_IN = 0
        const val TAB_CASH_OUT = 1
    }

    init {
        tabTitles[0] = context.getString(R.string.profile_tabs_cash_in)
        tabTitles[1] = context.getString(R.string.profile_tabs_cash_out)
    }

    override fun getItem(position: Int): Fragment =
        if (position == TAB_CASH_IN) {
            ProfileCashInFragment.newInstance()
        } else {
            ProfileCashOutFragment.newInstance()
        }

    override fun getCount() =
        tabTitles.size

    override fun getPageTitle(position: Int): CharSequence =
        tabTitles[position]
}
