/*
 * Debounced click handler: it calls the presenter's openIdentification once, then ignores clicks
 * until the runnable posted to the view with delayMs sets notClicked back to true.
 */
package biz.cylevik.winline.presentation.filter.list

import android.view.View

class LiveEventsFragmentSetupViewsLambdaInlinedOnClickDebounceDefaultClosure5x3(
        private val delayMs: Long,
        private val fragment: LiveEventsFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            fragment.presenter.openIdentification()
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
