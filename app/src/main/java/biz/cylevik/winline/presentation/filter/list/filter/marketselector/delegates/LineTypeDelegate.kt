/*
 * Renders each line-type option of SpinnerLineTypeAdapter as a tab and turns taps into selection
 * changes. A tap writes the position through curSelectedPosition into the adapter. The adapter
 * then rebinds the old and new rows, and only after that is the callback told which Item was
 * chosen. Both the background and the text colour are derived on every bind from the adapter's
 * selected position, so the adapter holds the only selection state.
 */
package biz.cylevik.winline.presentation.filter.list.filter.marketselector.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.SpinnerLineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.SpinnerLineTypeAdapter.Item
import biz.cylevik.winline.presentation.utils.TabsHelper
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class LineTypeDelegate(
        context: Context,
        private val adapter: SpinnerLineTypeAdapter,
        private val callback: Callback,
        selectedColorBackground: Int,
        defaultColorBackground: Int,
        @ColorRes private val selectedTextColor: Int,
        @ColorRes private val defaultTextColor: Int,
        private val itemWidth: Int? = null
)
    : AbsListItemAdapterDelegate<Item, Any, LineTypeDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)
    private val tabsHelper = TabsHelper(context, selectedColorBackground, defaultColorBackground)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = isForViewType(item)

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(inflater.inflate(R.layout.item_market_type, parent, false))
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            // Per-holder tap guard: after one accepted tap, further taps are ignored until the
            // delayed reset below runs.
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    (adapter.getItem(holder.adapterPosition) as? Item)?.let { selected ->
                        curSelectedPosition = holder.adapterPosition
                        callback.onMarketTypeChanged(selected)
                    }
                    // Re-enables taps after ViewCompatUtils.DEFAULT_DELAY_MS, counted from the
                    // accepted tap.
                    view.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                }
            }
        })
        // Width is applied once per created view, not per bind.
        itemWidth?.let { ViewCompatUtils.updateSize(holder.itemView, it) }

        return holder
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        // Position decides the drawable: first and last rows get the left and right end shapes,
        // and all other rows get the middle shape.
        viewHolder.itemView.background = backgroundForPosition(viewHolder.adapterPosition)

        viewHolder.tvText.setText(item.titleResId)
        // Selection is compared to the adapter's position, so the row notified by
        // updateSelectedSport switches colour on rebind.
        val textColor = if (curSelectedPosition == viewHolder.adapterPosition) selectedTextColor else defaultTextColor
        viewHolder.tvText.setTextColor(ContextCompat.getColor(viewHolder.itemView.context, textColor))
        // Margins
        if (!adapter.isLastItem(viewHolder.adapterPosition) && !adapter.isFirstItem(viewHolder.adapterPosition)) {
            // Only inner rows get a negative 1dp margin on both sides. With three items, only
            // position 1 is pulled 1dp into each neighbour.
            viewHolder.itemView.run {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = -DimensionUtils.getDp(1f)
                params.rightMargin = -DimensionUtils.getDp(1f)
                layoutParams = params
            }
        }
    }

    /**
     * Example with the three options and selection 2: position 0 gets defaultBGLeft, 1 gets
     * defaultBG, and 2 gets selectedBGRight.
     */
    private fun backgroundForPosition(position: Int) = when {
        adapter.isFirstItem(position) -> if (curSelectedPosition == position) tabsHelper.selectedBGLeft else tabsHelper.defaultBGLeft
        adapter.isLastItem(position) -> if (curSelectedPosition == position) tabsHelper.selectedBGRight else tabsHelper.defaultBGRight
        else -> if (curSelectedPosition == position) tabsHelper.selectedBG else tabsHelper.defaultBG
    }

    /**
     * Holds no value of its own: reads come from the adapter, and writes go through
     * updateSelectedSport, which also triggers the rebinds.
     */
    private var curSelectedPosition: Int
        get() = adapter.selectedPosition
        set(value) {
            adapter.updateSelectedSport(value)
        }

    /**
     * Receives the Item chosen by a tap, after the adapter has already recorded the new position.
     */
    interface Callback {
        fun onMarketTypeChanged(lineType: SpinnerLineTypeAdapter.Item)
    }

    companion object {
        /**
         * Claims every element that is a SpinnerLineTypeAdapter.Item, whatever its position.
         */
        fun isForViewType(item: Any) = item is Item
    }

    /**
     * The text view is looked up once per holder, and binds reuse it.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvText: TextView = view.findViewById(R.id.tvText)
    }
}
