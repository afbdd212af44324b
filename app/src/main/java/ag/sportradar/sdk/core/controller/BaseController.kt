/*
 * Gives controllers three helpers that turn a request into Callables on the environment's data
 * sources, run them on the environment's executor and fold the results into one value. Each helper
 * wraps its work in a CallbackFutureTask with an optional cancellable callback and the
 * environment's callback caller. It then submits that task to the same executor and returns a
 * TaskCallbackHandler holding the callback, the submitted future and the task. The work runs off
 * the caller's thread, so results come back through the callback or the handler.
 */
package ag.sportradar.sdk.core.controller

import ag.sportradar.sdk.core.datasource.DataSource
import ag.sportradar.sdk.core.loadable.CallbackFutureTask
import ag.sportradar.sdk.core.loadable.CancellableCallbackImpl
import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.loadable.TaskCallbackHandler
import ag.sportradar.sdk.core.util.LinkedMultiValueMap

import java.util.concurrent.Callable

import org.slf4j.Logger

/**
 * Transforms the user request into call to any of the internal data sources
 * and optionally applies rules for combining results from multiple data sources
 * before passing them back to the user.
 */
abstract class BaseController(val environment: LoadableEnvironment) {

    protected abstract val logger: Logger

    protected fun <T, R> executeOnDataSources(
        action: (DataSource) -> (Callable<R>)?,
        unwrapAction: (R) -> T,
        mergeAction: (List<T>) -> T,
        callback: ag.sportradar.sdk.core.loadable.Callback<T>?
    ): TaskCallbackHandler<T> {
        // A null callback yields a null wrapper, which is passed on as is to the task and the
        // handler.
        val cancellableCallback = callback?.let { CancellableCallbackImpl(it) }

        val activeFuture = CallbackFutureTask(object : Callable<T> {
            override fun call(): T {
                // Sources whose action returns null are skipped; if all return null, mergeAction
                // receives an empty list.
                val callList: List<Callable<R>> = environment.dataSources.mapNotNull {
                    action(it)
                }

                // invokeAll blocks until the chosen tasks finish, and take(1) keeps only the first
                // non-null source: if sources A and B both answer, only A's Callable runs. get()
                // rethrows a task failure wrapped in ExecutionException, which ends the whole
                // call.
                return environment.executor.invokeAll(callList.take(1))
                    .map {
                        val result = it.get()
                        unwrapAction(result)
                    }.let(mergeAction)
            }
        }, cancellableCallback, environment.callbackCaller)

        val bestEffortFuture = environment.executor.submit(activeFuture)

        return TaskCallbackHandler<T>(
            callback = cancellableCallback,
            future = bestEffortFuture,
            activeFuture = activeFuture
        )
    }

    protected fun <T, R> executeAllOnDataSources(
        actionList: (DataSource) -> (List<Callable<R>>)?,
        unwrapAction: (R) -> (T?),
        innerMergeAction: (List<T?>) -> (T?),
        mergeAction: (List<T?>) -> (T?),
        callback: ag.sportradar.sdk.core.loadable.Callback<T>?
    ): TaskCallbackHandler<T> {
        val cancellableCallback = callback?.let { CancellableCallbackImpl(it) }

        val activeFuture = CallbackFutureTask(object : Callable<T> {
            override fun call(): T {
                val callLists: List<List<Callable<R>>> = environment.dataSources.mapNotNull {
                    actionList(it)
                }

                // Only the first source's list runs. If A yields three Callables, all three run,
                // their unwrapped values go to innerMergeAction, and that single result reaches
                // mergeAction in a one-item list.
                return callLists.take(1).map {
                    environment.executor.invokeAll(it).map {
                        val result = it.get()
                        unwrapAction(result)
                    }.let(innerMergeAction)
                }.let(mergeAction) as T
            }
        }, cancellableCallback, environment.callbackCaller)

        val bestEffortFuture = environment.executor.submit(activeFuture)

        return TaskCallbackHandler<T>(
            callback = cancellableCallback,
            future = bestEffortFuture,
            activeFuture = activeFuture
        )
    }

    protected fun <T, R, K> executeMappedOnDataSources(
        actionMap: (DataSource) -> Map<K, Callable<R>?>,
        unwrapAction: (R) -> (T?),
        mergeAction: (List<T?>) -> (T?),
        callback: ag.sportradar.sdk.core.loadable.Callback<Map<K, T?>>?
    ): TaskCallbackHandler<Map<K, T?>> {
        val cancellableCallback = callback?.let { CancellableCallbackImpl(it) }

        val activeFuture = CallbackFutureTask(object : Callable<Map<K, T?>> {
            override fun call(): Map<K, T?> {
                // Groups Callables by key across all sources in first-seen key order; null
                // Callables are never added.
                val multiValueMap = LinkedMultiValueMap<K, Callable<R>>()

                environment.dataSources.map { dataSource ->
                    actionMap(dataSource).mapNotNull { entry ->
                        entry.value?.let { multiValueMap.add(entry.key, it) }
                    }
                }

                // For each key only the first source's Callable runs, and keys whose merged value
                // is null are left out of the returned map.
                return multiValueMap.mapNotNull { entry ->
                    val executor = environment.executor
                    executor.invokeAll(entry.value.take(1)).map {
                        unwrapAction(it.get())
                    }.let(mergeAction)?.let {
                        entry.key to it
                    }
                }.toMap()
            }
        }, cancellableCallback, environment.callbackCaller)

        val bestEffortFuture = environment.executor.submit(activeFuture)

        return TaskCallbackHandler<Map<K, T?>>(
            callback = cancellableCallback,
            future = bestEffortFuture,
            activeFuture = activeFuture
        )
    }
}
