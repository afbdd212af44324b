/*
 * Toolbar click listener that calls onBackPressed on the fragment at most once per delayMs window.
 * notClicked is cleared on the tap and restored by a callback posted on the view.
 */
package biz.cylevik.winline.presentation.promotions.detailed

import android.view.View

class PromotionDetailsFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure13x2(private val delayMs: Long, private val fragment: PromotionDetailsFragment) : View.OnClickListener {

    /**
     * The flag belongs to the listener, so all views sharing it are blocked together.
     */
    private var notClicked = true

    // Ignores further clicks until delayMs has passed
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.onBackPressed()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
