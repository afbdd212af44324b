/*
 * Shows one push-notification event type per row with an icon, a label and a switch, and reports
 * each switch change as the event type plus its new state. The delegate claims Item objects and
 * gives each holder the shared subscribePushEvent callback when the holder is created. It rebinds
 * the holder whenever a row is shown.
 */
package biz.cylevik.winline.presentation.profile.sport_push_settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.databinding.ItemSportPushSettingsBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class SportPushSettingsDelegate(private val subscribePushEvent: (String, Boolean) -> Unit) : AbsListItemAdapterDelegate<SportPushSettingsDelegate.Item, Any, SportPushSettingsDelegate.Holder>() {
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            ItemSportPushSettingsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            subscribePushEvent
        )
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    class Item(val drawableRes: Int, val text: Int, val isChecked: Boolean, val eventType: String)

    class Holder(private val binding: ItemSportPushSettingsBinding, private val subscribePushEvent: (String, Boolean) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Item) {
            // Detaches the old listener first, because setting isChecked below on a recycled row
            // would otherwise fire the callback for the previous item.
            binding.swEvent.setOnCheckedChangeListener(null)
            binding.ivEventIcon.setImageDrawable(
                DrawableUtils.getDrawableCompat(
                    item.drawableRes,
                    itemView.context
                )
            )
            binding.tvEventText.text = itemView.context.getString(item.text)
            binding.swEvent.isChecked = item.isChecked
            // The new listener captures this item, so a toggle reports its eventType;
            // Item.isChecked itself is not changed here.
            binding.swEvent.setOnCheckedChangeListener { _, isChecked ->
                subscribePushEvent.invoke(item.eventType, isChecked)
            }
        }
    }
}
