/*
 * Each call queues a cancellable wrapper of its callback, then submits a task. That task claims
 * every queued entry not yet taken, loads them with combined params and reports the same details
 * or error to each. Each entry is removed from the queue before its callback runs. Because only
 * one remover succeeds, a callback is notified at most once even when tasks overlap.
 */
package ag.sportradar.sdk.core.loadable

import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.ModelDetails

import java.util.concurrent.ConcurrentLinkedQueue

interface IOneTimeLoadableModel<D : ModelDetails, P: DetailsParams<D>>
    : IAbstractLoadableModel<D, Callback<D>, P>, OneTimeLoadable<D, P> {

    override fun loadDetails(params: P, callback: Callback<D>): CallbackHandler {
        val cancellableCallback = CancellableCallbackImpl(callback)

        if (callbacks.none { it.callback == cancellableCallback }) {
            callbacks.add(CallbackData(cancellableCallback, params))
        }

        environment.executor.submit {
            // getAndSet claims each entry for this task; entries already claimed by another task
            // are left to it.
            val waitingCallbacks = callbacks.filter { !it.initialLoadCalled.getAndSet(true) }
            try {
                @Suppress("UNCHECKED_CAST")
                val details = executeLoadDetails(true, waitingCallbacks.map { it.params }) as D

                for (callbackData in waitingCallbacks) {
                    if (callbacks.remove(callbackData)) {
                        environment.callbackCaller.callOnSuccess(callbackData.callback, details)
                    }
                }
            } catch (t: Throwable) {
                for (callbackData in waitingCallbacks) {
                    if (callbacks.remove(callbackData)) {
                        environment.callbackCaller.callOnFailure(callbackData.callback, t)
                    }
                }
            }
        }

        return RunnableValueChangeCallbackHandler(cancellableCallback, callbacks)
    }
}
