package biz.cylevik.base.adapter.page_indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

/**
 * Page dots for a snapping RecyclerView: one dot per item, the current one larger and opaque.
 * When there are more pages than [MAX_VISIBLE_DOTS] only a window of dots around the current one
 * is drawn, so the dots scroll along. The dots run along the list's own direction (a vertical
 * list gets a column of dots) and are centred in the view.
 */
class ScrollingPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private companion object {
        const val MAX_VISIBLE_DOTS = 5
        const val DOT_DP = 6f
        const val SELECTED_DOT_DP = 8f
        const val SPACING_DP = 8f
    }

    private val density = resources.displayMetrics.density
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    private var recyclerView: RecyclerView? = null
    private var attachedAdapter: RecyclerView.Adapter<*>? = null
    private var dotCount = 0
    private var currentPosition = 0
    private var vertical = false

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = updateDotCount()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateDotCount()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateDotCount()
    }

    /** Follows the list's item count from now on; the current page is set by [setCurrentPosition]. */
    fun attachToRecyclerView(recyclerView: RecyclerView) {
        detach()
        this.recyclerView = recyclerView
        vertical = (recyclerView.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.VERTICAL
        attachAdapter(recyclerView.adapter)
        if (attachedAdapter == null) {
            // The adapter may be set later; pick it up then.
            recyclerView.post { if (this.recyclerView === recyclerView) attachAdapter(recyclerView.adapter) }
        }
    }

    fun setCurrentPosition(position: Int) {
        currentPosition = position.coerceAtLeast(0)
        invalidate()
    }

    private fun attachAdapter(adapter: RecyclerView.Adapter<*>?) {
        attachedAdapter?.unregisterAdapterDataObserver(dataObserver)
        attachedAdapter = adapter
        adapter?.registerAdapterDataObserver(dataObserver)
        updateDotCount()
    }

    private fun detach() {
        attachedAdapter?.unregisterAdapterDataObserver(dataObserver)
        attachedAdapter = null
        recyclerView = null
    }

    private fun updateDotCount() {
        dotCount = attachedAdapter?.itemCount ?: 0
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (dotCount <= 1) return
        val visible = min(dotCount, MAX_VISIBLE_DOTS)
        val current = currentPosition.coerceIn(0, dotCount - 1)
        val first = (current - visible / 2).coerceIn(0, dotCount - visible)
        val step = (SELECTED_DOT_DP + SPACING_DP) * density
        val length = step * (visible - 1)
        val centerX = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (i in 0 until visible) {
            val page = first + i
            val offset = -length / 2f + step * i
            val x = if (vertical) centerX else centerX + offset
            val y = if (vertical) centerY + offset else centerY
            // Dots at the edge of a window that hides further pages are drawn smaller.
            val edge = (i == 0 && first > 0) || (i == visible - 1 && first + visible < dotCount)
            val size = when {
                page == current -> SELECTED_DOT_DP
                edge -> DOT_DP / 2f
                else -> DOT_DP
            } * density
            dotPaint.alpha = if (page == current) 255 else 102
            canvas.drawCircle(x, y, size / 2f, dotPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val along = ((SELECTED_DOT_DP + SPACING_DP) * (MAX_VISIBLE_DOTS - 1) + SELECTED_DOT_DP) * density
        val across = SELECTED_DOT_DP * density
        val wantedWidth = (if (vertical) across else along).toInt() + paddingLeft + paddingRight
        val wantedHeight = (if (vertical) along else across).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(max(wantedWidth, suggestedMinimumWidth), widthMeasureSpec),
            resolveSize(max(wantedHeight, suggestedMinimumHeight), heightMeasureSpec)
        )
    }
}
