/*
 * On a click, this listener calls closeScreen on the fragment. A flag then locks out further
 * clicks until a post delayed by delayMs on the clicked view sets it back.
 */
package biz.cylevik.winline.presentation.loyalty_new

import android.view.View

class NewLoyaltyFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure12x2(
    private val delayMs: Long,
    private val fragment: NewLoyaltyFragment
) :
    View.OnClickListener {
    /**
     * This is one flag per listener instance, so if the listener is set on several views, a click
     * on any of them locks them all.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        // Ignores further clicks until delayMs has passed
        if (notClicked) {
            notClicked = false
            fragment.closeScreen()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
