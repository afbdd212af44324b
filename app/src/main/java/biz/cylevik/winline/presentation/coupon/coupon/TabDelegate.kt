/*
 * Draws the coupon tabs in a RecyclerView as one segmented strip: the first cell has rounded left
 * corners, the last has rounded right corners, and the ones between are square. The selection is
 * held in curSelectedPosition. A click sets it, which refreshes the old and new cells, and then
 * reports the position through callback. Binding reads the selection to choose the text colour and
 * one of six prebuilt backgrounds. Redraws and edge checks both go through the adapter passed in.
 */
package biz.cylevik.winline.presentation.coupon.coupon

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TabDelegate(
    private val context: Context,
    private val adapter: CouponTabAdapter,
    private val selectedColorBackground: Int,
    private val defaultColorBackground: Int,
    private val selectedTextColor: Int,
    private val defaultTextColor: Int,
    private val callback: (Int) -> Unit
) : AbsListItemAdapterDelegate<TabDelegate.Item, Any, TabDelegate.Holder>() {

    /**
     * Index of the highlighted tab, starting at the first. Setting a different value notifies both
     * the old and new positions with a true payload, so only those two cells rebind.
     */
    var curSelectedPosition = 0
        set(value) {
            val curSelectedPosition = field
            if (curSelectedPosition != value) {
                adapter.notifyItemChanged(curSelectedPosition, true)
                adapter.notifyItemChanged(value, true)
            }
            // Stored after notifying. RecyclerView rebinds on a later layout pass, so those
            // rebinds already see the new value.
            field = value
        }
    private val selectedBGLeft = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, selectedColorBackground))
        setStroke(STROKE_WIDTH, ContextCompat.getColor(context, selectedColorBackground))
        // Radii go in corner pairs: top-left, top-right, bottom-right, bottom-left. That rounds
        // only the left side.
        cornerRadii = floatArrayOf(
            CORNER_RADII, CORNER_RADII,
            0f, 0f,
            0f, 0f,
            CORNER_RADII, CORNER_RADII)
    }
    private val defaultBGLeft = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, defaultColorBackground))
        // Unselected drawables still draw their outline in the selected colour, so every tab keeps
        // the same border.
        setStroke(STROKE_WIDTH, ContextCompat.getColor(context, selectedColorBackground))
        cornerRadii = floatArrayOf(
            CORNER_RADII, CORNER_RADII,
            0f, 0f,
            0f, 0f,
            CORNER_RADII, CORNER_RADII)
    }
    private val selectedBG = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, selectedColorBackground))
        setStroke(STROKE_WIDTH, ContextCompat.getColor(context, selectedColorBackground))
    }
    private val defaultBG = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, defaultColorBackground))
        setStroke(STROKE_WIDTH, ContextCompat.getColor(context, selectedColorBackground))
    }
    private val selectedBGRight = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, selectedColorBackground))
        setStroke(STROKE_WIDTH, ContextCompat.getColor(context, selectedColorBackground))
        cornerRadii = floatArrayOf(
            0f, 0f,
            CORNER_RADII, CORNER_RADII,
            CORNER_RADII, CORNER_RADII,
            0f, 0f)
    }
    private val defaultBGRight = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, defaultColorBackground))
        setStroke(STROKE_WIDTH, ContextCompat.getColor(context, selectedColorBackground))
        cornerRadii = floatArrayOf(
            0f, 0f,
            CORNER_RADII, CORNER_RADII,
            CORNER_RADII, CORNER_RADII,
            0f, 0f)
    }
    private val inflater = LayoutInflater.from(context)


    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_coupon_tab, parent, false)
        val holder = Holder(view)
        // Ignores repeated clicks until the delay has passed
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            // Kept per holder, so a pending delay on one tab does not block taps on another.
            private var notClicked = true

            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    // The position is read at click time, not captured at creation, because
                    // holders are reused for other positions.
                    curSelectedPosition = holder.adapterPosition
                    callback(holder.adapterPosition)
                    view.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                }
            }
        })
        return holder
    }

    /**
     * Payloads are ignored, so the setter's true payload still rebinds the text, the colour and
     * the background in full.
     */
    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        viewHolder.tvText.setText(item.type.titleResId)
        viewHolder.tvText.setTextColor(
            ContextCompat.getColor(
                context,
                if (curSelectedPosition == viewHolder.adapterPosition)
                    selectedTextColor else
                    defaultTextColor
            )
        )
        // Example with three tabs and tab 2 selected: tab 0 gets defaultBGLeft, tab 1 gets
        // defaultBG, and tab 2 gets selectedBGRight.
        viewHolder.tvText.background = backgroundForPosition(viewHolder.adapterPosition)
    }

    /**
     * The first-item check runs before the last-item check, so a lone tab would get the
     * left-rounded shape.
     */
    private fun backgroundForPosition(position: Int): Drawable = when {
        adapter.isFirstItem(position) -> if (curSelectedPosition == position) selectedBGLeft else defaultBGLeft
        adapter.isLastItem(position) -> if (curSelectedPosition == position) selectedBGRight else defaultBGRight
        else -> if (curSelectedPosition == position) selectedBG else defaultBG
    }


    class Item(val type: Type) {

        enum class Type(val titleResId: Int) {
            ORDINAR(R.string.coupon_ordinar),
            EXPRESS(R.string.coupon_express),
            SYSTEM(R.string.coupon_system)
        }
    }


    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvText: TextView = view.findViewById(R.id.tvText)
    }


    companion object {

        /**
         * Both sizes are computed once through DimensionUtils.getDp and shared by all instances.
         */
        private val STROKE_WIDTH = DimensionUtils.getDp(1f)

        /**
         * Converted to Float because cornerRadii takes a float array.
         */
        private val CORNER_RADII = DimensionUtils.getDp(23f).toFloat()
    }
}
