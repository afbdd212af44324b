/*
 * Countdown for a tournament row that rewrites the holder's timer text once a minute. When it
 * finishes, it asks the holder's callback to refresh the item at itemPosition.
 */
package biz.cylevik.winline.presentation.tournaments.main.tabs.delegates

import android.os.CountDownTimer

class TournamentTimer(millisInFuture: Long, private val holder: TournamentDelegate.Holder, private val isStartDate: Boolean, private val itemPosition: Int) : CountDownTimer(millisInFuture, 60000L) {

    override fun onFinish() {
        holder.callback.updateTournamentByPosition(itemPosition)
    }

    override fun onTick(millisUntilFinished: Long) {
        holder.binding.tvTimer.text = holder.formatMilliseconds(millisUntilFinished, isStartDate)
    }

}
