/*
 * Loads event facts with one GET, to a complete URL built by the caller, and parses the reply into
 * a FactsResponse.
 */
package biz.cylevik.winline.data.network.services

import biz.cylevik.winline.data.network.responses.favourite_team.FactsResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Url

interface EventFactsService {

    @GET
    fun loadFacts(@Url url: String): Single<FactsResponse>

}
