/*
 * Fetches external partner parameters with a single GET. Because the caller passes the complete
 * URL, the Retrofit base URL is ignored.
 */
package biz.cylevik.winline.data.network.services

import biz.cylevik.winline.data.external_partner.ExternalPartnerResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Url

interface ExternalPartnerService {

    @GET
    fun getParams(@Url url: String): Single<ExternalPartnerResponse>

}
