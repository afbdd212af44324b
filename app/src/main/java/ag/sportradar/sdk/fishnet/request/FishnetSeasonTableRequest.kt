/*
 * A concrete season standings request that keeps all table parsing from FishnetSeasonTablesRequest
 * and only supplies the feed path.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration

internal open class FishnetSeasonTableRequest(
    seasonId: Long,
    sport: Sport<*, *, *, *, *>,
    modelResolver: CrossRequestModelResolver?,
    config: FishnetConfiguration,
    environment: LoadableEnvironment
) : FishnetSeasonTablesRequest(seasonId, sport, modelResolver, config, environment) {

    /**
     * For example, seasonId 42 gives "stats_season_tables/42".
     */
    override val urlPath: String get() = "stats_season_tables/$seasonId"
}
