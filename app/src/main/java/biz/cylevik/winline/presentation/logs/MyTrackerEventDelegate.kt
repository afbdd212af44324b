/*
 * Renders one MyTracker analytics event as a numbered row, with its parameters shown only when
 * present. Item pairs the event with a total count, and the row number is derived from that count
 * and the holder's position.
 */
package biz.cylevik.winline.presentation.logs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemKissMetricsEventBinding
import biz.cylevik.winline.presentation.utils.analytics.MyTrackerEvent
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class MyTrackerEventDelegate : AbsListItemAdapterDelegate<MyTrackerEventDelegate.Item, Any, MyTrackerEventDelegate.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemKissMetricsEventBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return Holder(binding)
    }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        // Claims any Item regardless of position, so ordering in the list does not affect
        // matching.
        return item is Item
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        with(holder.binding) {
            // Numbers count down from eventsCount, e.g. with eventsCount 5 the row at position 0
            // shows №5 and the row at position 4 shows №1.
            tvLog.text = "№${item.eventsCount - holder.bindingAdapterPosition} ${item.event.rawEvent}"
            val params = item.event.params
            // Visibility is reset on every bind so a recycled holder does not keep showing the
            // previous event's params.
            tvParams.isVisible = params.isNotEmpty()
            if (params.isNotEmpty()) {
                tvParams.text = root.context.getString(R.string.logs_params, params.toString())
            }
        }
    }

    class Item(
        val event: MyTrackerEvent,
        val eventsCount: Int
    )

    class Holder(val binding: ItemKissMetricsEventBinding) : RecyclerView.ViewHolder(binding.root)
}
