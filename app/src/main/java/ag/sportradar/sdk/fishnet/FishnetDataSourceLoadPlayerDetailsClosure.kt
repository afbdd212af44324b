package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.ModelDetails

import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import ag.sportradar.sdk.core.request.DetailsRequest
import ag.sportradar.sdk.core.response.DetailsResponse
import ag.sportradar.sdk.fishnet.datasource.TeamPlayerDetailsLoader

/**
 * Request which gets the details for a player.
 *
 * @property source Fishnet data source providing the model resolver, executor and configuration
 * @property player TeamPlayer for which player details should be retrieved
 * @property params DetailsParams for which data should be retrieved
 */
internal class FishnetDataSourceLoadPlayerDetailsClosure<D : ModelDetails>(
    private val source: FishnetDataSource,
    private val player: TeamPlayer<*>,
    private val params: DetailsParams<D>
) : DetailsRequest<D> {
    /**
     * The loader receives the executor as well, presumably for its nested fetches, and a new
     * loader is built on each call.
     */
    override fun call(): DetailsResponse<D> {
        return TeamPlayerDetailsLoader(player, source.modelResolver, source.executor, source.environment).load(params, source.fishnetConfig)
    }
}
