/*
 * Use case that loads banner data for one banner id, given as the Int parameter, by delegating to
 * the promo data source.
 */
package biz.cylevik.winline.domain.promo

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.data.network.responses.promo.BannerDataResponse
import io.reactivex.Single

class LoadBannerData(private val promoDataSource: PromoDataSource) :
    SingleUseCase<BannerDataResponse, Int>() {

    /**
     * Nothing is transformed here: errors and the response come straight from the data source.
     */
    override fun execute(params: Int): Single<BannerDataResponse> {
        return promoDataSource.loadBannerData(params)
    }
}
