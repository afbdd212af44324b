/*
 * Click listener that asks the fragment's presenter to openIdentificationWithDelay once, then
 * blocks repeat clicks for delayMs milliseconds.
 */
package biz.cylevik.winline.presentation.freebet

import android.view.View

class FreeBetTutorialFragmentOnViewCreatedLambdaInlinedOnClickDebounceDefaultClosure7x6(
    private val delayMs: Long,
    private val fragment: FreeBetTutorialFragment
) : View.OnClickListener {

    /**
     * This is per-instance state: each listener object debounces only its own clicks, whichever
     * views it is attached to.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.presenter.openIdentificationWithDelay()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
