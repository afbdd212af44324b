/*
 * Attaches or detaches one StoriesTouchListener on the pager's inner RecyclerView in both of its
 * roles, item touch and scroll, since it needs events from each.
 */
package biz.cylevik.winline.presentation.stories.listener

import androidx.viewpager2.widget.ViewPager2
import biz.cylevik.base.adapter.recyclerView

fun ViewPager2.setStoriesTouchListener(
        touchListener: StoriesTouchListener
) {
    recyclerView.addOnItemTouchListener(touchListener)
    recyclerView.addOnScrollListener(touchListener)
}

fun ViewPager2.removeStoriesTouchListener(
        touchListener: StoriesTouchListener
) {
    recyclerView.removeOnItemTouchListener(touchListener)
    recyclerView.removeOnScrollListener(touchListener)
}
