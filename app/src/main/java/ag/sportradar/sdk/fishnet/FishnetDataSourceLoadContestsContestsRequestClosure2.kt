package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.fishnet.request.FishnetSingleSportFeedRequest

/**
 * Factory to create the single sport feed request for the given day offset and sport.
 *
 * @property source  Fishnet data source providing the configuration, model resolver and environment
 */
internal class FishnetDataSourceLoadContestsContestsRequestClosure2<C : Contest<*, *, *, *>>(
    private val source: FishnetDataSource,
    private val dayOffset: Int,
    private val sport: Sport<*, *, *, *, *>
) : () -> FishnetSingleSportFeedRequest<C> {
    /**
     * Each invoke builds a new request that reads the data source's config, resolver and
     * environment at that moment, so later changes to them are seen.
     */
    override fun invoke(): FishnetSingleSportFeedRequest<C> {
        return FishnetSingleSportFeedRequest(dayOffset, sport, source.fishnetConfig, source.modelResolver, source.environment)
    }
}
