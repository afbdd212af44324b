/*
 * Runs posted tasks one by one, in posting order, on a single background thread created by
 * start(); tasks posted before start() or after stop() are dropped, and thrown errors go to
 * onError().
 */
package biz.cylevik.base.concurrent

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ExecutorServiceWorker : Worker() {

    private var executorService: ExecutorService? = null

    override fun start() {
        if (executorService != null) return
        executorService = Executors.newSingleThreadExecutor()
    }

    override fun post(task: Runnable) {
        executorService?.execute {
            try {
                task.run()
            } catch (t: Throwable) {
                onError(t)
            }
        }
    }

    override fun stop() {
        super.stop()
        // Interrupts a running task and discards queued ones.
        executorService?.shutdownNow()
        executorService = null
    }

}
