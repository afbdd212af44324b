/*
 * No-argument function object that hides the toast notification it was built with each time it is
 * invoked.
 */
package biz.cylevik.winline.presentation.tournaments.tournament

import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification

internal class TournamentFragmentShowBetRaceWinToastClosure1x2x2(
    private val notification: ToastNotification
) : () -> Unit {
    override fun invoke() {
        notification.hide()
    }
}
