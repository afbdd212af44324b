/*
 * Debounced toolbar tap handler with the same behaviour. The first tap calls the fragment's
 * onBackPressed, and any repeat taps are ignored until delayMs passes and the flag resets.
 */
package biz.cylevik.winline.presentation.promotions

import android.view.View

class PromotionsMainFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure6x2(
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
