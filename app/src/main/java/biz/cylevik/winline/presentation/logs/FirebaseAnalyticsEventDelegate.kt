/*
 * Lists logged analytics events with a running number and, when present, their parameters. The
 * number comes from the total event count minus the holder's adapter position. The parameters view
 * is hidden whenever an event has no params.
 */
package biz.cylevik.winline.presentation.logs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemFirebaseAnalyticsEventBinding
import biz.cylevik.winline.presentation.utils.analytics.FirebaseAnalyticsEvent
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class FirebaseAnalyticsEventDelegate : AbsListItemAdapterDelegate<FirebaseAnalyticsEventDelegate.Item, Any, FirebaseAnalyticsEventDelegate.Holder>() {
    class Item(val event: FirebaseAnalyticsEvent, val eventsCount: Int)

    class Holder(val binding: ItemFirebaseAnalyticsEventBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(ItemFirebaseAnalyticsEventBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        with(holder.binding) {
            // Example: with eventsCount 10, position 0 shows №10 and position 9 shows №1. If the
            // position is NO_POSITION (-1), the number becomes eventsCount + 1.
            tvLog.text = "№${item.eventsCount - holder.bindingAdapterPosition} ${item.event.event}"
            val params = item.event.params

            // Visibility is reset on every bind, so a recycled holder cannot keep showing the
            // previous row's params.
            tvParams.isVisible = params != null

            if (params != null) {
                // params is rendered with toString and inserted into the logs_params format
                // string.
                tvParams.text = root.context.getString(R.string.logs_params, params.toString())
            }
        }
    }
}
