package biz.cylevik.winline.presentation.logs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.databinding.ItemInAndOutBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * A request and the response it got.
 */
class InAndOutDelegate : AbsListItemAdapterDelegate<InAndOutDelegate.Item, Any, InAndOutDelegate.Holder>() {

    class Item(val request: String, val response: String)

    class Holder(val binding: ItemInAndOutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(ItemInAndOutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        holder.binding.tvRequest.text = item.request
        holder.binding.tvResponse.text = item.response
    }
}
