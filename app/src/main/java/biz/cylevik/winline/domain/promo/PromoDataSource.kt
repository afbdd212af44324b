/*
 * Contract for promo data: banner lists, per-banner data and closing banners.
 */
package biz.cylevik.winline.domain.promo

import biz.cylevik.winline.data.network.responses.promo.BannerDataResponse
import io.reactivex.Completable
import io.reactivex.Single

interface PromoDataSource {

    @Deprecated(message = "Unused")
    fun loadBanners(isLoggedIn: Boolean): Single<List<Banner>>

    /**
     * Only loadBannerData is not marked deprecated in this interface.
     */
    fun loadBannerData(id: Int): Single<BannerDataResponse>

    @Deprecated(message = "Unused")
    fun closeBanner(bannerId: Int): Completable

}
