/*
 * Debounced click listener that opens the info popup activity at once, but only while the
 * fragment's canClickTachometer flag is set.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express.today

import android.view.View
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.today.info.ExpressOfDayInfoPopup

class ExpressOfDayFragmentSetupListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure16x14x5(
    private val delayMs: Long,
    private val fragment: ExpressOfDayFragment
) : View.OnClickListener {

    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            // The debounce is armed even when canClickTachometer is false, so a rejected tap still
            // blocks further taps for delayMs.
            notClicked = false
            if (fragment.canClickTachometer) {
                fragment.hideKeyboard()
                // requireContext throws IllegalStateException if the fragment is not attached at
                // tap time.
                fragment.startActivity(
                    ExpressOfDayInfoPopup.newIntent(fragment.requireContext())
                )
            }
            view.postDelayed(
                { notClicked = true },
                delayMs
            )
        }
    }
}
