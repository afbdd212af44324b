/*
 * Debounced click listener for the total line's first koef button: a tap on an unblocked
 * LineKoefView whose item has a line sends index 1, matching lineKoefs[1] shown on that button,
 * and taps within delayMs are ignored.
 */
package biz.cylevik.winline.presentation.filter.list.filter.lineviewer

import android.view.View
import biz.cylevik.winline.presentation.views.LineKoefView

class TotalLineFirstKoefClickListener(
    private val delayMs: Long,
    private val holder: TotalLineViewDelegate.Holder,
    private val callback: LineViewerFactory.Callback,
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            val lineKoebView = view as? LineKoefView
            holder.item.line?.let { line ->
                if (lineKoebView == null || lineKoebView.isBlocked) return@let
                callback.onLineItemClick(line, 1)
            }
            // Re-arms after the delay even when no callback fired.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
