/*
 * Debounced click listener that hides the keyboard and, if the presenter has a current level,
 * closes the events-count popup and reloads events from the first component of that level's
 * eventsCount.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express.today

import android.view.View
import biz.cylevik.base.extension.hideKeyboard

class ExpressOfDayFragmentSetupListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure16x7x1(
    private val delayMs: Long,
    private val fragment: ExpressOfDayFragment
) : View.OnClickListener {

    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            view.hideKeyboard()
            // With curLevel null only the keyboard is hidden; the popup stays open and no events
            // load.
            fragment.presenter.curLevel?.let {
                fragment.hideEventsCountPopup()
                fragment.presenter.loadEvents(it.eventsCount.first, true)
            }
            view.postDelayed(
                { notClicked = true },
                delayMs
            )
        }
    }
}
