/*
 * Debounced click listener that calls the presenter's openIdentification once. It then ignores
 * clicks until the reset posted on the clicked view runs delayMs later.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.favourite

import android.view.View

class FavoriteEventsFragmentSetupViewsLambdaLambdaInlinedOnClickDebounceDefaultClosure6x4x2(private val delayMs: Long, private val fragment: FavoriteEventsFragment) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.presenter.openIdentification()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }

}
