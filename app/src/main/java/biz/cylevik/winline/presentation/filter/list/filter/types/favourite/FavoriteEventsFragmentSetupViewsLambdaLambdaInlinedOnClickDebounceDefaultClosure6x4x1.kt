/*
 * Debounced click listener that asks the fragment's presenter to open identification. After an
 * accepted click, notClicked stays false for delayMs, so repeated taps in that window do nothing.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.favourite

import android.view.View

class FavoriteEventsFragmentSetupViewsLambdaLambdaInlinedOnClickDebounceDefaultClosure6x4x1(private val delayMs: Long, private val fragment: FavoriteEventsFragment) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.presenter.openIdentification()
            view.postDelayed({ notClicked = true },delayMs)
        }
    }

}
