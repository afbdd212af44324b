/*
 * Click listener that switches to the main screen through the host activity if it is a
 * ShowingMainScreen, blocking repeat taps for delayMs after each accepted one.
 */
package biz.cylevik.winline.presentation.auth.identification.snils

import android.view.View
import biz.cylevik.winline.presentation.mainscreen.ShowingMainScreen

class InputSnilsFragmentOnViewCreatedLambdaInlinedOnClickDebounceDefaultClosure4x4(private val delayMs: Long, private val snilsFragment: InputSnilsFragment) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            (snilsFragment.activity as? ShowingMainScreen)?.showMainScreen()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
