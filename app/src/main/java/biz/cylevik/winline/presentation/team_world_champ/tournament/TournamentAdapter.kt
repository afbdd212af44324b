/*
 * Supplies the pager with bracket fragments for a play-off state: the men's and women's states
 * both give two tabs (men's first, then women's), while the main state gives one tab.
 */
package biz.cylevik.winline.presentation.team_world_champ.tournament

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import biz.cylevik.winline.domain.national_team.PlayOffResponse
import biz.cylevik.winline.presentation.team_world_champ.tournament.bracket.fragments.ContainerBracketsFragment

class TournamentAdapter(fragment: Fragment, private val customId: Int, private val state: PlayOffResponse.State) :
    FragmentStateAdapter(fragment) {

    /**
     * The page count depends only on the state, so MEN and WOMEN both give two pages and either
     * state shows both brackets.
     */
    override fun getItemCount(): Int {
        return when (state) {
            PlayOffResponse.State.MEN,
            PlayOffResponse.State.WOMEN -> {
                2
            }
            PlayOffResponse.State.MAIN -> {
                1
            }
        }
    }

    override fun createFragment(position: Int): Fragment {
        return when (state) {
            PlayOffResponse.State.MEN,
            PlayOffResponse.State.WOMEN ->
                if (position == TAB_FIRST_INDEX) {
                    ContainerBracketsFragment.newInstance(customId, PlayOffResponse.State.MEN)
                } else {
                    ContainerBracketsFragment.newInstance(customId, PlayOffResponse.State.WOMEN)
                }
            PlayOffResponse.State.MAIN ->
                ContainerBracketsFragment.newInstance(customId, PlayOffResponse.State.MAIN)
        }
    }

    companion object{
        const val TAB_FIRST_INDEX = 0
        const val TAB_SECOND_INDEX = 1
    }
}
