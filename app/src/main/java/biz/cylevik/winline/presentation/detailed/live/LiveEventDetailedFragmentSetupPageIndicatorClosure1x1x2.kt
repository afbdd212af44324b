/*
 * Callback that returns the header pager to page 0 and sends the fragment's analytics for that
 * same index.
 */
package biz.cylevik.winline.presentation.detailed.live

import biz.cylevik.winline.databinding.FragmentEventLiveDetailBinding

internal class LiveEventDetailedFragmentSetupPageIndicatorClosure1x1x2(
    private val binding: FragmentEventLiveDetailBinding,
    private val fragment: LiveEventDetailedFragment
) : () -> Unit {

    override fun invoke() {
        binding.vpHeader.setCurrentItem(0)
        fragment.sendAnalytics(0)
    }
}
