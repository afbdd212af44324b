/*
 * Abstracts task execution for the SDK: submitting single tasks as a Runnable, lambda or Callable,
 * scheduling repeated runs, running batches and configuring a throttle in permits per second.
 */
package ag.sportradar.sdk.core

import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

interface ExecutorWrapper {
    fun submit(task: Runnable): Future<*>

    fun submit(task: () -> Unit): Future<*>

    fun <T> submit(task: Callable<T>): Future<T>

    fun scheduleWithFixedDelay(runnable: Runnable, initialDelay: Long, delay: Long, unit: TimeUnit): ScheduledFuture<*>

    @Throws(InterruptedException::class)
    fun <T> invokeAll(tasks: Collection<Callable<T>>): List<Future<T>>

    fun setupThrottle(permitsPerSecond: Double)
}
