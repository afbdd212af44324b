package biz.cylevik.winline.data.network.services

import biz.cylevik.winline.domain.national_team.PlayOffResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Tournament statistics files (play-off grids) by full address.
 */
interface StatisticsDataService {

    @GET
    fun loadPlayOffData(@Url url: String): Single<PlayOffResponse>
}
