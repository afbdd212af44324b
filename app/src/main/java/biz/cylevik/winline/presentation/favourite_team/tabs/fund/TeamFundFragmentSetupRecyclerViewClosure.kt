/*
 * Supplies a no-op handler that accepts a vote item and does nothing, for places needing such a
 * function.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.fund

import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TeamFundState1VoteDelegate

internal object TeamFundFragmentSetupRecyclerViewClosure : Function1<TeamFundState1VoteDelegate.Item, Unit> {
    override fun invoke(it: TeamFundState1VoteDelegate.Item) {
        // empty
    }
}
