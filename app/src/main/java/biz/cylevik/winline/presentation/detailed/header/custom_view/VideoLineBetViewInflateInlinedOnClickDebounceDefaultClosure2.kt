/*
 * Click listener that, at most once per delayMs, sets the line view's confirm state to false and
 * sends an "Airodd_change_accept" tracker event.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

import android.view.View

class VideoLineBetViewInflateInlinedOnClickDebounceDefaultClosure2(
    private val delayMs: Long,
    private val lineView: VideoLineBetView
) : View.OnClickListener {

    private var notClicked = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            lineView.changeConfirmState(false)
            lineView.sendMyTrackerEvents("Airodd_change_accept")
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
