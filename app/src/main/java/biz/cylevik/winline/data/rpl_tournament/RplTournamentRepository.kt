/*
 * Loads tournament static data by passing one fixed URL to RplTournamentService. The service's
 * Single is returned unchanged, with no caching or mapping added here.
 */
package biz.cylevik.winline.data.rpl_tournament

import biz.cylevik.winline.data.network.services.RplTournamentService
import io.reactivex.rxjava3.core.Single

class RplTournamentRepository(private val rplTournamentService: RplTournamentService) {

    fun loadRplTournamentData(): Single<RplTournamentResponse> {
        return rplTournamentService.loadRplTournamentData(URL_RPL_TOURNAMENT)
    }

    companion object {
        private const val URL_RPL_TOURNAMENT =
            "https://betting-app.example/api/static-data/tournaments/53"
    }
}
