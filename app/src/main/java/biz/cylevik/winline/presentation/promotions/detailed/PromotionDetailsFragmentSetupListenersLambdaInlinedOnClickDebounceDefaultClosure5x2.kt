/*
 * Debounced click listener that calls onClickButton on the fragment. The first tap clears
 * notClicked, and a callback posted on the view after delayMs sets it back.
 */
package biz.cylevik.winline.presentation.promotions.detailed

import android.view.View

class PromotionDetailsFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure5x2(private val delayMs: Long, private val fragment: PromotionDetailsFragment) : View.OnClickListener {

    /**
     * The flag belongs to the listener, so all views sharing it are blocked together.
     */
    private var notClicked = true

    // Ignores further clicks until delayMs has passed
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.onClickButton()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
