/*
 * A no-argument callback that hides the ToastNotification it was built with.
 */
package biz.cylevik.winline.presentation.rat_racing

import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification

internal class RatRacingFragmentShowExpressToastClosure1x2x2(
    private val notification: ToastNotification
) : () -> Unit {
    override fun invoke() = notification.hide()
}
