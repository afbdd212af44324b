/*
 * Debounced click listener that forwards at most one tap per delayMs window to the presenter's
 * setSubscribedStatus. The gate reopens through a callback posted to the clicked view.
 */
package biz.cylevik.winline.presentation.detailed.live

import android.view.View

class LiveEventDetailedFragmentSetListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure15x14x2(
     private val delayMs: Long,
     private val fragment: LiveEventDetailedFragment
 ) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.presenter.setSubscribedStatus()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
