package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.TournamentStage

import ag.sportradar.sdk.core.model.Tournament
import ag.sportradar.sdk.core.request.StagesRequest
import ag.sportradar.sdk.core.response.StagesResponse

/**
 * Request for the list of stages for the specified tournament.
 * @property source Fishnet data source, whose model resolver provides the stages
 * @property tournament the Tournament for which stages will be requested
 */
internal class FishnetDataSourceLoadStagesForTournamentClosure<S : TournamentStage>(private val source: FishnetDataSource, private val tournament: Tournament) : StagesRequest<S> {
    /**
     * The resolver builds the response itself, so no request is sent through the executor here.
     */
    override fun call(): StagesResponse<out S> {
        return source.modelResolver.getStagesForTournamentAsResponse<S>(tournament)
    }
}
