/*
 * Renders each settings entry as an icon-and-text row in a RecyclerView list of mixed item types,
 * and turns taps into a callback. The adapter framework picks this delegate through isForViewType
 * for Item objects. It calls onCreateViewHolder once per new holder to inflate the row and attach
 * its click listener, and onBindViewHolder whenever a holder shows an Item. The listener is built
 * per holder, so its click guard applies per row.
 */
package biz.cylevik.winline.presentation.profile.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.databinding.ItemSettingsBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class SettingsDelegate(private val openPushSportSettings: (Int) -> Unit) :
    AbsListItemAdapterDelegate<SettingsDelegate.Item, Any, SettingsDelegate.Holder>() {
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val viewHolder = Holder(
            ItemSettingsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        // Ignores repeated clicks until the delay has passed
        viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
            // Per-row flag: true means a tap is accepted, and it stays false for DEFAULT_DELAY_MS
            // after each accepted tap.
            private var notClicked = true
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    // Passes the holder's current adapter position, not Item.type, so the receiver
                    // must map that position back to an entry.
                    openPushSportSettings(viewHolder.bindingAdapterPosition)
                    v.postDelayed(object : Runnable {
                        override fun run() {
                            notClicked = true
                        }
                    }, DEFAULT_DELAY_MS)
                }
            }
        })
        return viewHolder
    }

    override fun onBindViewHolder(
        item: Item,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(item)
    }

    class Item(val drawable: Int, val text: Int, val type : Int)

    class Holder(val binding: ItemSettingsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Item) {
            val ctx = itemView.context
            binding.ivSettingsIcon.setImageDrawable(DrawableUtils.getDrawableCompat(item.drawable, ctx))
            binding.tvSettingsText.text = itemView.context.getString(item.text)
        }
    }

}
