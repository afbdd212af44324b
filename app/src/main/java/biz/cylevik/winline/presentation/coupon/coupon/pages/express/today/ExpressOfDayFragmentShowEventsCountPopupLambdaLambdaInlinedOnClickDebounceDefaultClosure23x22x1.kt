/*
 * Debounced click listener that dismisses the fragment's events-count popup, if one is showing,
 * and clears the reference.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express.today

import android.view.View

class ExpressOfDayFragmentShowEventsCountPopupLambdaLambdaInlinedOnClickDebounceDefaultClosure23x22x1(
    private val delayMs: Long,
    private val fragment: ExpressOfDayFragment
) : View.OnClickListener {

    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.eventsCountPopup?.dismiss()
            // The null field is what the events-count toggle listener checks, so its next tap
            // opens a new popup instead of closing this one.
            fragment.eventsCountPopup = null
            view.postDelayed(
                { notClicked = true },
                delayMs
            )
        }
    }
}
