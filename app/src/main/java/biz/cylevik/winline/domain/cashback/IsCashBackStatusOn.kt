/*
 * Use case that reads the cashback on flag, passing params.forceLocal to the data source and
 * falling back to false when params is null.
 */
package biz.cylevik.winline.domain.cashback

import biz.cylevik.base.SingleUseCase
import io.reactivex.Single

class IsCashBackStatusOn(
        private val cashBackDataSource: CashbackDataSource
) : SingleUseCase<Boolean, IsCashBackStatusOn.Params?>() {

    override fun execute(params: Params?): Single<Boolean> {
        return cashBackDataSource.isCashBackStatusOn(params?.forceLocal
                ?: false)
    }

    class Params(val forceLocal: Boolean = false)
}
