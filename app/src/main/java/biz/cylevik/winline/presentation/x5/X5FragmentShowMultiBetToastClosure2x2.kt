/*
 * Zero-argument function object that hides the toast notification it was built with whenever it is
 * invoked.
 */
package biz.cylevik.winline.presentation.x5

import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification

internal class X5FragmentShowMultiBetToastClosure2x2(private val notification: ToastNotification) : () -> Unit {
    override fun invoke() {
        notification.hide()
    }
}
