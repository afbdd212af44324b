/*
 * Adapter that swaps in a new list and uses DiffUtil to dispatch only the rows that changed. Rows
 * are the same item when event id, odd type and user selections match. Contents also compare date,
 * sport and live results, lines and live time. The diff is computed against the old list before
 * internalUpdateItems replaces it, then dispatched to this adapter.
 */
package biz.cylevik.winline.presentation.x5.adapter

import androidx.recyclerview.widget.DiffUtil
import biz.cylevik.base.adapter.BaseDiffUtilCallback
import biz.cylevik.base.adapter.DelegationAdapter

class X50EventsAdapter : DelegationAdapter() {

    fun update(newItems: List<Any>) {
        val oldItems = items
        val diffUtil = object : BaseDiffUtilCallback<Any>(oldItems, newItems) {

            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                if (newItem !is X50EventDelegate.Item) return false
                if (oldItem !is X50EventDelegate.Item) return false
                // Because userSelectedEvents is part of identity, a change in selection is
                // dispatched as a remove plus an insert rather than a change.
                return oldItem.x5BaseItem.event.id == newItem.x5BaseItem.event.id
                        && oldItem.x5BaseItem.event.oddType == newItem.x5BaseItem.event.oddType
                        && oldItem.x5BaseItem.userSelectedEvents == newItem.x5BaseItem.userSelectedEvents
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                // DiffUtil only asks this for pairs it already judged the same item, and non-Item
                // entries never are, so this true is not reached.
                if (newItem !is X50EventDelegate.Item) return true
                if (oldItem !is X50EventDelegate.Item) return true
                return oldItem.x5BaseItem.event.rawDate == newItem.x5BaseItem.event.rawDate
                        && oldItem.x5BaseItem.event.sportResult == newItem.x5BaseItem.event.sportResult
                        && oldItem.x5BaseItem.event.lines == newItem.x5BaseItem.event.lines
                        && oldItem.x5BaseItem.event.liveResult == newItem.x5BaseItem.event.liveResult
                        && oldItem.x5BaseItem.event.liveTime == newItem.x5BaseItem.event.liveTime
                        && oldItem.x5BaseItem.userSelectedEvents == newItem.x5BaseItem.userSelectedEvents
            }

            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any {
                // Every change carries payload -1, which is not an AnimateAlpha, so the delegate
                // sets alpha directly from isVisible instead of fading.
                return -1
            }
        }
        val diffResult = DiffUtil.calculateDiff(diffUtil)
        internalUpdateItems(newItems)
        diffResult.dispatchUpdatesTo(this)
    }
}
