/*
 * Use case that stores whether the cashback banner should reappear by passing
 * Params.isNeedShowAgain to the data source's setter.
 */
package biz.cylevik.winline.domain.cashback

import biz.cylevik.base.CompletableUseCase
import io.reactivex.Completable

class SetNeedShowCashBackBannerAgain(
        private val cashBackDataSource: CashbackDataSource
) : CompletableUseCase<SetNeedShowCashBackBannerAgain.Params>() {

    override fun execute(params: Params): Completable {
        return cashBackDataSource.setNeedShowCashBackBannerAgain(params.isNeedShowAgain)
    }

    class Params(val isNeedShowAgain : Boolean)
}
