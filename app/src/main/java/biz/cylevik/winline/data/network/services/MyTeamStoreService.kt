/*
 * Loads store data for the user's team: banner information and product information, each through
 * its own GET to a complete URL the caller passes in.
 */
package biz.cylevik.winline.data.network.services

import biz.cylevik.winline.data.network.responses.favourite_team.StoreBannerInfo
import biz.cylevik.winline.data.network.responses.favourite_team.StoreProductInfo

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Url

interface MyTeamStoreService {

    @GET
    fun loadStoreBannerInfo(@Url url: String?): Single<StoreBannerInfo>

    @GET
    fun loadStoreProduceInfo(@Url url: String?): Single<StoreProductInfo>

}
