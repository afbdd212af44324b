/*
 * Adds a fixed gap after every RecyclerView item except the last, below each item when vertical
 * and to its right otherwise.
 */
package biz.cylevik.winline.presentation.views.decorators

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class OffsetDecorator(
    val isVertical: Boolean,
    val offset: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State
    ) {
        if (isLastItem(view, recyclerView)) return
        if (isVertical) outRect.set(
            0,
            0,
            0,
            offset
        ) else outRect.set(
            0,
            0,
            offset,
            0
        )
    }

    private fun isLastItem(view: View, parent: RecyclerView): Boolean {
        val currentPosition = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // Compares the position with the adapter's item count, so with 5 items positions 0 to 3
        // get the gap and position 4 does not.
        return currentPosition == count - 1
    }

}
