/*
 * Requests an OddinResponse from a caller-supplied URL. Every call adds a fixed brand-token header
 * taken from the constant below.
 */
package biz.cylevik.winline.data.network.services

import biz.cylevik.winline.data.video.OddinResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface OddinService {

    @GET
    @Headers(ODDIN_TOKEN)
    fun getUrl(@Url url: String?): Single<OddinResponse>

    companion object {
        private const val ODDIN_TOKEN = "x-brand-token: ODDIN_BRAND_TOKEN"
    }

}
