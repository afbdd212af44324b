/*
 * A click listener that, on an accepted click, hides the overlay view and then the controller,
 * ignoring repeat clicks for a while.
 */
package biz.cylevik.winline.presentation.mainscreen

import android.view.View

class MakeBetSuccessControllerAddBetSuccessOverlayLambdaInlinedOnClickDebounceDefaultClosure2x1(
    private val delayMs: Long,
    private val overlay: View,
    private val controller: MakeBetSuccessController
) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            overlay.visibility = View.GONE
            controller.hide()
            // The flag is reset by a task posted on the clicked view, so clicks within delayMs are
            // dropped.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
