/*
 * Loads the banner list from PromoDataSource. Only the login flag in Params reaches the data
 * source, and the Single is returned as is.
 */
package biz.cylevik.winline.domain.promo

import biz.cylevik.base.SingleUseCase

import io.reactivex.Single

class LoadBanners(private val promoDataSource: PromoDataSource) : SingleUseCase<List<Banner>, LoadBanners.Params>() {

    override fun execute(params: Params): Single<List<Banner>> {
        return promoDataSource.loadBanners(params.isLoggedIn)
    }

    class Params(val isLoggedIn: Boolean)
}
