/*
 * Debounced click listener that switches the fragment's market type to
 * LineTypeAdapter.HANDICAP_ITEM, at most once per delayMs.
 */
package biz.cylevik.winline.presentation.favorites

import android.view.View

import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter

class FavoritesFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure19x4(private val delayMs: Long, private val fragment: FavoritesFragment) : View.OnClickListener {
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // Sibling listeners differ only in the constant passed here: MAIN_ITEM, RESULT_ITEM or
            // TOTAL_ITEM.
            fragment.changeMarketType(LineTypeAdapter.HANDICAP_ITEM)
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
