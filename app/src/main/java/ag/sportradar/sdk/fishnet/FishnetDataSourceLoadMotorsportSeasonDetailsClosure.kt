package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.Season
import ag.sportradar.sdk.core.request.DetailsRequest
import ag.sportradar.sdk.core.response.DetailsResponse
import ag.sportradar.sdk.fishnet.datasource.motorsport.MotorsportSeasonDetailsLoader

/**
 * Motorsport seasons use a separate loader, and unlike the team and player loaders this one is not
 * given the executor.
 */
internal class FishnetDataSourceLoadMotorsportSeasonDetailsClosure(
    private val source: FishnetDataSource,
    private val season: Season,
    private val params: DetailsParams
) : DetailsRequest {
    /**
     * A new loader is built per call, so no loader state carries over between requests.
     */
    override fun call(): DetailsResponse {
        return MotorsportSeasonDetailsLoader(season, source.modelResolver, source.environment)
            .load(params, source.fishnetConfig)
    }
}
