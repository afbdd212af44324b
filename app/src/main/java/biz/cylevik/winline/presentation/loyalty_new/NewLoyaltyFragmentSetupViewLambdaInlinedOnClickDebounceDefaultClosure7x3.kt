/*
 * On a click, this listener asks the router to open registration. Further clicks are dropped until
 * a post delayed by delayMs on the clicked view sets the flag back.
 */
package biz.cylevik.winline.presentation.loyalty_new

import android.view.View

class NewLoyaltyFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure7x3(
    private val delayMs: Long,
    private val fragment: NewLoyaltyFragment
) :
    View.OnClickListener {
    private var notClicked = true

    override fun onClick(view: View) {
        // Ignores further clicks until delayMs has passed
        if (notClicked) {
            notClicked = false
            fragment.router?.openRegistration()
            // For example, with delayMs of 1000, all taps in the next second are ignored, however
            // many there are.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
