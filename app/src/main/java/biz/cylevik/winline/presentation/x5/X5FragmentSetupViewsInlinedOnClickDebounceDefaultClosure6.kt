/*
 * Moves the header pager to page 1 and updates the tour tabs to match, then logs a tracker event.
 * Select mode is closed first when the header needs collapsing.
 */
package biz.cylevik.winline.presentation.x5

import android.view.View

import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class X5FragmentSetupViewsInlinedOnClickDebounceDefaultClosure6(
    val delayMs: Long,
    val fragment: X5Fragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            if (fragment.isNeedCollapseHeader()) {
                fragment.presenter.closeSelectMode()
            }
            // The pager and updateOpenTourTabs receive the same index, 1. Changing one without the
            // other would let the tabs and the page drift apart.
            fragment.binding.vpHeader.currentItem = 1
            fragment.updateOpenTourTabs(1)
            AnalyticsUtils.sendMyTrackerEvent("X50_tab_stat")
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
