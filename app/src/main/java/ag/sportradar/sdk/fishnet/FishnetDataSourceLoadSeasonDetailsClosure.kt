package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.ModelDetails

import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.Season
import ag.sportradar.sdk.core.request.DetailsRequest
import ag.sportradar.sdk.core.response.DetailsResponse
import ag.sportradar.sdk.fishnet.datasource.SeasonDetailsLoader

/**
 * Request which gets the details for a season.
 *
 * @property source Fishnet data source providing the model resolver and configuration
 * @property season Season for which details should be retrieved for
 * @property params DetailsParams for which data should be retrieved
 */
internal class FishnetDataSourceLoadSeasonDetailsClosure<D : ModelDetails>(
    private val source: FishnetDataSource,
    private val season: Season,
    private val params: DetailsParams<D>
) : DetailsRequest<D> {
    /**
     * A new loader is built per call and runs on the calling thread, because no executor is passed
     * to it.
     */
    override fun call(): DetailsResponse<D> {
        return SeasonDetailsLoader(season, source.modelResolver, source.environment).load(params, source.fishnetConfig)
    }
}
