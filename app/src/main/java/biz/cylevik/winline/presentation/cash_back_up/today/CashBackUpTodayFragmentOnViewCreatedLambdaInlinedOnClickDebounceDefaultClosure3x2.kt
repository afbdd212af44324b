/*
 * Debounced click handler that switches the host activity to its live bottom tab and opens the
 * live events list tagged with the cash-back source. It also logs an analytics event.
 */
package biz.cylevik.winline.presentation.cash_back_up.today

import android.view.View
import biz.cylevik.winline.presentation.filter.list.LiveEventsFragment
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class CashBackUpTodayFragmentOnViewCreatedLambdaInlinedOnClickDebounceDefaultClosure3x2(
    private val delayMs: Long,
    private val fragment: CashBackUpTodayFragment
) : View.OnClickListener {

    // Ignores repeated clicks until delayMs has passed
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            (fragment.activity as? MainActivity)?.selectLiveBottomTab()
            // If the host is not MainActivity or the router is null, that step is skipped silently
            // and the remaining steps still run.
            fragment.router?.openLiveFragment(null, LiveEventsFragment.NavigationSource.CASH_BACK_UP)
            AnalyticsUtils.sendMyTrackerEvent("Cashback_payment")
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
