package biz.cylevik.winline.presentation.battle_pass.tournament_51

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Pins the last header item above the first visible row of the list and pushes it up when the
 * next header arrives; with shouldFadeOutHeader the pinned header fades while pushed.
 */
class StickyHeaderDecorator(
    private val recyclerView: RecyclerView,
    private val shouldFadeOutHeader: Boolean,
    private val isHeader: (itemPosition: Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    private var currentHeader: Pair<Int, RecyclerView.ViewHolder>? = null

    init {
        recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                currentHeader = null
            }
        })
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) return

        val headerView = getHeaderViewForItem(topChildPosition, parent) ?: return
        val contactPoint = headerView.bottom + parent.paddingTop
        val childInContact = getChildInContact(parent, contactPoint) ?: run {
            drawHeader(c, headerView, parent.paddingTop.toFloat(), 1f)
            return
        }
        val contactPosition = parent.getChildAdapterPosition(childInContact)
        if (contactPosition != RecyclerView.NO_POSITION && isHeader(contactPosition)) {
            val offset = (childInContact.top - headerView.height).toFloat()
            val alpha = if (shouldFadeOutHeader && headerView.height > 0) {
                (childInContact.top.toFloat() / headerView.height).coerceIn(0f, 1f)
            } else 1f
            drawHeader(c, headerView, offset, alpha)
        } else {
            drawHeader(c, headerView, parent.paddingTop.toFloat(), 1f)
        }
    }

    private fun getHeaderViewForItem(itemPosition: Int, parent: RecyclerView): View? {
        val adapter = parent.adapter ?: return null
        val headerPosition = (itemPosition downTo 0).firstOrNull { isHeader(it) } ?: return null
        val cached = currentHeader
        if (cached != null && cached.first == headerPosition && cached.second.itemViewType == adapter.getItemViewType(headerPosition)) {
            return cached.second.itemView
        }
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(headerPosition))
        @Suppress("UNCHECKED_CAST")
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, headerPosition)
        fixLayoutSize(parent, holder.itemView)
        currentHeader = headerPosition to holder
        return holder.itemView
    }

    private fun drawHeader(c: Canvas, header: View, top: Float, alpha: Float) {
        c.save()
        c.translate(0f, top)
        header.alpha = alpha
        header.draw(c)
        c.restore()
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
        val childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT)
        val childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
