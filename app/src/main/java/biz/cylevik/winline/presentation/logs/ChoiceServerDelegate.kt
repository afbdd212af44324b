/*
 * Renders server-choice rows as "title: text" in the shared log-item layout. A click hands the
 * row's text to callback. The click listener is attached once per holder in onCreateViewHolder, so
 * it reads the holder's most recently bound Item; after recycling it therefore reports the current
 * row, not the row the holder was first created for.
 */
package biz.cylevik.winline.presentation.logs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.databinding.ItemLogBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ChoiceServerDelegate(
   val callback: (String) -> Unit
) : AbsListItemAdapterDelegate<ChoiceServerDelegate.Item, Any, ChoiceServerDelegate.Holder>() {

    class Item(val title: String, val text: String)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        /**
         * This delegate claims only Item instances in the mixed Any list, so other item types fall
         * through to other delegates.
         */
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            ItemLogBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        ).also { viewHolder ->
            viewHolder.itemView.onClickDebounce {
                // item is lateinit, so a click that fires before the first bind would throw
                // UninitializedPropertyAccessException.
                callback(viewHolder.item.text)
            }
        }
    }

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    class Holder(val binding: ItemLogBinding) : RecyclerView.ViewHolder(binding.root) {
        lateinit var item: Item
        fun bind(item: Item) {
            this.item = item
            binding.tvLog.text = "${item.title}: ${item.text}"
        }
    }
}
