/*
 * Loads the market book with one GET, to a complete caller-supplied URL, and expects a JSON array
 * of MarketBookResponse.
 */
package biz.cylevik.winline.data.network.services

import biz.cylevik.winline.data.network.responses.marketbook.MarketBookResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Url

interface MarketBookService {

    @GET
    fun loadMarketBook(@Url url: String?): Single<List<MarketBookResponse>>

}
