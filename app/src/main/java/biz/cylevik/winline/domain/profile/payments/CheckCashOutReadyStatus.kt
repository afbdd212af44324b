/*
 * Parameterless use case that asks the cash-out data source whether cash-out is ready and emits
 * the status it reports.
 */
package biz.cylevik.winline.domain.profile.payments

import biz.cylevik.base.SingleUseCase
import io.reactivex.Single

class CheckCashOutReadyStatus(
    private val cashOutDataSource: CashOutDataSource
) : SingleUseCase<CashOutReadyStatus, Void?>() {

    override fun execute(params: Void?): Single<CashOutReadyStatus> {
        return cashOutDataSource.checkCashOutReadyStatus()
    }
}
