/*
 * Click listener that asks the host activity to show the main screen when it implements
 * ShowingMainScreen, then ignores further taps until notClicked is reset delayMs later.
 */
package biz.cylevik.winline.presentation.auth.identification.snils

import android.view.View
import biz.cylevik.winline.presentation.mainscreen.ShowingMainScreen

class InputSnilsFragmentOnViewCreatedLambdaInlinedOnClickDebounceDefaultClosure4x3(private val delayMs: Long, private val snilsFragment: InputSnilsFragment) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            (snilsFragment.activity as? ShowingMainScreen)?.showMainScreen()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
