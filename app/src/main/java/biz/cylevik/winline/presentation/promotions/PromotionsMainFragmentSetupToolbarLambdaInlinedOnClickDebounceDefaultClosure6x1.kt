/*
 * Debounced toolbar tap handler. The first tap calls the fragment's onBackPressed, and taps within
 * delayMs after it are dropped, so back is not triggered twice by a quick double tap.
 */
package biz.cylevik.winline.presentation.promotions

import android.view.View

class PromotionsMainFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure6x1(
    private val delayMs: Long,
    private val fragment: PromotionsMainFragment
) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            fragment.onBackPressed()
            v.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
