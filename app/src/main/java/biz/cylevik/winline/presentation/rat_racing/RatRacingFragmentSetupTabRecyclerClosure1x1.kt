/*
 * When invoked, switches the held binding's vpScores pager to the page at index i.
 */
package biz.cylevik.winline.presentation.rat_racing

import biz.cylevik.winline.databinding.FragmentRatRacingBinding

internal class RatRacingFragmentSetupTabRecyclerClosure1x1(
    private val binding: FragmentRatRacingBinding
) : (Int) -> Unit {
    override fun invoke(i: Int) = binding.vpScores.setCurrentItem(i)
}
