/*
 * Debounced click listener. A tap closes the gate for delayMs, so later taps are ignored until
 * then. Only while NetworkStateHelper reports a network does it switch the fragment to its loading
 * state and start the presenter.
 */
package biz.cylevik.winline.presentation.detailed.live

import android.view.View

import biz.cylevik.base.network.NetworkStateHelper

class LiveEventDetailedFragmentSetListenersLambdaInlinedOnClickDebounceDefaultClosure15x1(
     private val delayMs: Long,
     private val fragment: LiveEventDetailedFragment
 ) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            if (NetworkStateHelper.hasNetwork) {
                fragment.switchToLoad()
                fragment.presenter.start()
            }
            // The re-arm is posted even without a network, so the gate still reopens after an
            // offline tap.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
