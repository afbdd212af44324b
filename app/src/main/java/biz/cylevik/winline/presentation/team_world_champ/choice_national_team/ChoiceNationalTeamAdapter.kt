/*
 * Feeds a delegate-based list of national team rows. When the adapter is empty, the list goes
 * straight in; later lists are diffed against the last list through DiffUtilHelper. updateData
 * then swaps in the items and dispatches the diff result.
 */
package biz.cylevik.winline.presentation.team_world_champ.choice_national_team

import androidx.recyclerview.widget.DiffUtil

import biz.cylevik.base.adapter.BaseDiffUtilCallback
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.presentation.team_world_champ.choice_national_team.delegates.NationalTeamDelegate
import biz.cylevik.winline.presentation.utils.helper.DiffUtilHelper

class ChoiceNationalTeamAdapter : DelegationAdapter(), DiffUtilHelper.Callback {

    private val diffUtilHelper = DiffUtilHelper(this)

    fun updateItems(newItems: List<Any>) {
        if (items.isEmpty()) {
            addAll(newItems)
            // Recording the list here gives the next call a base to diff against.
            diffUtilHelper.oldItems = newItems

        } else {
            updateItemsWithDiffUtil(newItems)
        }
    }


    override fun updateData(
        newItems: List<Any>,
        diffResult: DiffUtil.DiffResult,
        countItemsScrollDown: Int?
    ) {
        // Items are replaced before dispatch, so rows rebound by the dispatch read the new list.
        internalUpdateItems(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    private fun updateItemsWithDiffUtil(newItems: List<Any>) {
        val diffUtilCallback = object : BaseDiffUtilCallback<Any>(diffUtilHelper.oldItems, newItems) {

            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {

                // Any two team items count as the same item, so rows are matched by position. For
                // example, swapping two teams shows as content changes on both rows instead of a
                // move.
                if ((oldItem is NationalTeamDelegate.Item) && (newItem is NationalTeamDelegate.Item)) {
                    return true
                }

                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {

                if ((oldItem is NationalTeamDelegate.Item) && (newItem is NationalTeamDelegate.Item)) {
                    // Only superId, clientsCount and canSelected are compared, so a change in any
                    // other field does not rebind the row.
                    return (oldItem.superId == newItem.superId && oldItem.clientsCount == newItem.clientsCount
                            && oldItem.canSelected == newItem.canSelected)
                }

                return oldItem == newItem
            }

        }

        diffUtilHelper.calculateDiff(newItems, diffUtilCallback, null)
    }

    override fun stop() {
        super.stop()
        diffUtilHelper.stop()
    }
}
