/*
 * Supplies the two history pages to a pager. TRANSACTION_HISTORY (0) is the transaction page and
 * any other position is the ticket page. It takes the host's viewLifecycleOwner, so it must be
 * built after the host fragment's view exists.
 */
package biz.cylevik.winline.presentation.national_lottery.history

import androidx.fragment.app.Fragment
import biz.cylevik.base.SmartFragmentStatePagerAdapter2

class NationalLotteryTabAdapter(fragment: Fragment) : SmartFragmentStatePagerAdapter2(
    fragment.childFragmentManager,
    fragment.viewLifecycleOwner
) {

    companion object {
        const val TRANSACTION_HISTORY = 0
        const val TICKET_HISTORY = 1
    }

    /**
     * Fixed at two, matching the two tabs in NationalLotteryHistoryTabsView.
     */
    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            TRANSACTION_HISTORY -> NationalLotteryTransactionHistoryFragment.newInstance()
            else -> NationalLotteryTicketHistoryFragment.newInstance()
        }
    }
}
