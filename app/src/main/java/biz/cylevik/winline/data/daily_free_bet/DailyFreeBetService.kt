/*
 * Retrofit API for the daily free bet endpoints. Each method takes a full URL through @Url, so the
 * repository chooses the endpoint. The token goes in a request header, IDs go in query parameters,
 * and each Single emits the parsed body.
 */
package biz.cylevik.winline.data.daily_free_bet

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface DailyFreeBetService {

    @GET
    fun loadDailyFreeBetPromotion(
        @Url url: String
    ): Single<DailyFreeBetPromotion>

    @GET
    fun loadDailyFreeBetStateProxy(
        @Url url: String,
        @Header("x-winline-token") token: String,
        @Query("promoId") promoId: Int
    ): Single<DailyFreeBetState>

    @POST
    fun takeReward(
        @Url url: String,
        @Header("x-winline-token") token: String,
        @Query("userRewardId") userRewardId: Int
    ): Single<DailyFreeBetRewardResponse>

}
