/*
 * Requests the season top list for own goals. It only sets the feed identifier, giving the path
 * stats_season_topowngoals/<seasonId>, and inherits all parsing from FishnetTopListsRequest.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration

open class FishnetTopOwnGoalsRequest(
    seasonId: Long,
    sport: Sport<*, *, *, *, *>,
    config: FishnetConfiguration,
    environment: LoadableEnvironment,
    modelResolver: CrossRequestModelResolver
) : FishnetTopListsRequest(seasonId, sport, config, environment, modelResolver) {

    override val urlIdent: String
        get() = "stats_season_topowngoals"
}
