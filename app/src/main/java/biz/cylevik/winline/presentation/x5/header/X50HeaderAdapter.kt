/*
 * Supplies the pages of a tour's header pager, choosing each page's fragment from its position and
 * the current tour state. While the state is OPEN there are two pages, a main page and a
 * statistics page. In any other state there is a single page, and position 0 shows the statistics
 * fragment instead. Assigning a new tourState calls notifyDataSetChanged, so the pager asks again
 * for the count and the items.
 */
package biz.cylevik.winline.presentation.x5.header

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import biz.cylevik.base.SmartFragmentStatePagerAdapter
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.domain.x5.X5Tour.State.COMPLETED
import biz.cylevik.winline.domain.x5.X5Tour.State.IN_GAME
import biz.cylevik.winline.domain.x5.X5Tour.State.OPEN
import biz.cylevik.winline.presentation.x5.header.main.X50HeaderMainFragment
import biz.cylevik.winline.presentation.x5.header.statistic.X50HeaderStatisticFragment

class X50HeaderAdapter(
    private val tourId: Int,
    private val betId: Int,
    fragmentManager: FragmentManager
) : SmartFragmentStatePagerAdapter(fragmentManager) {

    companion object {
        const val MAIN_POSITION = 0
        const val STATISTIC_POSITION = 1
    }

    /**
     * Only a real change notifies the pager; assigning the same state again does nothing.
     */
    var tourState: X5Tour.State = OPEN
        set(value) {
            if (value != field) {
                field = value
                notifyDataSetChanged()
            }
        }

    override fun getItem(position: Int): Fragment =
        when (position) {
            MAIN_POSITION -> {
                when (tourState) {
                    OPEN -> X50HeaderMainFragment.newInstance(tourId)
                    IN_GAME,
                    COMPLETED -> X50HeaderStatisticFragment.newInstance(tourId, betId)

                }
            }
            // This position is reached only while the state is OPEN, because the count is 1
            // otherwise.
            STATISTIC_POSITION -> X50HeaderStatisticFragment.newInstance(tourId, betId)
            else -> throw IllegalArgumentException()
        }

    /**
     * For example, OPEN gives 2 pages, while IN_GAME or COMPLETED gives 1.
     */
    override fun getCount(): Int = if (tourState == OPEN) 2 else 1
}
