/*
 * Builds the child fragments for a tournament's tab pager: rating, events and rules, or only
 * rating and rules when isHistory is true. Each fragment is registered with the base adapter under
 * its position through addFragment as it is created.
 */
package biz.cylevik.winline.presentation.tournaments.tournament.tabs

import androidx.fragment.app.Fragment
import biz.cylevik.base.SmartFragmentStatePagerAdapter2
import biz.cylevik.winline.presentation.tournaments.tournament.tabs.events.TournamentEventsFragment
import biz.cylevik.winline.presentation.tournaments.tournament.tabs.rating.TournamentRatingFragment
import biz.cylevik.winline.presentation.tournaments.tournament.tabs.rules.TournamentRulesFragment

class CustomTournamentTabsAdapter(
    fragment: Fragment,
    private val tournamentId: Int,
    private val isHistory: Boolean
) :
    SmartFragmentStatePagerAdapter2(fragment.childFragmentManager, fragment.viewLifecycleOwner) {
    override fun getItemCount(): Int {
        return if (isHistory) 2 else 3
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = when (position) {
            0 -> TournamentRatingFragment.newInstance(tournamentId, isHistory)
            // With isHistory, position 1 holds the rules tab, and the count of 2 keeps position 2
            // out of range.
            1 -> if (isHistory) TournamentRulesFragment.newInstance() else TournamentEventsFragment.newInstance()
            2 -> TournamentRulesFragment.newInstance()
            else -> throw IllegalArgumentException()
        } as Fragment
        addFragment(position, fragment)
        return fragment
    }
}
