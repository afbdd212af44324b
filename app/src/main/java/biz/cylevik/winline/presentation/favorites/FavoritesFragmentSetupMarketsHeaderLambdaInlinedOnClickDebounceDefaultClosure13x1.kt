/*
 * Debounced click listener that hides the fragment's market type popup, accepting at most one
 * click per delayMs.
 */
package biz.cylevik.winline.presentation.favorites

import android.view.View

class FavoritesFragmentSetupMarketsHeaderLambdaInlinedOnClickDebounceDefaultClosure13x1(private val delayMs: Long, private val fragment: FavoritesFragment) : View.OnClickListener {
    /**
     * Cleared on click and restored by a runnable posted on the clicked view after delayMs.
     */
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.hideMarketTypePopup()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
