/*
 * Use case that reads once from the cashback data source whether the cashback banner should be
 * shown again.
 */
package biz.cylevik.winline.domain.cashback

import biz.cylevik.base.SingleUseCase
import io.reactivex.Single

class IsNeedShowCashBackBannerAgain(
        private val cashBackDataSource: CashbackDataSource
) : SingleUseCase<Boolean, Void?>() {

    override fun execute(params: Void?): Single<Boolean> {
        return cashBackDataSource.isNeedShowCashBackBannerAgain()
    }
}
