/*
 * Forwards a tap on an unblocked MatchDayKoefView to the callback, with the holder's current line
 * and the last index of its lineKoefs, then ignores every further click on this listener until
 * delayMs after the accepted one.
 */
package biz.cylevik.winline.presentation.filter.list.filter.lineviewer

import android.view.View
import biz.cylevik.winline.presentation.views.MatchDayKoefView

// Ignores repeated clicks until delayMs has passed
class MatchDayExtendedResultLineViewDelegateViewHolder_initLambdaInlinedOnClickDebounceClosure6x3(
    private val delayMs: Long,
    private val holder: MatchDayExtendedResultLineViewDelegate.ViewHolder,
    private val callback: LineViewerFactory.Callback,
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            val btn = v as? MatchDayKoefView
            val line = holder.item.line
            if (line != null && btn != null && !btn.isBlocked) {
                callback.onLineItemClick(line, line.lineKoefs.size - 1)
            }
            // This re-arms even when nothing was forwarded, so a tap on a blocked button still
            // starts the pause.
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
