/*
 * Tab-strip callback that moves the custom tournament pager to the tapped position, so the page
 * shown follows the tab the user picks.
 */
package biz.cylevik.winline.presentation.tournaments.tournament

import biz.cylevik.winline.databinding.FragmentCustomTournamentBinding
import biz.cylevik.winline.presentation.tournaments.tournament.views.CustomTournamentTabsView

internal class TournamentFragmentSetupViewPagerClosure1x1(
    private val binding: FragmentCustomTournamentBinding
) : CustomTournamentTabsView.Callback {

    override fun onTabClick(position: Int) {
        binding.vpTabs.currentItem = position
    }
}
