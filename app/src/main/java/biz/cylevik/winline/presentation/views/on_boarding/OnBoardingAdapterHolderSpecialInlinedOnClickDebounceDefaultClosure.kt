/*
 * Guards a callback behind a click listener: the first click runs it, then a delayed post on the
 * clicked view re-enables clicking.
 */
package biz.cylevik.winline.presentation.views.on_boarding

import android.view.View

/** Invokes [closeCallback] on click and ignores further clicks for [delayMs]. */
class OnBoardingAdapterHolderSpecialInlinedOnClickDebounceDefaultClosure(
    private val delayMs: Long,
    private val closeCallback: () -> Unit
) : View.OnClickListener {

    /**
     * This flag is the only state the listener has; it starts true so that the first click goes
     * through.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            closeCallback()
            // With delayMs 400, a second tap 100 ms later does nothing.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
