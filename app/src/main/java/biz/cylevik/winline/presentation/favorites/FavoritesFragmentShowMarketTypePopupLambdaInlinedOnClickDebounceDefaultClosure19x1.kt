/*
 * Debounced click listener that dismisses the fragment's market type popup if one exists, then
 * clears the reference.
 */
package biz.cylevik.winline.presentation.favorites

import android.view.View

class FavoritesFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure19x1(private val delayMs: Long, private val fragment: FavoritesFragment) : View.OnClickListener {
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.marketTypePopup?.dismiss()
            // Because the field is nulled after dismiss, a repeat click finds no popup and both
            // steps do nothing.
            fragment.marketTypePopup = null
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
