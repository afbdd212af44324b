package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.ModelDetails

import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.request.DetailsRequest
import ag.sportradar.sdk.core.response.DetailsResponse
import ag.sportradar.sdk.fishnet.datasource.TeamDetailsLoader

/**
 * Request which gets the details for a team.
 *
 * @property source Fishnet data source providing the model resolver, executor and configuration
 * @property team Team for which team details should be retrieved
 * @property params DetailsParams for which data should be retrieved
 */
internal class FishnetDataSourceLoadTeamDetailsClosure<D : ModelDetails>(
    private val source: FishnetDataSource,
    private val team: Team<*>,
    private val params: DetailsParams<D>
) : DetailsRequest<D> {
    /**
     * The team loader receives the executor; a new loader is built on each call, so it holds no
     * state from earlier calls.
     */
    override fun call(): DetailsResponse<D> {
        return TeamDetailsLoader(team, source.modelResolver, source.executor, source.environment).load(params, source.fishnetConfig)
    }
}
