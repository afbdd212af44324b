/*
 * Click listener that, at most once per delayMs, clears the line view's selected items and sends
 * an "Airodd_back" tracker event; a delayed post re-arms it.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

import android.view.View

class VideoLineBetViewInflateInlinedOnClickDebounceDefaultClosure(
    private val delayMs: Long,
    private val lineView: VideoLineBetView
) : View.OnClickListener {

    private var notClicked = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            lineView.unselectedItems()
            lineView.sendMyTrackerEvents("Airodd_back", mapOf("place" to "back"))
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
