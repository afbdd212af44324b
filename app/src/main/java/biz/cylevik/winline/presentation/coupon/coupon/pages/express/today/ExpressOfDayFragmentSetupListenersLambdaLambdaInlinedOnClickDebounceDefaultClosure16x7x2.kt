/*
 * Debounced click listener that toggles the events-count popup and reports every accepted tap to
 * MyTracker with the current level.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express.today

import android.view.View
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class ExpressOfDayFragmentSetupListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure16x7x2(
    private val delayMs: Long,
    private val fragment: ExpressOfDayFragment
) : View.OnClickListener {

    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            view.hideKeyboard()
            // A null eventsCountPopup counts as closed, so this tap opens one; otherwise the same
            // tap closes it.
            if (fragment.eventsCountPopup == null) {
                fragment.showEventsCountPopup()
            } else {
                fragment.hideEventsCountPopup()
            }
            val curLevel = fragment.presenter.curLevel
            // With curLevel null, curLevel?.level is null and toString() turns it into the text
            // "null", so the event is still sent.
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "DayExpress coupone",
                mapOf("Exp level" to curLevel?.level.toString())
            )
            view.postDelayed(
                { notClicked = true },
                delayMs
            )
        }
    }
}
