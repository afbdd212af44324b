/*
 * Base for background workers: subclasses run posted tasks on their own thread and pass failures
 * to onError(), which delivers them to the listener on the main thread through a Handler created
 * on first need.
 */
package biz.cylevik.base.concurrent

import android.os.Handler
import android.os.Looper
import java.util.function.Consumer

abstract class Worker {

    abstract fun start()

    abstract fun post(task: Runnable)

    private var mainHandler: Handler? = null

    open fun stop() {
        mainHandler?.removeCallbacksAndMessages(null)
        mainHandler = null
        onError = null
    }

    private var onError: Consumer<Throwable>? = null

    fun setOnErrorListener(onError: Consumer<Throwable>) {
        this.onError = onError
    }

    private fun initMainHandlerIfNeed() {
        if (mainHandler == null) {
            mainHandler = Handler(Looper.getMainLooper())
        }
    }

    /**
     * The listener is read again when the post runs, so an error that arrives after stop() is
     * dropped.
     */
    protected fun onError(t: Throwable) {
        if (onError != null) {
            initMainHandlerIfNeed()
            mainHandler?.post {
                onError?.accept(t)
            }
        }
    }

}
