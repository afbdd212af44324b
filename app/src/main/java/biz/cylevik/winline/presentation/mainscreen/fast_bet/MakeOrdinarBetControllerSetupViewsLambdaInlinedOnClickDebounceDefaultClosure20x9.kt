package biz.cylevik.winline.presentation.mainscreen.fast_bet

import android.view.View

// Ignores further clicks until delayMs has passed since the last handled one
class MakeOrdinarBetControllerSetupViewsLambdaInlinedOnClickDebounceDefaultClosure20x9(
        private val delayMs: Long,
        private val controller: MakeOrdinarBetController
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            controller.hide()
            // The flag is reset from the view's message queue after delayMs, so repeated taps
            // during the hide call are ignored.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
