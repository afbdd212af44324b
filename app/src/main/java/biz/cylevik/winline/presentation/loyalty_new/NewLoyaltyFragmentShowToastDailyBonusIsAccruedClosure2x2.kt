/*
 * Wraps notification.hide() as a no-argument function, so hiding the toast can be passed where a
 * () -> Unit is expected.
 */
package biz.cylevik.winline.presentation.loyalty_new

import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification

internal class NewLoyaltyFragmentShowToastDailyBonusIsAccruedClosure2x2(private val notification: ToastNotification) : Function0<Unit> {
    override fun invoke() {
        notification.hide()
    }
}
