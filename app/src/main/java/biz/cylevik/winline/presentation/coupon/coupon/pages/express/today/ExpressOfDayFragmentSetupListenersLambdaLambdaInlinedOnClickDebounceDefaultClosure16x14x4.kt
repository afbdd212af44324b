/*
 * Debounced click listener that hides the keyboard and, 100 ms later, opens the info popup through
 * OpenInfoPopupRunnable; the launch and the debounce reset run on separate timers.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express.today

import android.view.View

class ExpressOfDayFragmentSetupListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure16x14x4(
    private val delayMs: Long,
    private val fragment: ExpressOfDayFragment
) : View.OnClickListener {

    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.hideKeyboard()
            // The runnable checks the fragment's binding when it fires, so if the view is
            // destroyed during the 100 ms wait, no activity opens.
            view.postDelayed(
                OpenInfoPopupRunnable(fragment),
                100L
            )
            view.postDelayed(
                { notClicked = true },
                delayMs
            )
        }
    }
}
