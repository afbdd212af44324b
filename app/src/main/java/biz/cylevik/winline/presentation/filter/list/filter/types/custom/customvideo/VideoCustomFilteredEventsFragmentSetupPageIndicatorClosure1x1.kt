/*
 * Maps a tapped page-indicator item to a page of the header ViewPager. UFCHeader selects page 0
 * and Video selects page 1. The other listed item kinds leave the pager unchanged.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.custom.customvideo

import biz.cylevik.winline.databinding.FragmentVideoCustomFilteredEventsBinding
import biz.cylevik.winline.presentation.detailed.live.page_indicator.PageIndicatorImageDelegate

internal class VideoCustomFilteredEventsFragmentSetupPageIndicatorClosure1x1(
    val binding: FragmentVideoCustomFilteredEventsBinding
) : (PageIndicatorImageDelegate.Item) -> Unit {
    override fun invoke(item: PageIndicatorImageDelegate.Item) {
        // Each item kind is listed, with empty branches for the kinds that have no header page.
        when (item) {
            is PageIndicatorImageDelegate.Item.UFCHeader -> binding.vpHeader.currentItem = 0
            is PageIndicatorImageDelegate.Item.Video -> binding.vpHeader.currentItem = 1
            is PageIndicatorImageDelegate.Item.PerformXG -> { }
            is PageIndicatorImageDelegate.Item.TurboVideo -> { }
            is PageIndicatorImageDelegate.Item.PerformStat -> { }
            is PageIndicatorImageDelegate.Item.PerformInsights -> { }
            is PageIndicatorImageDelegate.Item.LMT -> { }

        }
    }
}
