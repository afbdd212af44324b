/*
 * Click listener that asks the hosting activity to show the main screen and then ignores repeat
 * clicks for delayMs.
 */
package biz.cylevik.winline.presentation.auth.identification.snils.new_

import android.view.View
import biz.cylevik.winline.presentation.mainscreen.ShowingMainScreen

class NewInputSnilsFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure9x3(
    private val delayMs: Long,
    private val fragment: NewInputSnilsFragment,
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            // The gate closes even if the cast below gives null because there is no activity or it
            // is not ShowingMainScreen.
            notClicked = false
            (fragment.activity as? ShowingMainScreen)?.showMainScreen()
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
