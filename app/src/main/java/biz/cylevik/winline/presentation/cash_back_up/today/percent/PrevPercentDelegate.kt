/*
 * Shows a previous percent level as a row that holds only the number, for a delegate-based adapter
 * whose list holds Any. The delegate accepts only PrevPercentDelegate.Item, inflates the row
 * binding on creation and lets Holder.bind write the percent as plain text.
 */
package biz.cylevik.winline.presentation.cash_back_up.today.percent

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.databinding.ItemCashBackUpPrevPercentBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class PrevPercentDelegate(context: Context) : AbsListItemAdapterDelegate<PrevPercentDelegate.Item, Any, PrevPercentDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is PrevPercentDelegate.Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(ItemCashBackUpPrevPercentBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        item: PrevPercentDelegate.Item,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so partial updates rebind the whole row.
        viewHolder.bind(item)
    }

    class Holder(val binding: ItemCashBackUpPrevPercentBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Item) {
            // toString() writes the bare integer, with no sign or formatting added.
            binding.tvPercent.text = item.percent.toString()
        }
    }

    class Item(val percent: Int)
}
