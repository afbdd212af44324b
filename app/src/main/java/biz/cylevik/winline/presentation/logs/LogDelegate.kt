package biz.cylevik.winline.presentation.logs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.databinding.ItemLogBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * A log line; a tap reports the row's position, so the page can read the row's json.
 */
class LogDelegate(
    private val onClick: (position: Int) -> Unit
) : AbsListItemAdapterDelegate<LogDelegate.Item, Any, LogDelegate.Holder>() {

    /**
     * json is null for lines that carry no payload.
     */
    class Item(val text: String, val json: String?)

    class Holder(val binding: ItemLogBinding) : RecyclerView.ViewHolder(binding.root)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(ItemLogBinding.inflate(LayoutInflater.from(parent.context), parent, false)).also { holder ->
            holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
        }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        holder.binding.tvLog.text = item.text
    }
}
