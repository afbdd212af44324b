/*
 * Function object that, when invoked, hides the toast notification it was constructed with.
 */
package biz.cylevik.winline.presentation.detailed

import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification

internal class EventDetailedFragmentShowToastXgNotificationClosure2x1(private val notification: ToastNotification): () -> Unit {
    override fun invoke() {
        notification.hide()
    }

}
