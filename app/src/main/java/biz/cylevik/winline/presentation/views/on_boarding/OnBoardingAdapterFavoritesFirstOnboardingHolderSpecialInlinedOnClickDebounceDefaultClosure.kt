/*
 * Turns a callback into a click listener that fires once and then stays locked until a delayed
 * task posted on the clicked view unlocks it.
 */
package biz.cylevik.winline.presentation.views.on_boarding

import android.view.View

/** Invokes [closeCallback] on click and ignores further clicks for [delayMs]. */
class OnBoardingAdapterFavoritesFirstOnboardingHolderSpecialInlinedOnClickDebounceDefaultClosure(
    private val delayMs: Long,
    private val closeCallback: () -> Unit
) : View.OnClickListener {

    /**
     * Cleared before the callback runs, so a click fired from inside the callback is ignored too.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            closeCallback()
            // With delayMs 500, every click in the 500 ms after the first one is dropped.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
