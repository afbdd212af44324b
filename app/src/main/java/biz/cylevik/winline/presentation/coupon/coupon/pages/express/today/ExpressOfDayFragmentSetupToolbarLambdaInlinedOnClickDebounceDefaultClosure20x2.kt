/*
 * Toolbar click listener that calls the fragment's onBackPressed on an accepted tap and drops any
 * tap that arrives within delayMs after it.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express.today

import android.view.View

class ExpressOfDayFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure20x2(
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
