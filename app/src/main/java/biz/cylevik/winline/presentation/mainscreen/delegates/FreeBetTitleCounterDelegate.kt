/*
 * Renders a plain title row in a delegate-based RecyclerView adapter. An Item of this class is
 * claimed by type, its text is copied unchanged into the title view, and its text colour follows
 * the style flag.
 */
package biz.cylevik.winline.presentation.mainscreen.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FreebetCounterTitleItemBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class FreeBetTitleCounterDelegate : AbsListItemAdapterDelegate<FreeBetTitleCounterDelegate.Item, Any, FreeBetTitleCounterDelegate.Holder>() {
    class Item(val text: String, val isCyberStyle: Boolean)

    class Holder(
            val binding: FreebetCounterTitleItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding =
                FreebetCounterTitleItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )
        return Holder(binding)
    }

    /**
     * The text is set as given, with no formatting or string resource, so callers must pass the
     * final display string.
     */
    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        holder.binding.tvTitle.text = item.text
        val context = holder.binding.tvTitle.context
        // The colour is reset in both branches because a recycled holder would otherwise keep the
        // colour of the item it last showed.
        if (item.isCyberStyle) {
            holder.binding.tvTitle.setTextColor(DrawableUtils.getColor(R.color.white, context))
        } else {
            holder.binding.tvTitle.setTextColor(DrawableUtils.getColor(R.color.black, context))
        }
    }
}
