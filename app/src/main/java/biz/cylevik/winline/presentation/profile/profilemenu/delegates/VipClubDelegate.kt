package biz.cylevik.winline.presentation.profile.profilemenu.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.databinding.ItemMenuVipClubBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Adapter delegate for the VIP club row of the profile menu, with its indication badge.
 */
class VipClubDelegate(
    context: Context,
    private val callback: () -> Unit
) : AbsListItemAdapterDelegate<VipClubDelegate.Item, Any, VipClubDelegate.Holder>() {

    data class Item(val showIndication: Boolean)

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemMenuVipClubBinding.inflate(inflater, parent, false)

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
        // Set on every bind so a recycled holder does not keep a stale badge.
        holder.binding.ivIndicationBadge.isVisible = item.showIndication
    }

    class Holder(val binding: ItemMenuVipClubBinding) : RecyclerView.ViewHolder(binding.root)
}
