/*
 * Function object that hides the captured toast notification each time it is invoked.
 */
package biz.cylevik.winline.presentation.tournaments.main

import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification

internal class TournamentsMainFragmentShowBetRaceRewardToastClosure1x2x2(private val notification: ToastNotification) : () -> Unit {

    override fun invoke() {
        notification.hide()
    }
}
