/*
 * Delegation adapter for the team-choice list. The first update fills it directly, and later
 * updates go to DiffUtilHelper, which returns the computed diff through updateData.
 * diffUtilHelper.oldItems holds the list the next diff is compared against.
 */
package biz.cylevik.winline.presentation.choice_favourite_team

import androidx.recyclerview.widget.DiffUtil
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.presentation.utils.helper.DiffUtilHelper

class ChoiceTeamAdapter
    : DelegationAdapter(),
    DiffUtilHelper.Callback {
    private val diffUtilHelper = DiffUtilHelper(this)

    override fun stop() {
        super.stop()
        diffUtilHelper.stop()
    }

    override fun updateData(
        newItems: List<Any>,
        diffResult: DiffUtil.DiffResult,
        countItemsScrollDown: Int?
    ) {
        // The items are swapped before dispatching so the notified positions match the new list.
        internalUpdateItems(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    fun updateItems(newItems: List<Any>) {
        // The first fill skips diffing and stores newItems as the baseline for the next diff.
        if (items.isEmpty()) {
            addAll(newItems)
            diffUtilHelper.oldItems = newItems
        } else {
            updateItemsWithDiffUtil(newItems)
        }
    }

    private fun updateItemsWithDiffUtil(newItems: List<Any>) {
        val oldItems = diffUtilHelper.oldItems
        val diffUtilCallback = TeamChoiceDiffUtilCallback(
            oldItems = oldItems,
            newItems = newItems
        )
        // The result comes back through updateData, which ignores the null passed here for
        // countItemsScrollDown.
        diffUtilHelper.calculateDiff(newItems, diffUtilCallback, null)
    }
}
