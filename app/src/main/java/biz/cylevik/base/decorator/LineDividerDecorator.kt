package biz.cylevik.base.decorator

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil

/**
 * Draws a line of the given colour and height (px) under every row of a vertical list but the
 * last. The line is inset from the list's sides by the left and right of [leftRightPadding].
 */
class LineDividerDecorator(
    color: Int,
    private val height: Float,
    private val leftRightPadding: Rect
) : RecyclerView.ItemDecoration() {

    constructor(color: Int, height: Int, leftRightPadding: Rect) :
        this(color, height.toFloat(), leftRightPadding)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (isLast(view, parent, state)) 0 else ceil(height).toInt())
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = (parent.paddingLeft + leftRightPadding.left).toFloat()
        val right = (parent.width - parent.paddingRight - leftRightPadding.right).toFloat()
        if (right <= left) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent, state)) continue
            val top = child.bottom + child.translationY
            c.drawRect(left, top, right, top + height, paint)
        }
    }

    private fun isLast(view: View, parent: RecyclerView, state: RecyclerView.State): Boolean {
        val position = parent.getChildAdapterPosition(view)
        return position == RecyclerView.NO_POSITION || position == state.itemCount - 1
    }
}
