package biz.cylevik.winline.presentation.mainscreen.fast_bet

import android.view.View

// Ignores further clicks until delayMs has passed since the last handled one
class MakeOrdinarBetControllerSetupViewsLambdaInlinedOnClickDebounceDefaultClosure20x8(
        private val delayMs: Long,
        private val controller: MakeOrdinarBetController
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            controller.callback.openAuth()
            // The flag is reset from the view's message queue after delayMs, so a second tap
            // inside that window does nothing; if the view is detached, the reset may never run.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
