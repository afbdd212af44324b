/*
 * On a click, this listener opens the fragment's history screen. It then ignores clicks until a
 * post delayed by delayMs on the clicked view sets the flag back to true.
 */
package biz.cylevik.winline.presentation.loyalty_new

import android.view.View

class NewLoyaltyFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure7x4(
    private val delayMs: Long,
    private val fragment: NewLoyaltyFragment
) :
    View.OnClickListener {
    /**
     * This starts as true, so the first click always gets through.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        // Ignores further clicks until delayMs has passed
        if (notClicked) {
            notClicked = false
            fragment.openHistory()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
