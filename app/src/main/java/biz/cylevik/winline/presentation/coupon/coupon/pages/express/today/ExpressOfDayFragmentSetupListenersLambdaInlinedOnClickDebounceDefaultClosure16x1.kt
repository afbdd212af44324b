/*
 * Click listener that ignores repeat taps for delayMs after an accepted one; an accepted tap hides
 * the keyboard and closes the events-count popup.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express.today

import android.view.View
import biz.cylevik.base.extension.hideKeyboard

class ExpressOfDayFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure16x1(
    private val delayMs: Long,
    private val fragment: ExpressOfDayFragment
) : View.OnClickListener {

    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            view.hideKeyboard()
            fragment.hideEventsCountPopup()
            // Re-arms the listener only after delayMs, so taps that arrive sooner skip the if and
            // do nothing.
            view.postDelayed(
                { notClicked = true },
                delayMs
            )
        }
    }
}
