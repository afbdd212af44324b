/*
 * A debounced click listener: an accepted click hides the controller, and further clicks are
 * ignored until a task posted after delayMs clears the flag.
 */
package biz.cylevik.winline.presentation.mainscreen

import android.view.View

/**
 * Слушатель нажатия
 */
class MakeBetSuccessControllerSetupViewsInlinedOnClickDebounceDefaultClosure2(
    private val delayMs: Long,
    private val controller: MakeBetSuccessController
) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            controller.hide()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
