/*
 * Feeds a fragment state pager with one FilteredTeamsFragment per sport filter, and rebuilds the
 * pages whenever updateFilters replaces the list.
 */
package biz.cylevik.winline.presentation.choice_favourite_team.filter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import biz.cylevik.base.SmartFragmentStatePagerAdapter
import biz.cylevik.winline.presentation.choice_favourite_team.SportTypeTabFilter

class TeamTypesAdapter(fragmentManager: FragmentManager) : SmartFragmentStatePagerAdapter(fragmentManager) {

    /**
     * Starts with a single null entry, so one unfiltered page exists before the first
     * updateFilters. That call clears it, and an empty list leaves no pages at all.
     */
    val sportIds = arrayListOf<Any?>(null)

    fun updateFilters(listFilters: List<SportTypeTabFilter>) {
        sportIds.clear()
        sportIds.addAll(listFilters)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = sportIds.size

    override fun getItem(position: Int): Fragment {
        // Any entry that is not a filter, such as the initial null or an out-of-range position,
        // yields an unfiltered page.
        when (val item = sportIds.getOrNull(position)) {
            is SportTypeTabFilter -> {
                return FilteredTeamsFragment.newInstance(item)
            }
            else -> return FilteredTeamsFragment.newInstance(null)
        }
    }
}
