/*
 * Moves the header pager to page 0 and updates the tour tabs to match, then logs a tracker event.
 * Select mode is closed first when the header needs collapsing.
 */
package biz.cylevik.winline.presentation.x5

import android.view.View

import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class X5FragmentSetupViewsInlinedOnClickDebounceDefaultClosure5(
    val delayMs: Long,
    val fragment: X5Fragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            if (fragment.isNeedCollapseHeader()) {
                // Select mode is closed before the page changes, so the switch happens outside
                // select mode.
                fragment.presenter.closeSelectMode()
            }
            // The pager and updateOpenTourTabs receive the same index, 0, which keeps the tabs in
            // step with the page.
            fragment.binding.vpHeader.currentItem = 0
            fragment.updateOpenTourTabs(0)
            AnalyticsUtils.sendMyTrackerEvent("X50_tab_banner")
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
