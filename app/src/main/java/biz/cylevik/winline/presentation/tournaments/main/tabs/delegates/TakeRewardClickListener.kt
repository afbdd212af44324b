/*
 * Debounced click handler that claims the reward for the holder's current tournament through the
 * delegate's takeReward callback.
 */
package biz.cylevik.winline.presentation.tournaments.main.tabs.delegates

import android.view.View

import biz.cylevik.winline.data.custom_tournaments.UserTournamentsInfo

class TakeRewardClickListener(private val delayMs: Long, private val holder: TournamentDelegate.Holder, private val delegate: TournamentDelegate) : View.OnClickListener {
    private var notClicked = true
    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            // Takes the first reward whose tournamentId equals this item's tournament id. Missing
            // user info, a null reward list or no match means no callback, though the debounce
            // still runs.
            holder.item?.let { item ->
                item.userTournamentsInfo?.rewards?.find { it.tournamentId == item.tournamentData.id }?.let { delegate.callback.takeReward(it) }
            }
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
