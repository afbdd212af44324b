/*
 * Builds Pesapallo requests for one data source. Any method may return null, and the controller
 * then skips that source.
 */
package ag.sportradar.sdk.sports.model.pesapallo

import ag.sportradar.sdk.core.controller.SportSpecificsDataLoader
import ag.sportradar.sdk.core.request.CompetitionsRequest
import ag.sportradar.sdk.core.request.GenericRequest

interface PesapalloDataLoader : SportSpecificsDataLoader {
    fun loadTournaments(): CompetitionsRequest<PesapalloTournament>?
    fun loadSeasonsForTournament(tournament: PesapalloTournament): GenericRequest<List<PesapalloSeason>>?
    fun loadSeasonMatches(season: PesapalloSeason): GenericRequest<List<PesapalloMatch>>?
}
