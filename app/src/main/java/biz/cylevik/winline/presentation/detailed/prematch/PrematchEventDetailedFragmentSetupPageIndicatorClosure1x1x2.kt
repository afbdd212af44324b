/*
 * Function object that moves the header pager on the given binding back to its first page, index
 * 0.
 */
package biz.cylevik.winline.presentation.detailed.prematch

import biz.cylevik.winline.databinding.FragmentPrematchEventDetailedBinding

internal class PrematchEventDetailedFragmentSetupPageIndicatorClosure1x1x2(private val binding: FragmentPrematchEventDetailedBinding) : () -> Unit
{
    override fun invoke()
    {
        binding.vpHeader.currentItem = 0
    }
}
