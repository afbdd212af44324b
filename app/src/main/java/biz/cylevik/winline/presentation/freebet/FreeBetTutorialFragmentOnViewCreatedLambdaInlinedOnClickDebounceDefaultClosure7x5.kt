/*
 * Click listener that calls the fragment's onBackPressed on the first click and then ignores
 * clicks until delayMs has passed.
 */
package biz.cylevik.winline.presentation.freebet

import android.view.View

class FreeBetTutorialFragmentOnViewCreatedLambdaInlinedOnClickDebounceDefaultClosure7x5(
    private val delayMs: Long,
    private val fragment: FreeBetTutorialFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.onBackPressed()
            // The flag resets only when the posted action runs, so clicks in the next delayMs
            // milliseconds are dropped.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
