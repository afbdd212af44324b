/*
 * Function object that hides the wrapped ToastNotification each time it is invoked.
 */
package biz.cylevik.winline.presentation.choice_favourite_team

import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification

internal class HideToastAction(private val thisApply: ToastNotification) : () -> Unit {
    override fun invoke() {
        thisApply.hide()
    }
}
