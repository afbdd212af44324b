/*
 * A season table request that fetches season_livetable/{seasonId} instead of the regular table
 * path. It reuses all the parsing and response handling of FishnetSeasonTablesRequest.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration

open class FishnetSeasonLiveTableRequest(
    seasonId: Long,
    sport: Sport<*, *, *, *, *>,
    modelResolver: CrossRequestModelResolver?,
    config: FishnetConfiguration,
    environment: LoadableEnvironment
) : FishnetSeasonTablesRequest(seasonId, sport, modelResolver, config, environment) {

    override val urlPath: String
        get() = "season_livetable/$seasonId"
}
