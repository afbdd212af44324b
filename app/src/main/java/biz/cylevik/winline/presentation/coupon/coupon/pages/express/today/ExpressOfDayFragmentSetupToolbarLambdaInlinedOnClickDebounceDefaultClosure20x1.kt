/*
 * Toolbar click listener that forwards a tap to the fragment's onBackPressed and then ignores
 * further taps for delayMs, so a double tap calls it only once.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express.today

import android.view.View

class ExpressOfDayFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure20x1(
    private val delayMs: Long,
    private val fragment: ExpressOfDayFragment
) : View.OnClickListener {

    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.onBackPressed()
            view.postDelayed(
                { notClicked = true },
                delayMs
            )
        }
    }
}
