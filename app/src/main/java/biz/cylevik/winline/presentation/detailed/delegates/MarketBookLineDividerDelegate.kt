/*
 * Draws a fixed 8dp separator row between market book sections. The outer FrameLayout is filled
 * with the section gap colour, and a full-size child is drawn over it with the divider drawable in
 * the event body colour. Both colours follow the cyber flag. Rows carry no data, so binding does
 * nothing.
 */
package biz.cylevik.winline.presentation.detailed.delegates

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.dp
import biz.cylevik.winline.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class  MarketBookLineDividerDelegate(private val isCyberStyle: Boolean) :
    AbsListItemAdapterDelegate<MarketBookLineDividerDelegate.Item, Any, MarketBookLineDividerDelegate.Holder>() {
    /**
     * Empty marker type: the adapter list holds instances only so that isForViewType can recognise
     * this row by type.
     */
    class Item

    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val context = parent.context
        return Holder(
            FrameLayout(parent.context).apply {
                // Outer height equals the child's 8dp below, so the divider drawable covers the
                // whole row.
                layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, 8f.dp)
                // Purple in cyber style, light grey otherwise; the same pair that
                // PaddingBottomDelegate uses for its strip.
                setBackgroundColor(DrawableUtils.getColor(if (isCyberStyle) R.color.cyber_style_purple else R.color.gray_E2E6EE, context))
                addView(
                    View(context).apply {
                        layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, 8f.dp).apply {
                            gravity = android.view.Gravity.TOP
                        }
                        // The third argument is the event body colour for the active style, so the
                        // divider matches the adjacent text rows.
                        background = DrawableUtils.getDrawable(R.drawable.event_detailed_divider, context,
                            if (isCyberStyle) R.color.cyber_style_event_body else R.color.white)
                    }
                )
            }
        )
    }

    /**
     * Intentionally empty: every visual property is set at creation and identical for all rows.
     */
    override fun onBindViewHolder(
        item: Item,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
