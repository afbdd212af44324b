/*
 * Function object that hides the given toast notification when it is invoked.
 */
package biz.cylevik.winline.presentation.daily_free_bet

import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification

internal class DailyFreeBetMainFragmentShowDailyFreeBetErrorClosure1x1x2x2(
    private val toast: ToastNotification
) : () -> Unit {

    override fun invoke() {
        toast.hide()
    }
}
