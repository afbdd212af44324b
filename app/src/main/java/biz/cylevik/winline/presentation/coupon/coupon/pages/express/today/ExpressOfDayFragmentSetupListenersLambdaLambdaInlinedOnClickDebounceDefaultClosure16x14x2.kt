/*
 * Debounced click listener that leaves the confirm state by clearing the fragment's
 * screenStateConfirm flag and then calling processConfirmState(false).
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express.today

import android.view.View

class ExpressOfDayFragmentSetupListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure16x14x2(
    private val delayMs: Long,
    private val fragment: ExpressOfDayFragment
) : View.OnClickListener {

    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // The stored flag is updated first, so it already reads false by the time
            // processConfirmState runs with the same value.
            fragment.screenStateConfirm = false
            fragment.processConfirmState(false)
            view.postDelayed(
                { notClicked = true },
                delayMs
            )
        }
    }
}
