/*
 * Loads promo content from caller-supplied URLs: a banner list parsed as a JSON array, and the
 * data for a single banner as an object.
 */
package biz.cylevik.winline.data.network.services

import biz.cylevik.winline.data.network.responses.promo.BannerDataResponse
import biz.cylevik.winline.data.network.responses.promo.BannerResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Url

interface PromoService {

    @GET
    fun loadBanners(@Url string: String?): Single<List<BannerResponse>>

    @GET
    fun loadBannerData(@Url string: String?): Single<BannerDataResponse>

}
