/*
 * Supplies an adapter delegate that draws a blank spacer row, 8 dp tall, for every Item in a list,
 * and tints it purple when cyber style is on. The row is a plain FrameLayout built in code with no
 * layout resource, and binding does nothing because the spacer carries no data.
 */
package biz.cylevik.winline.presentation.detailed.tabs.special.delegates

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.detailed.tabs.special.delegates.EventDetailedChampDividerDelegate.Holder
import biz.cylevik.winline.presentation.detailed.tabs.special.delegates.EventDetailedChampDividerDelegate.Item

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class EventDetailedChampDividerDelegate(val isCyberStyle: Boolean) :
    AbsListItemAdapterDelegate<Item, Any, Holder>() {

    /**
     * Matches by type only, so every Item instance gets this spacer wherever it sits in the list.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return FrameLayout(parent.context).apply {
            // The width fills the parent and the height stays fixed, so the spacer never sizes
            // itself to content.
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DimensionUtils.getDp(8f)
            )
            if (isCyberStyle) {
                setBackgroundColor(DrawableUtils.getColor(R.color.cyber_style_purple, context))
            }
        }.let { Holder(it) }
    }

    /**
     * There is nothing to bind, because Item has no fields and the view never changes after
     * creation.
     */
    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) = Unit

    class Item

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
