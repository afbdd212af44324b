/*
 * Feeds a ViewPager2 with two SpreadsheetFragment pages: position 0 shows the RPL table with the
 * given table type, and any other position shows the bombardiers screen with the DEFAULT table
 * type.
 */
package biz.cylevik.winline.presentation.rpl

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import biz.cylevik.winline.presentation.rpl.spreadsheet.SpreadsheetFragment

class RplTournamentAdapter constructor(
    private val tableType: SpreadsheetFragment.TableType,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            TAB_FIRST_INDEX -> SpreadsheetFragment.newInstance(
                SpreadsheetFragment.ScreenType.TABLE_RPL,
                tableType
            )
            else -> SpreadsheetFragment.newInstance(
                SpreadsheetFragment.ScreenType.BOMBARDIERS,
                SpreadsheetFragment.TableType.DEFAULT
            )
        }
    }

    override fun getItemCount(): Int {
        // Fixed at two pages, so createFragment's else branch only ever serves TAB_SECOND_INDEX.
        return 2
    }

    companion object {
        const val TAB_FIRST_INDEX = 0
        const val TAB_SECOND_INDEX = 1
    }
}
