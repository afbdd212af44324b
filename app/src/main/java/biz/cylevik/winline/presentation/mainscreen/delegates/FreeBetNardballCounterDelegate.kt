/*
 * Renders a tappable free-bet sum row with an arrow icon for a delegate-based RecyclerView
 * adapter. The click listener is attached once when the holder is created. It forwards to the
 * Callback passed in the constructor without the item or position, so the Callback's owner must
 * know which row is meant. Binding then only writes the formatted sum and tints the text and arrow
 * according to the style flag.
 */
package biz.cylevik.winline.presentation.mainscreen.delegates

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FreebetNardballCounterItemBinding
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class FreeBetNardballCounterDelegate(private val callback: Callback) : AbsListItemAdapterDelegate<FreeBetNardballCounterDelegate.Item, Any, FreeBetNardballCounterDelegate.Holder>() {
    class Item(val sum: Double, val isCyberStyle: Boolean)

    class Holder(
            val binding: FreebetNardballCounterItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding =
                FreebetNardballCounterItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )
        // Registering the debounced listener here, rather than in onBindViewHolder, sets it once
        // per holder instead of again on every rebind of a recycled view.
        return Holder(binding).also { holder ->
            holder.itemView.onClickDebounce {
                callback.onItemClick()
            }
        }
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        val context = holder.binding.root.context
        holder.binding.tvSum.text = context.getString(R.string.value_sum, SumValueFormatter.format(item.sum))
        // Each branch sets both the text colour and the arrow tint on every bind, so a recycled
        // holder never keeps the previous row's colours. In the non-cyber style the arrow uses
        // black_op50 while the text stays plain black.
        if (item.isCyberStyle) {
            holder.binding.tvSum.setTextColor(DrawableUtils.getColor(R.color.white, context))
            holder.binding.ivArrow.setColorFilter(DrawableUtils.getColor(R.color.white, context), PorterDuff.Mode.SRC_IN)
        } else {
            holder.binding.tvSum.setTextColor(DrawableUtils.getColor(R.color.black, context))
            holder.binding.ivArrow.setColorFilter(DrawableUtils.getColor(R.color.black_op50, context), PorterDuff.Mode.SRC_IN)
        }
    }

    interface Callback {
        fun onItemClick()
    }

}
