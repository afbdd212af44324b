/*
 * Holds a mixed list of rows for a RecyclerView and keeps a snapshot of what is shown in
 * diffUtilHelper.oldItems. The first load into an empty adapter is added directly, and later loads
 * are diffed against the snapshot. updateData receives the computed DiffResult, swaps the list in
 * and dispatches the changes to this adapter.
 */
package biz.cylevik.winline.presentation.national_lottery

import androidx.recyclerview.widget.DiffUtil

import biz.cylevik.base.adapter.BaseDiffUtilCallback
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.presentation.national_lottery.history.delegates.NationalLotteryTransactionHistoryDelegate.Item
import biz.cylevik.winline.presentation.utils.helper.DiffUtilHelper

class NationalLotteryAdapter : DelegationAdapter(), DiffUtilHelper.Callback {

    private val diffUtilHelper: DiffUtilHelper = DiffUtilHelper(this)

    fun updateItems(newItems: List<Any>) {
        if (items.isEmpty()) {
            addAll(newItems)
            diffUtilHelper.oldItems = newItems
        } else {
            updateItemsWithDiffUtil(newItems)
        }
    }

    fun addNewItems(newItems: List<Any>) {
        addAll(newItems)
        if (items.isEmpty()) {
            diffUtilHelper.oldItems = newItems
        } else {
            // A fresh list of the old snapshot plus the appended rows becomes the baseline, so 3
            // shown rows plus 2 new ones give a 5-row baseline for the next diff.
            val list: MutableList<Any> = ArrayList()
            list.addAll(diffUtilHelper.oldItems)
            list.addAll(newItems)
            diffUtilHelper.oldItems = list
        }
    }

    private fun updateItemsWithDiffUtil(newItems: List<Any>) {
        diffUtilHelper.calculateDiff(newItems, object : BaseDiffUtilCallback<Any>(
            diffUtilHelper.oldItems, newItems
        ) {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                // History rows match by history.id, so a row whose status changes is updated in
                // place rather than removed and reinserted; other rows fall back to equals.
                return if (oldItem is Item && newItem is Item) {
                    oldItem.history.id == newItem.history.id
                } else {
                    oldItem == newItem
                }
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Only returnTime, refundAmount and transactionStatus decide whether a matched
                // history row is redrawn.
                return if (oldItem is Item && newItem is Item) {
                    (oldItem.history.returnTime == newItem.history.returnTime
                            && oldItem.history.refundAmount == newItem.history.refundAmount &&
                            oldItem.history.transactionStatus == newItem.history.transactionStatus)
                } else {
                    oldItem == newItem
                }
            }
        }, null)
    }

    override fun stop() {
        super.stop()
        diffUtilHelper.stop()
    }

    override fun updateData(newItems: List<Any>, diffResult: DiffUtil.DiffResult, countItemsScrollDown: Int?) {
        // The list is replaced before dispatching so rebinding triggered by the diff reads the new
        // data.
        internalUpdateItems(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

}
