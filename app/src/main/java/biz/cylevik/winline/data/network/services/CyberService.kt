/*
 * Loads cyber filter settings with one GET, to a complete URL that the caller supplies at call
 * time.
 */
package biz.cylevik.winline.data.network.services

import biz.cylevik.winline.data.network.responses.cyber.CyberFiltersResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Url

interface CyberService {

    @GET
    fun loadCyberFilters(@Url url: String?): Single<CyberFiltersResponse>

}
