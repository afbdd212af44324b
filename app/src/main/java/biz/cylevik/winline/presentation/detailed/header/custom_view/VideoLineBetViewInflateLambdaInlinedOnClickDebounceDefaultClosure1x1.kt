/*
 * Debounced click listener for the item at index; it passes the index and the line view's
 * isSumAlreadySelected result to processClick.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

import android.view.View

class VideoLineBetViewInflateLambdaInlinedOnClickDebounceDefaultClosure1x1(
    private val delayMs: Long,
    private val lineView: VideoLineBetView,
    private val index: Int
) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            lineView.processClick(lineView.isSumAlreadySelected(), index)
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
