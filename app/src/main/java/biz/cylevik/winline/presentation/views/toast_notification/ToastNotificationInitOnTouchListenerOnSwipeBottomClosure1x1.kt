/*
 * A no-argument function object that clears the notification's listeners when invoked.
 */
package biz.cylevik.winline.presentation.views.toast_notification

internal class ToastNotificationInitOnTouchListenerOnSwipeBottomClosure1x1(private val notification: ToastNotification) : () -> Unit {

    override fun invoke() = notification.clearListeners()
}
