/*
 * Debounced click listener that asks the fragment's router to open registration. The first tap
 * clears notClicked, and a callback posted on the view after delayMs restores it.
 */
package biz.cylevik.winline.presentation.promotions.detailed

import android.view.View

class PromotionDetailsFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure5x3(private val delayMs: Long,private val fragment: PromotionDetailsFragment) : View.OnClickListener {

    private var notClicked = true

    // Ignores further clicks until delayMs has passed
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // If router is null nothing opens, yet taps stay blocked for delayMs.
            fragment.router?.openRegistration()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
