/*
 * Shows a percent value row with an optional star icon and arrow, for a delegate-based adapter
 * whose list holds Any. The delegate accepts only its own Item, inflates the row binding and
 * forwards each item to Holder.bind, ignoring payloads.
 */
package biz.cylevik.winline.presentation.cash_back_up.today.percent

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.databinding.ItemCashBackUpYourPercentBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class YourPercentDelegate(context: Context) : AbsListItemAdapterDelegate<YourPercentDelegate.Item, Any, YourPercentDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        // Item resolves to the nested YourPercentDelegate.Item, not the Item classes of the other
        // percent delegates.
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(ItemCashBackUpYourPercentBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    class Holder(val binding: ItemCashBackUpYourPercentBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Item) {
            binding.tvPercent.text = item.percent.toString()
            // Both icon flags are set on every bind, using GONE so that a hidden icon frees its
            // space and a recycled row never keeps a stale icon.
            binding.ivStar.visibility = if(item.withStarIcon) View.VISIBLE else View.GONE
            binding.ivArrow.visibility = if(item.hasArrow) View.VISIBLE else View.GONE
        }
    }

    class Item(
        val percent: Int,
        val withStarIcon: Boolean,
        val hasArrow: Boolean
    )
}
