/*
 * Adds a plain 16dp strip in the background colour, either cyber purple or light grey, wherever
 * the adapter list contains an Item marker. The view is built once per holder and never changes,
 * so binding is a no-op.
 */
package biz.cylevik.winline.presentation.detailed.delegates

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.dp
import biz.cylevik.winline.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class PaddingBottomDelegate(private val isCyberStyle: Boolean) :
    AbsListItemAdapterDelegate<PaddingBottomDelegate.Item, Any, PaddingBottomDelegate.Holder>() {
    /**
     * Has no fields; the row exists only through the presence of an instance in the list.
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
        return Holder(
            View(parent.context).apply {
                // Twice the height of the divider row, giving extra space after the last section.
                layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, 16f.dp)
                setBackgroundColor(DrawableUtils.getColor(if (isCyberStyle) R.color.cyber_style_purple else R.color.gray_E2E6EE, parent.context))
            }
        )
    }

    /**
     * Empty because the strip carries no per-item data.
     */
    override fun onBindViewHolder(
        item: Item,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
