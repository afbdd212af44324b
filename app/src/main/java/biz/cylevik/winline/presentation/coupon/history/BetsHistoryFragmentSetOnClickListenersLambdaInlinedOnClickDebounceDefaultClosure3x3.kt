/*
 * Forwards a click to the fragment presenter's changeExpandedStateScreen, then drops further
 * clicks until the runnable posted to the view with delay delayMs sets notClicked back to true;
 * each listener instance keeps its own flag.
 */
package biz.cylevik.winline.presentation.coupon.history

import android.view.View

class BetsHistoryFragmentSetOnClickListenersLambdaInlinedOnClickDebounceDefaultClosure3x3(private val delayMs: Long, private val fragment: BetsHistoryFragment) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.presenter.changeExpandedStateScreen()
            view.postDelayed(
                object : Runnable {
                    override fun run() {
                        notClicked = true
                    }
                },
                delayMs
            )
        }
    }
}
