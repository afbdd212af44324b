/*
 * A GenericRequest that loads the seasons of one Pesapallo tournament. It submits a unique
 * tournament seasons request to the loader's executor and blocks for the result. It returns the
 * value only when it is a list; otherwise it returns an empty list, and a missing expiry becomes
 * 0.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.request.GenericRequest
import ag.sportradar.sdk.core.response.GenericResponse
import ag.sportradar.sdk.fishnet.request.FishnetUniqueTournamentSeasonsRequest
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloSeason
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloTournament

internal class FishnetDataSourceFishnetPesapalloDataLoaderLoadSeasonsForTournamentClosure(private val loader: FishnetDataSource.FishnetPesapalloDataLoader, private val tournament: PesapalloTournament) : GenericRequest<List<PesapalloSeason>> {
    override fun call(): GenericResponse<List<PesapalloSeason>> {
        val result = with(loader) {
            environment.executor.submit(FishnetUniqueTournamentSeasonsRequest(tournament.id, tournament.sport, config, environment)).get() as GenericResponse<*>
        }
        // Because of type erasure, the safe cast checks only for List and not for the element
        // type.
        return GenericResponse(result.value as? List<PesapalloSeason> ?: emptyList(), result.expiryTimestamp ?: 0)
    }
}
