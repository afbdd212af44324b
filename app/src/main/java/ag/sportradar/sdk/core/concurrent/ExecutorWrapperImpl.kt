package ag.sportradar.sdk.core.concurrent

import ag.sportradar.sdk.core.ExecutorWrapper
import ag.sportradar.sdk.core.request.NetworkRequest

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs SDK work on a growing pool (tasks wait on tasks they submitted, so the pool may not be
 * bounded) and polling on a separate scheduler pool. Network requests are throttled to the configured
 * number of starts per second; other work is not.
 */
internal class ExecutorWrapperImpl : ExecutorWrapper {

    private val threadCounter = AtomicInteger()

    private val executor: ExecutorService = Executors.newCachedThreadPool { runnable ->
        Thread(runnable, "srsdk-worker-${threadCounter.incrementAndGet()}").apply { isDaemon = true }
    }

    private val scheduler: ScheduledExecutorService = Executors.newScheduledThreadPool(SCHEDULER_THREADS) { runnable ->
        Thread(runnable, "srsdk-scheduler-${threadCounter.incrementAndGet()}").apply { isDaemon = true }
    }

    private val throttleLock = Object()

    /** Minimal gap between two network request starts in nanoseconds; 0 means no throttling. */
    @Volatile
    private var intervalNanos = 0L

    private var nextFreeSlot = 0L

    override fun submit(task: Runnable): Future<*> = executor.submit(task)

    override fun submit(task: () -> Unit): Future<*> = executor.submit(Runnable { task() })

    override fun <T> submit(task: Callable<T>): Future<T> = executor.submit(throttled(task))

    override fun scheduleWithFixedDelay(runnable: Runnable, initialDelay: Long, delay: Long, unit: TimeUnit): ScheduledFuture<*> =
        scheduler.scheduleWithFixedDelay(runnable, initialDelay, delay, unit)

    @Throws(InterruptedException::class)
    override fun <T> invokeAll(tasks: Collection<Callable<T>>): List<Future<T>> =
        executor.invokeAll(tasks.map { throttled(it) })

    override fun setupThrottle(permitsPerSecond: Double) {
        intervalNanos = if (permitsPerSecond > 0) (1_000_000_000L / permitsPerSecond).toLong() else 0L
    }

    private fun <T> throttled(task: Callable<T>): Callable<T> =
        if (task is NetworkRequest) Callable { acquire(); task.call() } else task

    /**
     * Reserves the next start slot and sleeps until it comes, so starts are spaced by intervalNanos.
     */
    private fun acquire() {
        val interval = intervalNanos
        if (interval <= 0L) return
        val waitNanos = synchronized(throttleLock) {
            val now = System.nanoTime()
            val slot = maxOf(now, nextFreeSlot)
            nextFreeSlot = slot + interval
            slot - now
        }
        if (waitNanos > 0) TimeUnit.NANOSECONDS.sleep(waitNanos)
    }

    private companion object {
        const val SCHEDULER_THREADS = 4
    }
}
