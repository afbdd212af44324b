/*
 * Countdown that rewrites the fragment's time label once a minute and asks the presenter to
 * refresh the timer at the end; it runs only after start().
 */
package biz.cylevik.winline.presentation.tournaments.tournament

import android.os.CountDownTimer

internal class TournamentFragmentSetupTimerClosure(
    millisInFuture: Long,
    private val fragment: TournamentFragment,
    private val isStartDate: Boolean,
) : CountDownTimer(millisInFuture, 60000) {

    override fun onTick(millisUntilFinished: Long) {
        // isStartDate is passed through unchanged, so formatMilliseconds decides the wording.
        val date = fragment.formatMilliseconds(millisUntilFinished, isStartDate)
        fragment.binding?.tvTime?.text = date
    }

    override fun onFinish() {
        // With no presenter nothing follows the finish.
        fragment.presenter?.updateTimer()
    }
}
