/*
 * Bundles the data source, day offset and optional sports filter; each invocation builds a fresh
 * MultipleFullRequestsTask that reads them back.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.Sport

class FishnetDataSourceLoadContestsMultipleFullRequestsClosure2(
    val source: FishnetDataSource,
    val dayOffset: Int,
    val sportsFilter: Array<Sport<*, *, *, *, *>>?
) : () -> MultipleFullRequestsTask {
    override fun invoke(): MultipleFullRequestsTask {
        return MultipleFullRequestsTask(this)
    }
}
