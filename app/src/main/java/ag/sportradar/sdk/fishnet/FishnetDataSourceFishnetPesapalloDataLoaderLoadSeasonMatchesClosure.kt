/*
 * A GenericRequest that loads all Pesapallo matches of one season through the loader's
 * environment. It submits a season fixtures request for the season's id and sport to the executor,
 * blocks on get until it completes, and then unwraps the matches of the returned fixture.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.request.GenericRequest
import ag.sportradar.sdk.core.response.GenericResponse
import ag.sportradar.sdk.fishnet.request.FishnetSeasonStatsFixturesRequest
import ag.sportradar.sdk.fishnet.request.SeasonFixturesResponse
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloMatch
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloSeason

internal class FishnetDataSourceFishnetPesapalloDataLoaderLoadSeasonMatchesClosure(private val loader: FishnetDataSource.FishnetPesapalloDataLoader, private val season: PesapalloSeason) : GenericRequest<List<PesapalloMatch>> {
    override fun call(): GenericResponse<List<PesapalloMatch>> {
        val result = with(loader) {
            // The result is cast without a check, so a different response type fails here with
            // ClassCastException.
            environment.executor.submit(FishnetSeasonStatsFixturesRequest(season.id, season.sport, null, config, modelResolver, environment)).get() as SeasonFixturesResponse
        }
        // The unchecked cast keeps the element type unverified; a missing fixture gives an empty
        // list and a missing expiry gives 0.
        return GenericResponse((result.fixture?.getAllMatches() as? List<PesapalloMatch>).orEmpty(), result.expiryTimestamp ?: 0)
    }
}
