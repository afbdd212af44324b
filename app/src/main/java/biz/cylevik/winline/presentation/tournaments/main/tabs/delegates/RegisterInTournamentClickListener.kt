/*
 * Debounced click handler that passes the holder's whole current item to the delegate's
 * registerInTournament callback.
 */
package biz.cylevik.winline.presentation.tournaments.main.tabs.delegates

import android.view.View

class RegisterInTournamentClickListener(private val delayMs: Long, private val holder: TournamentDelegate.Holder, private val delegate: TournamentDelegate) : View.OnClickListener {
    private var notClicked = true
    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            // A holder with no item makes no call, but the debounce window still starts.
            holder.item?.let { delegate.callback.registerInTournament(it) }
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
