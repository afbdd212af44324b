/*
 * Displays one daily free-bet log entry per row. Each entry is a request, its parameters and the
 * response, shown in three text views with fixed Russian label prefixes. The holder keeps the last
 * bound Item alongside the text it sets.
 */
package biz.cylevik.winline.presentation.logs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.databinding.ItemDailyFreeBetLogBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class DailyFreeBetLogDelegate :
    AbsListItemAdapterDelegate<DailyFreeBetLogDelegate.Item, Any, DailyFreeBetLogDelegate.Holder>() {

    class Item(
        val request: String,
        val params: String,
        val response: String
    )

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(ItemDailyFreeBetLogBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    class Holder(val binding: ItemDailyFreeBetLogBinding) : RecyclerView.ViewHolder(binding.root) {
        var item: Item? = null

        /**
         * All three fields are overwritten on every bind, so a recycled holder shows nothing from
         * its previous row.
         */
        fun bind(item: Item) {
            this.item = item
            binding.apply {
                tvRequest.text = "Запрос: ${item.request}"
                tvParams.text = "Параметры: ${item.params}"
                tvResponse.text = "Ответ: ${item.response}"
            }
        }
    }
}
