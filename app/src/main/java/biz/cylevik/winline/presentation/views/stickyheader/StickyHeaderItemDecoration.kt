package biz.cylevik.winline.presentation.views.stickyheader

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the header of the topmost visible item over the list; the next header pushes it up as it
 * arrives. Taps on the drawn header go to [StikyHeader.processClick].
 */
class StickyHeaderItemDecoration(
    private val stikyHeader: StikyHeader
) : RecyclerView.ItemDecoration() {

    /** The header's area on screen as last drawn; zero height while no header is drawn. */
    private var headerBottom = 0
    private var headerOffset = 0

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        headerBottom = 0
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return

        val headerPosition = stikyHeader.headerPositionForItem(topPosition)
        if (headerPosition == RecyclerView.NO_POSITION) return
        val header = stikyHeader.headerLayout(headerPosition) ?: return
        stikyHeader.bindHeaderData(headerPosition)
        fixLayoutSize(parent, header)

        val contactPoint = header.bottom
        val childInContact = getChildInContact(parent, contactPoint)
        headerOffset = if (childInContact != null &&
            stikyHeader.isHeader(parent.getChildAdapterPosition(childInContact))
        ) {
            childInContact.top - header.height
        } else {
            0
        }

        canvas.save()
        canvas.translate(0f, headerOffset.toFloat())
        header.draw(canvas)
        canvas.restore()
        headerBottom = header.height + headerOffset
    }

    /**
     * True when the tap at x, y hits the drawn header and the header consumed it.
     */
    fun performClickToHeader(x: Int, y: Int): Boolean {
        if (y < 0 || y > headerBottom) return false
        return stikyHeader.processClick(x, y - headerOffset)
    }

    private fun getChildInContact(parent: RecyclerView, contactPoint: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child.bottom > contactPoint && child.top <= contactPoint) return child
        }
        return null
    }

    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
        )
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.measure(childWidthSpec, childHeightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
