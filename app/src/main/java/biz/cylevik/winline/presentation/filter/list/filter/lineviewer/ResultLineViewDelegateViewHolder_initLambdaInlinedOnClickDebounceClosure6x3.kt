/*
 * Debounced click listener for a koef view: the first tap on an unblocked LineKoefView reports the
 * item's line to the callback, and further taps are dropped until delayMs passes and the flag
 * re-arms.
 */
package biz.cylevik.winline.presentation.filter.list.filter.lineviewer

import android.view.View
import biz.cylevik.winline.presentation.views.LineKoefView

class ResultLineViewDelegateViewHolder_initLambdaInlinedOnClickDebounceClosure6x3(
    private val delayMs: Long,
    private val holder: ResultLineViewDelegate.ViewHolder,
    private val callback: LineViewerFactory.Callback,
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            val lineKoebView = view as? LineKoefView
            holder.item.line?.let { line ->
                if (lineKoebView == null || lineKoebView.isBlocked) return@let
                // Reports the last koef index, so an empty lineKoefs list passes -1.
                callback.onLineItemClick(line, line.lineKoefs.size - 1)
            }
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }

}
