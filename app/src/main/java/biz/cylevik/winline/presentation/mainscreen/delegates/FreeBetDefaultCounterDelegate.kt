/*
 * Renders a free-bet sum row for a RecyclerView adapter built from adapter delegates. The delegate
 * claims any list element that is its own nested Item. It inflates one binding per holder, and on
 * each bind it writes the formatted sum into the value_sum string and picks a white or black text
 * colour from the style flag.
 */
package biz.cylevik.winline.presentation.mainscreen.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FreebetDefaultCounterItemBinding
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class FreeBetDefaultCounterDelegate : AbsListItemAdapterDelegate<FreeBetDefaultCounterDelegate.Item, Any, FreeBetDefaultCounterDelegate.Holder>() {
    class Item(val sum: Double, val isCyberStyle: Boolean)

    class Holder(
            val binding: FreebetDefaultCounterItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Matching by class alone works because each delegate's nested Item is a distinct type, so
     * several delegates can share one list of Any.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding =
                FreebetDefaultCounterItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )
        return Holder(binding)
    }

    /**
     * Both branches set the colour on every bind, because a recycled holder keeps the colour of
     * its previous item. Payloads are ignored, so any partial update still rebinds the whole row.
     */
    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        val context = holder.binding.root.context
        holder.binding.tvSum.text = context.getString(R.string.value_sum, SumValueFormatter.format(item.sum))
        if (item.isCyberStyle) {
            holder.binding.tvSum.setTextColor(DrawableUtils.getColor(R.color.white, context))
        } else {
            holder.binding.tvSum.setTextColor(DrawableUtils.getColor(R.color.black, context))
        }
    }
}
