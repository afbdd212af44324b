/*
 * Click listener that closes the fragment's screen on the first tap, then ignores taps until
 * delayMs has elapsed.
 */
package biz.cylevik.winline.presentation.x5

import android.view.View

class X5FragmentSetupViewsLambdaInlinedOnClickDebounceDefaultClosure7x2(
    private val delayMs: Long,
    private val fragment: X5Fragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.closeScreen()
            // Re-enable clicks once the debounce delay has passed
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
