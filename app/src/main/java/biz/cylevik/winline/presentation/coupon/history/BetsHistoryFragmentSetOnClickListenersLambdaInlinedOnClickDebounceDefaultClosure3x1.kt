/*
 * Click listener that calls the fragment's onBackPressed and then ignores further clicks until
 * delayMs has passed, when a runnable posted to the clicked view sets notClicked back to true;
 * each listener instance keeps its own flag.
 */
package biz.cylevik.winline.presentation.coupon.history

import android.view.View

class BetsHistoryFragmentSetOnClickListenersLambdaInlinedOnClickDebounceDefaultClosure3x1(private val delayMs: Long, private val fragment: BetsHistoryFragment) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.onBackPressed()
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
