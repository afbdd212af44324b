/*
 * Handler that posts lambdas as Messages tagged with an integer id, so pending work can be checked
 * or removed by that id.
 */
package tech.galvatix.player.common.utils

import android.os.Handler
import android.os.Looper
import android.os.Message

class LabeledHandler(mainLooper: Looper) : Handler(mainLooper) {
    // Unique per handler instance; used as the default message id
    private val jobId: Int = id++

    fun postDelayed(delay: Long, runnableId: Int = jobId, func: () -> Unit): Boolean {
        // Message.obtain with a Runnable sets it as the callback, so dispatch runs func rather
        // than handleMessage.
        val message = Message.obtain(this, Runnable { func() })
        message.what = runnableId
        return sendMessageDelayed(message, delay)
    }

    fun hasActiveRunnable(runnableId: Int = jobId): Boolean {
        return hasMessages(runnableId)
    }

    fun removeMessage(runnableId: Int = jobId) {
        removeMessages(runnableId)
    }

    private companion object {
        var id = 0
    }
}
