/*
 * A CompetitionsRequest that loads the Pesapallo tournaments of the loader's Finland category. It
 * takes the category's tournaments request from the data source, runs it on the executor and
 * blocks for the result. It then copies the competitions, turning a missing expiry into 0.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.request.CompetitionsRequest
import ag.sportradar.sdk.core.response.CompetitionsResponse
import ag.sportradar.sdk.sports.model.pesapallo.Pesapallo
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloTournament

internal class FishnetDataSourceFishnetPesapalloDataLoaderLoadTournamentsClosure(private val loader: FishnetDataSource.FishnetPesapalloDataLoader) : CompetitionsRequest<PesapalloTournament> {
    override fun call(): CompetitionsResponse<PesapalloTournament> {
        val result = with(loader) {
            environment.executor.submit(dataSource.loadTournamentsForCategory(finlandCategory, Pesapallo)).get() as CompetitionsResponse<PesapalloTournament>
        }
        return CompetitionsResponse(result.competitions, result.expiryTimestamp ?: 0)
    }
}
