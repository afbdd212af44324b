/*
 * A no-argument callback whose every invocation hides the ToastNotification it was constructed
 * with.
 */
package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification

internal class MainActivityShowFreeBetForDepositToastClosure2x2(
    private val notification: ToastNotification
) : () -> Unit {
    override fun invoke() {
        notification.hide()
    }
}
