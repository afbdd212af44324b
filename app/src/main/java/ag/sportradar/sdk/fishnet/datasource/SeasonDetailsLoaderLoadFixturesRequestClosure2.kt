/*
 * Supplies the fixtures request for a loader's season, choosing between two request types by
 * whether the season is active. Both requests receive the same season id, sport, configuration,
 * model resolver and environment, with null passed as the third argument.
 */
package ag.sportradar.sdk.fishnet.datasource

import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.fishnet.request.FishnetSeasonLivescoreFixturesRequest
import ag.sportradar.sdk.fishnet.request.FishnetSeasonStatsFixturesRequest
import ag.sportradar.sdk.fishnet.request.SeasonFixturesResponse

internal class SeasonDetailsLoaderLoadFixturesRequestClosure2(private val loader: SeasonDetailsLoader, private val config: FishnetConfiguration) : () -> FishnetRequest<SeasonFixturesResponse> {
    override fun invoke(): FishnetRequest<SeasonFixturesResponse> {
        // Active seasons get the livescore request and all others the stats request, so the
        // season's flag alone picks the source.
        return if (loader.season.isActive) {
            FishnetSeasonLivescoreFixturesRequest(
                    loader.season.id,
                    loader.season.sport,
                    null,
                    config,
                    loader.modelResolver,
                    loader.environment)
        } else {
            FishnetSeasonStatsFixturesRequest(
                    loader.season.id,
                    loader.season.sport,
                    null,
                    config,
                    loader.modelResolver,
                    loader.environment)
        }
    }
}
