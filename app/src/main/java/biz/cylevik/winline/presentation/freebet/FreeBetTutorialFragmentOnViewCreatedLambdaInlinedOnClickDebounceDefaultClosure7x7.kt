/*
 * Debounced click listener that calls openIdentificationWithDelay on the fragment's presenter and
 * ignores further clicks until delayMs has passed.
 */
package biz.cylevik.winline.presentation.freebet

import android.view.View

class FreeBetTutorialFragmentOnViewCreatedLambdaInlinedOnClickDebounceDefaultClosure7x7(
    private val delayMs: Long,
    private val fragment: FreeBetTutorialFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.presenter.openIdentificationWithDelay()
            // The flag is cleared before the presenter call, so a second click arriving during
            // that call is already ignored.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
