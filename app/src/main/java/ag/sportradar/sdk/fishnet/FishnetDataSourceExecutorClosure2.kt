/*
 * Each invocation returns the executor held by the given data source's environment.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.ExecutorWrapper

class FishnetDataSourceExecutorClosure2(private val dataSource: FishnetDataSource) : () -> ExecutorWrapper {
    override fun invoke(): ExecutorWrapper = dataSource.environment.executor
}
