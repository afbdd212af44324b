/*
 * Supplies three pages, each a RatRacingScoreFragment for one tournament type. Page position i
 * maps to TournamentType.parse(i + 1), so pages 0 to 2 show type codes 1 to 3.
 */
package biz.cylevik.winline.presentation.rat_racing

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.data.tournaments.TournamentType
import biz.cylevik.winline.presentation.rat_racing.score.RatRacingScoreFragment

class RatRacingAdapter(
    baseFragment: BaseFragment
) : FragmentStateAdapter(baseFragment) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return RatRacingScoreFragment.newInstance(
            TournamentType.parse(position + 1)
        )
    }
}
