package biz.cylevik.winline.data.network.services

import biz.cylevik.winline.data.rpl_tournament.RplTournamentResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The league table of the RPL tournament by full address.
 */
interface RplTournamentService {

    @GET
    fun loadRplTournamentData(@Url url: String): Single<RplTournamentResponse>
}
