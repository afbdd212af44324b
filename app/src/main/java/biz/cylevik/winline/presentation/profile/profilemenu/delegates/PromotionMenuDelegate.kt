/*
 * Shows the promotion row of the profile menu list as an adapter delegate. Item entries are routed
 * here, and each holder gets a single debounced click listener that reports its adapter position
 * to callback. Binding only controls the indication badge.
 */
package biz.cylevik.winline.presentation.profile.profilemenu.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.postDelayed
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.databinding.ItemMenuPromotionBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class PromotionMenuDelegate(
    context: Context,
    private val callback: (Int) -> Unit
) : AbsListItemAdapterDelegate<PromotionMenuDelegate.Item, Any, PromotionMenuDelegate.Holder>() {

    data class Item(val showIndication: Boolean)

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemMenuPromotionBinding.inflate(inflater, parent, false)

        return Holder(binding).apply {
            // Ignores further clicks until the debounce delay has passed
            itemView.setOnClickListener(object : View.OnClickListener {
                // The flag is reset by a delayed post on the clicked view, so a click arriving
                // within DEFAULT_DELAY_MS of the last accepted one is dropped.
                private var notClicked = true

                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false

                        callback.invoke(bindingAdapterPosition)

                        v.postDelayed(DEFAULT_DELAY_MS) {
                            notClicked = true
                        }
                    }
                }
            })
        }
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        // When showIndication is false the badge is hidden with GONE, so it takes no layout space;
        // when true it is shown.
        holder.binding.ivIndicationBadge.isGone = !item.showIndication
    }

    class Holder(val binding: ItemMenuPromotionBinding) : RecyclerView.ViewHolder(binding.root)
}
