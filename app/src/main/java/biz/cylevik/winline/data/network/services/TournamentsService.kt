package biz.cylevik.winline.data.network.services

import biz.cylevik.winline.data.custom_tournaments.TournamentAvatars
import biz.cylevik.winline.data.custom_tournaments.TournamentDetailedData
import biz.cylevik.winline.data.custom_tournaments.TournamentsData
import biz.cylevik.winline.data.custom_tournaments.TournamentsHistoryData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Custom tournaments: the static data files (list, details, avatars, archive) and, through the
 * push gateway with the user's token, the push settings and the registration.
 */
interface TournamentsService {

    @GET
    fun loadTournamentsData(@Url url: String): Single<TournamentsData>

    @GET
    fun loadTournamentDetailedData(@Url url: String): Single<TournamentDetailedData>

    @GET
    fun loadTournamentAvatars(@Url url: String): Single<TournamentAvatars>

    @GET
    fun loadTournamentsHistory(@Url url: String): Single<TournamentsHistoryData>

    @POST
    fun updateTournamentsPushSettingsProxy(
        @Header("x-winline-token") token: String,
        @Url url: String
    ): Completable

    @POST
    fun registerTournamentProxy(
        @Header("x-winline-token") token: String,
        @Url url: String
    ): Completable
}
