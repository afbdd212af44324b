/*
 * Shows queued toast notifications one at a time in a single container. Each added toast gets a
 * callback that hides the container, clears the busy flag and pulls the next toast from the queue,
 * so the next toast appears only after the current one calls back.
 */
package biz.cylevik.winline.presentation.views.toast_notification

import android.view.View
import android.widget.FrameLayout
import java.util.LinkedList
import java.util.Queue

class ToastNotificationHelper(val vgToastContainer: FrameLayout) {

    /**
     * True while a toast sits in the container; checkNeedShowNext does nothing until the toast's
     * callback resets it.
     */
    private var isShowed = false
    private val toasts: Queue<ToastNotification> = LinkedList()

    fun addToastNotification(toast: ToastNotification) {
        if (vgToastContainer == null) return

        toast.setOnCheckShowNextToastCallback {
            isShowed = false
            vgToastContainer.visibility = View.GONE
            checkNeedShowNext()
        }

        toasts.add(toast)
        this.checkNeedShowNext()
    }

    fun removeToastNotification(toast: ToastNotification) {
        if (vgToastContainer == null) return
        toast.hide()
        toasts.remove(toast)
        vgToastContainer.removeView(toast)

    }


    private fun checkNeedShowNext() {
        if (isShowed) return
        // poll removes the head, so a toast on screen is no longer queued; an empty queue yields
        // null and nothing changes.
        val notification = toasts.poll()
        if (notification != null) {
            isShowed = true
            vgToastContainer.addView(notification)
            vgToastContainer.visibility = View.VISIBLE
            notification.invokeShowCallback()
        }
    }

    fun clear(){
        toasts.clear()
        vgToastContainer.removeAllViews()
        vgToastContainer.visibility = View.GONE
        isShowed = false
    }
}
