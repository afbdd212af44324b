/*
 * Debounced click listener that places a bet with the line view's already selected sum; a null sum
 * or callback does nothing but still starts the delay.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

import android.view.View

class VideoLineBetViewInflateInlinedOnClickDebounceDefaultClosure3(
    private val delayMs: Long,
    private val lineView: VideoLineBetView
) : View.OnClickListener {

    private var notClicked = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            lineView.alreadySelectedSum?.let {
                lineView.callback?.makeBet(it)
            }

            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
