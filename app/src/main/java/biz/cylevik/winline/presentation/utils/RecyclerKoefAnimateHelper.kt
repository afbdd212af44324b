/*
 * Decides per view holder whether to animate, returning true only when a holder is bound again
 * with the line type it showed last.
 */
package biz.cylevik.winline.presentation.utils

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter

class RecyclerKoefAnimateHelper {

    fun withAnimation(holder: RecyclerView.ViewHolder?, curSelectedLineTypeForShowing: LineTypeAdapter.Type): Boolean {
        val koefHolder = holder as? Holder

        // A holder that doesn't implement Holder compares null with a non-null type, so it always
        // gets false.
        return let {
            val withAnimation =
                koefHolder?.lastTypeForKoefAnimate == curSelectedLineTypeForShowing
            koefHolder?.lastTypeForKoefAnimate = curSelectedLineTypeForShowing

            return@let withAnimation
        }

    }

    /**
     * Clearing the stored type makes the first bind after reattachment run without animation.
     */
    fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder?) {
        (holder as? Holder)?.let { it.lastTypeForKoefAnimate = null }
    }


    interface Holder {
        var lastTypeForKoefAnimate: LineTypeAdapter.Type?
    }
}
