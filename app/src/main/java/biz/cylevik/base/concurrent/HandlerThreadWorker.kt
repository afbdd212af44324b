/*
 * Runs posted tasks in order on its own HandlerThread looper, created by start() and torn down by
 * stop(); while stopped, post() does nothing, and a task's exception reaches onError() instead of
 * ending the thread.
 */
package biz.cylevik.base.concurrent

import android.os.Handler
import android.os.HandlerThread
import kotlin.random.Random

class HandlerThreadWorker : Worker() {

    private var handlerThread: HandlerThread? = null

    private var handler: Handler? = null

    override fun start() {
        if (handlerThread != null) return
        val name = "PostHandlerThread-${Random.nextInt()}"
        handlerThread = HandlerThread(name).apply { start() }
        // looper waits until the just-started thread has its looper ready.
        handler = Handler(handlerThread!!.looper)
    }

    override fun post(task: Runnable) {
        handler?.post {
            try {
                task.run()
            } catch (t: Throwable) {
                onError(t)
            }
        }
    }

    override fun stop() {
        super.stop()
        // Pending tasks are removed first, so quitSafely finds nothing queued to run.
        handler?.removeCallbacksAndMessages(null)
        handlerThread?.quitSafely()
        handlerThread?.interrupt()
        handler = null
        handlerThread = null
    }

}
