/*
 * Retrofit GET on a full URL given by the caller, decoded as a string-keyed UfcEventsResponse map.
 */
package biz.cylevik.winline.data.ufc

import biz.cylevik.winline.data.network.responses.ufc.UfcEventsResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Url

interface UfcEventsService {

    @GET
    fun getUfcEventsMap(
        @Url url: String
    ): Single<Map<String, UfcEventsResponse>>
}
