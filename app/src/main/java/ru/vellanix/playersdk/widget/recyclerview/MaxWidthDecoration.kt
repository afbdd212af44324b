package ru.vellanix.playersdk.widget.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps every item at most [maxWidth] pixels wide by insetting it equally on both sides when the
 * list is wider.
 */
internal class MaxWidthDecoration(private val maxWidth: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val availableWidth = parent.width - parent.paddingLeft - parent.paddingRight
        val inset = if (availableWidth > maxWidth) (availableWidth - maxWidth) / 2 else 0
        outRect.set(inset, 0, inset, 0)
    }
}
