/*
 * Debounced click handler that opens the holder's current tournament through the delegate's
 * callback.
 */
package biz.cylevik.winline.presentation.tournaments.main.tabs.delegates

import android.view.View

class OpenTournamentClickListener(private val delayMs: Long, private val holder: TournamentDelegate.Holder, private val delegate: TournamentDelegate) : View.OnClickListener {
    private var notClicked = true
    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            // The item is read at click time, so a rebound holder opens the tournament it shows
            // now; a holder with no item makes no call.
            holder.item?.let { delegate.callback.openTournament(it.tournamentData.id, it.tournamentData.isComplete(), it.tournamentData.participantCount) }
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
