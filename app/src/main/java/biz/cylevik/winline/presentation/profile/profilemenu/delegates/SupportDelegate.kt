package biz.cylevik.winline.presentation.profile.profilemenu.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.databinding.ItemMenuSupportBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Adapter delegate for the support (help) row of the profile menu; a badge shows unread chat messages.
 */
class SupportDelegate(
    context: Context,
    private val callback: () -> Unit
) : AbsListItemAdapterDelegate<SupportDelegate.Item, Any, SupportDelegate.Holder>() {

    data class Item(val messageCount: Int)

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemMenuSupportBinding.inflate(inflater, parent, false)

        return Holder(binding).apply {
            // Ignores further clicks until the debounce delay has passed
            itemView.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true

                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        callback.invoke()
                        v.postDelayed(DEFAULT_DELAY_MS) {
                            notClicked = true
                        }
                    }
                }
            })
        }
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        // Set on every bind so a recycled holder does not keep a stale chat badge.
        holder.binding.ivChatCount.isVisible = item.messageCount > 0
    }

    class Holder(val binding: ItemMenuSupportBinding) : RecyclerView.ViewHolder(binding.root)
}
