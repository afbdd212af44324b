/*
 * Loads promotions data through three GETs to full caller-built URLs. Two of them, the promotion
 * list and the mechanics, expect JSON arrays, while the main settings arrive as a single object,
 * so each URL must point at a resource of the matching shape.
 */
package biz.cylevik.winline.data.network.services

import biz.cylevik.winline.data.network.responses.promotions.PromotionResponse
import biz.cylevik.winline.data.network.responses.promotions.PromotionsMainSettings
import biz.cylevik.winline.data.network.responses.promotions.PromotionsMechanicsResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Url

interface PromotionsService {

    @GET
    fun loadPromotions(@Url url: String?): Single<List<PromotionResponse>>

    @GET
    fun loadPromotionsMainSettings(@Url url: String?): Single<PromotionsMainSettings>

    @GET
    fun loadAllPromotionsMechanics(@Url url: String?): Single<List<PromotionsMechanicsResponse>>

}
