/*
 * Supplies the four tournament tabs to a pager, building each tab's fragment on demand from its
 * position and handing it to the base adapter under that position. It takes the parent fragment's
 * child fragment manager and view lifecycle owner, so it can only be created once that fragment's
 * view exists.
 */
package biz.cylevik.winline.presentation.tournaments.main.tabs

import androidx.fragment.app.Fragment
import biz.cylevik.base.SmartFragmentStatePagerAdapter2
import biz.cylevik.winline.presentation.tournaments.main.tabs.already_coming.TournamentsInGameFragment
import biz.cylevik.winline.presentation.tournaments.main.tabs.history.TournamentsHistoryFragment
import biz.cylevik.winline.presentation.tournaments.main.tabs.my.TournamentsMyFragment
import biz.cylevik.winline.presentation.tournaments.main.tabs.soon.TournamentsSoonFragment

class TournamentsTabsAdapter(fragment: Fragment) :
    SmartFragmentStatePagerAdapter2(fragment.childFragmentManager, fragment.viewLifecycleOwner) {

    companion object {
        const val TAB_MY = 0
        const val TAB_IN_GAME = 1
        const val TAB_SOON = 2
        const val TAB_HISTORY = 3
    }

    override fun createFragment(position: Int): Fragment {

        // Positions come from the TAB_ constants; any other position, such as 4, throws
        // IllegalArgumentException.
        val fragment = when (position) {
            TAB_MY -> TournamentsMyFragment.newInstance()
            TAB_IN_GAME -> TournamentsInGameFragment.newInstance()
            TAB_SOON -> TournamentsSoonFragment.newInstance()
            TAB_HISTORY -> TournamentsHistoryFragment.newInstance()
            else -> throw IllegalArgumentException()
        }

        addFragment(position, fragment)

        return fragment
    }

    override fun getItemCount(): Int {
        // Must match the number of positions createFragment handles, or the pager would ask for a
        // position that throws.
        return 4
    }
}
