package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.ModelDetails

import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.Tournament
import ag.sportradar.sdk.core.request.DetailsRequest
import ag.sportradar.sdk.core.response.DetailsResponse
import ag.sportradar.sdk.fishnet.datasource.TournamentDetailsLoader

/**
 * Request which gets the details for a tournament.
 *
 * @property source Fishnet data source providing the model resolver and configuration
 * @property tournament Tournament for which tournament details should be retrieved
 * @property params DetailsParams for which data should be retrieved
 */
internal class FishnetDataSourceLoadTournamentDetailsClosure<D : ModelDetails>(
    private val source: FishnetDataSource,
    private val tournament: Tournament,
    private val params: DetailsParams<D>
) : DetailsRequest<D> {
    /**
     * A new loader is built per call and gets no executor, so the load runs on the caller's
     * thread.
     */
    override fun call(): DetailsResponse<D> {
        return TournamentDetailsLoader(tournament, source.modelResolver, source.environment).load(params, source.fishnetConfig)
    }
}
