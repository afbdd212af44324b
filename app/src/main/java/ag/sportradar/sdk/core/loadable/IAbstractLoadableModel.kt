/*
 * Loads details for a model by combining the requested params, asking the environment's data
 * sources and merging their results. The params of several pending requests are folded into one
 * set. That set is sent to the first data source that offers a load task, which runs on the
 * environment's executor. loadDetails wraps the same path in a SimpleFuture, and subtypes supply
 * the callback queue, the model reference and the logger.
 */
package ag.sportradar.sdk.core.loadable

import ag.sportradar.sdk.core.model.CombinableDetailsParams
import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.ModelDetails
import ag.sportradar.sdk.core.model.SportRadarModel

import java.util.concurrent.ConcurrentLinkedQueue

import org.slf4j.Logger

interface IAbstractLoadableModel<D : ModelDetails,
        C : FailCallback<D>,
        P: DetailsParams<D>> : Loadable<D, C, P> {
    val environment: LoadableEnvironment
    val callbacks: ConcurrentLinkedQueue<CallbackData<D, C>>
    val logger: Logger


    /**
     * An empty list returns null. Otherwise the accumulator's own combine is used when it is
     * CombinableDetailsParams, and combineParams when it is not. For [a, b, c], c is folded into a
     * first and then b into that result.
     */
    fun executeLoadDetails(initialCall: Boolean, params: List<DetailsParams<*>>): D? {
        @Suppress("UNCHECKED_CAST")
        val combined = (params as List<DetailsParams<D>>).foldOthersIntoFirst { curr, acc ->
            (acc as? CombinableDetailsParams<D>)?.combine(acc, curr) ?: CombinableDetailsParams.combineParams(acc, curr)
        }
        if (combined != null) {
            return executeLoadDetails(combined, initialCall)
        }
        return null
    }

    fun executeLoadDetails(params: DetailsParams<D>,
                           initialCall: Boolean): D {
        // Fails before any loading when params holds no entries.
        if (params.params.isEmpty()) {
            throw RuntimeException("Params haven't been specified.")
        }

        // Only the first data source that returns a non-null task is run. invokeAll blocks until
        // that task ends, and get() rethrows its failure wrapped in ExecutionException.
        @Suppress("UNCHECKED_CAST")
        return executor.invokeAll(
                environment.dataSources
                        .mapNotNull { it.loadModelDetails(loadingModelRef(), params, !initialCall) }
                        .take(1)
        )
                .mapNotNull { it.get().details }
                .foldOthersIntoFirst { curr, acc -> acc.merge(curr) } as D
    }

    fun loadingModelRef(): SportRadarModel

    /**
     * By default the receiver is kept and other is dropped; an override can combine the two.
     */
    fun <D: ModelDetails> D.merge(other: D): D {
        return this
    }

    /**
     * Runs an initial-call load on the executor and returns its Future wrapped in SimpleFuture.
     */
    override fun loadDetails(params: P): SimpleFuture<D> {
        return SimpleFuture(executor.submit<D> {
            executeLoadDetails(params, true)
        })
    }

    // Folds the remaining elements, from last to first, into the first one.
    private fun <T> List<T>.foldOthersIntoFirst(operation: (curr: T, acc: T) -> T): T? {
        // An empty list gives null, and a single element is returned without calling operation.
        val first = firstOrNull() ?: return null
        return if (size > 1) subList(1, size).foldRight(first, operation) else first
    }

    private val executor get() = environment.executor
}
