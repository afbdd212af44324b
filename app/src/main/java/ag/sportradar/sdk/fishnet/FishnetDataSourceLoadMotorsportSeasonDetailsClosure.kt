/*
 * Details request for a motorsport season: each call builds a new MotorsportSeasonDetailsLoader
 * from the season and the data source's model resolver and environment, then loads the requested
 * params with the source's Fishnet configuration.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.ModelDetails

import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.Season
import ag.sportradar.sdk.core.request.DetailsRequest
import ag.sportradar.sdk.core.response.DetailsResponse
import ag.sportradar.sdk.fishnet.datasource.motorsport.MotorsportSeasonDetailsLoader

internal class FishnetDataSourceLoadMotorsportSeasonDetailsClosure<D : ModelDetails>(
    private val source: FishnetDataSource,
    private val season: Season,
    private val params: DetailsParams<D>
) : DetailsRequest<D> {
    override fun call(): DetailsResponse<D> {
        return MotorsportSeasonDetailsLoader(season, source.modelResolver, source.environment)
            .load(params, source.fishnetConfig)
    }
}
