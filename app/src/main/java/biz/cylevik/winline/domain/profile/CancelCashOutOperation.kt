/*
 * Single use case whose Int param goes straight to cancelCashOutOperation, yielding the gateway's
 * Boolean result.
 */
package biz.cylevik.winline.domain.profile

import biz.cylevik.base.SingleUseCase
import io.reactivex.Single

class CancelCashOutOperation(
    private val historyGateway: OperationHistoryGateway
): SingleUseCase<Boolean, Int>() {

    override fun execute(params: Int): Single<Boolean> {
        return historyGateway.cancelCashOutOperation(params)
    }
}
