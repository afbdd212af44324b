/*
 * Forwards a tap to the bottom view's callback toTheGameAction and ignores further taps until
 * delayMs has passed.
 */
package biz.cylevik.winline.presentation.daily_free_bet.view.bottom_view

import android.view.View

internal class DailyFreeBetBottomViewSetupListenersLambdaInlinedOnClickDebounceDefaultClosure11x2(
    private val delayMs: Long,
    private val bottomView: DailyFreeBetBottomView
) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // A null callback swallows the tap but still opens the debounce window.
            bottomView.callback?.toTheGameAction()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
