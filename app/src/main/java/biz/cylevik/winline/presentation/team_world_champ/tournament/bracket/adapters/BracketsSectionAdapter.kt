/*
 * Feeds a pager with one bracket-column fragment per ColumnData entry, in list order, and tells
 * each fragment how many matches the column before it has so that it can size its cells against
 * the earlier round.
 */
package biz.cylevik.winline.presentation.team_world_champ.tournament.bracket.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import biz.cylevik.base.SmartFragmentStatePagerAdapter
import biz.cylevik.winline.domain.tournament.ColumnData
import biz.cylevik.winline.presentation.team_world_champ.tournament.bracket.fragments.BracketsColumnFragment

class BracketsSectionAdapter(
    fm: FragmentManager,
    private val sectionList: ArrayList<ColumnData>
) : SmartFragmentStatePagerAdapter(fm) {
    override fun getCount(): Int {
        return sectionList.size
    }

    override fun getItem(position: Int): Fragment {
        // match count of the previous column (or of this one for the first column)
        var size = if (position > 0) {
            sectionList[position-1].matches.size
        } else {
            sectionList[position].matches.size
        }
        // Example: for columns with 8, 4 and 2 matches, position 0 gets its own 8, position 1 gets
        // 8 and position 2 gets 4.
        return BracketsColumnFragment.newInstance(sectionList[position], position, size)
    }
}
