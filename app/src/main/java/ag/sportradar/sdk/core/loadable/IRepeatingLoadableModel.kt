/*
 * Registers a value-change callback and, once per model, schedules a repeating task that polls
 * executeLoadDetails. Each run first gives entries still awaiting their initial load a load whose
 * non-null result is delivered as onInitialLoad. It then loads for the flagged entries and
 * delivers a non-null result as onValueChanged. All entries live in the shared callbacks queue,
 * and stopping the returned handler removes one; once the queue is empty, the task cancels itself.
 */
package ag.sportradar.sdk.core.loadable

import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.ModelDetails

import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

interface IRepeatingLoadableModel<D : ModelDetails, P : DetailsParams<D>> :
    IAbstractLoadableModel<D, ValueChangeCallback<D>, P>, RepeatingLoadable<D, P> {

    var liveUpdatingTask: Future<*>?
    val updatingDelay: Long

    override fun loadDetails(params: P, callback: ValueChangeCallback<D>): CallbackHandler {
        // Duplicates are judged by the wrapper's equality, so an equal registration is not queued
        // twice, though the task check below still runs.
        val nonLoadingCallback = CancellableValueChangeCallbackImpl(callback)
        if (!callbacks.any { it.callback == nonLoadingCallback }) {
            callbacks.add(CallbackData(nonLoadingCallback, params))
        }
        // Checking and setting liveUpdatingTask under the model's lock keeps concurrent callers
        // from scheduling two tasks; the run's stop path takes the same lock, since this inside a
        // Kotlin lambda is the model.
        synchronized(this) {
        if (liveUpdatingTask == null) {
            logger.debug("Starting updating task for ${this.javaClass.name} (" + this.id + ")")
            // The first run starts at once, then updatingDelay seconds separate runs; with a delay
            // of 1, polling happens about every second.
            liveUpdatingTask = environment.executor.scheduleWithFixedDelay(Runnable {
                // Thread.interrupted also clears the flag, so an interrupt skips only this run.
                if (Thread.interrupted()) {
                    return@Runnable
                }
                synchronized(this) {
                // Clearing the field under the lock lets the next loadDetails schedule a fresh
                // task.
                if (callbacks.isEmpty()) {
                    logger.debug("No more listeners, stopping the updating task for ${this.javaClass.name} - " + this.id)
                    liveUpdatingTask?.cancel(true)
                    liveUpdatingTask = null
                    return@Runnable
                }
                }
                logger.trace("${this.javaClass.name} - " + this.id + " has ${callbacks.size} listeners.")

                // Callbacks that have not yet received their initial load are served first
                val initialLoadCallbacks =
                        callbacks.filter { !it.initialLoadCalled.getAndSet(true) }
                // The getAndSet in the filter flags entries before loading, so an entry whose
                // initial load throws is not retried as initial but joins the repeating group on
                // the next run.
                if (initialLoadCallbacks.isNotEmpty()) {
                    var initialLoadResult: D? = null
                    var initialLoadSucceeded = false
                    try {
                        initialLoadResult = executeLoadDetails(
                                true, initialLoadCallbacks.map { it.params })
                        initialLoadSucceeded = true
                    } catch (e: Throwable) {
                        initialLoadCallbacks.forEach {
                            // Entries stopped while the load ran are skipped.
                            if (callbacks.contains(it))
                                environment.callbackCaller.callOnFailure(it.callback, e)
                        }
                        initialLoadResult = null
                    }
                    // A successful initial load that returns null is not delivered: its callbacks
                    // are left waiting for the initial load of the next run, not for a delta.
                    if (initialLoadSucceeded) {
                        initialLoadCallbacks.forEach {
                            if (initialLoadResult == null)
                                it.initialLoadCalled.set(false)
                            else if (callbacks.contains(it))
                                environment.callbackCaller.callOnInitialLoad(
                                        it.callback,
                                        initialLoadResult as D
                                )
                        }
                    }
                    // With 3 entries of which 2 are new, this check fails, so the repeating load
                    // also covers the 2 entries just flagged; when all entries are new, it is
                    // skipped.
                    if (initialLoadCallbacks.size == callbacks.size) {
                        return@Runnable
                    }
                }
                val repeatingLoadCallbacks = callbacks.filter { it.initialLoadCalled.get() }

                if (repeatingLoadCallbacks.isNotEmpty()) {
                    var repeatedLoadResult: D? = null
                    try {
                        repeatedLoadResult = executeLoadDetails(
                                false, repeatingLoadCallbacks.map { it.params })
                    } catch (e: Throwable) {
                        repeatingLoadCallbacks.forEach {
                            if (callbacks.contains(it))
                                environment.callbackCaller.callOnFailure(it.callback, e)
                        }
                        repeatedLoadResult = null
                    }
                    // A null result, including after a failure, delivers nothing.
                    if (repeatedLoadResult != null) {
                        repeatingLoadCallbacks.forEach {
                            if (callbacks.contains(it))
                                environment.callbackCaller.callOnValueChange(
                                        it.callback,
                                        repeatedLoadResult
                                )
                        }
                    }
                }
            }, 0, updatingDelay, TimeUnit.SECONDS)
        }
        }
        // The handler shares the callbacks queue, so stopping it removes the entry the task reads.
        return RunnableValueChangeCallbackHandler(nonLoadingCallback, callbacks)
    }
}
