/*
 * DiffUtil callback for the team-choice list. For identity, any two header items match and any two
 * no-my-team items match, so each of those rows stays in place across updates. For content,
 * partner and non-partner team items are compared on chosen fields only. Every other pair falls
 * back to equals in both checks.
 */
package biz.cylevik.winline.presentation.choice_favourite_team

import biz.cylevik.base.adapter.BaseDiffUtilCallback
import biz.cylevik.winline.presentation.choice_favourite_team.filter.delegates.NoMyTeamDelegate
import biz.cylevik.winline.presentation.choice_favourite_team.filter.delegates.NoPartnerTeamDelegate
import biz.cylevik.winline.presentation.choice_favourite_team.filter.delegates.PartnerTeamDelegate
import biz.cylevik.winline.presentation.choice_favourite_team.filter.delegates.TeamChoiceHeaderDelegate

class TeamChoiceDiffUtilCallback(
    oldItems: List<Any>,
    newItems: List<Any>
) : BaseDiffUtilCallback<Any>(
    oldItems,
    newItems
) {

    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        return when {
            // Because any two headers count as the same row, a header whose content differs is
            // updated in place rather than removed and reinserted.
            oldItem is TeamChoiceHeaderDelegate.Item
                && newItem is TeamChoiceHeaderDelegate.Item -> {
                true
            }
            oldItem is NoMyTeamDelegate.Item
                && newItem is NoMyTeamDelegate.Item -> {
                true
            }
            else -> oldItem == newItem
        }
    }

    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        return when {
            oldItem is PartnerTeamDelegate.Item
                    && newItem is PartnerTeamDelegate.Item -> {
                // Only these three fields decide whether a partner row is rebound, and a change in
                // any other field is not reported. Example: the same superId and sumFund with
                // clientsCount going from 10 to 11 gives false, so the row is redrawn.
                oldItem.superId == newItem.superId
                        && oldItem.sumFund == newItem.sumFund
                        && oldItem.clientsCount == newItem.clientsCount
            }
            oldItem is NoPartnerTeamDelegate.Item
                    && newItem is NoPartnerTeamDelegate.Item -> {
                // Non-partner rows compare name where partner rows compare sumFund.
                oldItem.superId == newItem.superId
                        && oldItem.clientsCount == newItem.clientsCount
                        && oldItem.name == newItem.name
            }
            else -> oldItem == newItem
        }
    }

}
