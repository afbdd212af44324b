/*
 * Completable use case that records a cash-in of the given sum through the operation history
 * gateway.
 */
package biz.cylevik.winline.domain.profile

import biz.cylevik.base.CompletableUseCase
import io.reactivex.Completable

class AddCashInOperation(
    private val operationHistory: OperationHistoryGateway
) : CompletableUseCase<AddCashInOperation.Params>() {

    override fun execute(params: Params): Completable =
        operationHistory.addCashInItem(params.sum)


    /**
     * The sum is passed on as is; no range or sign check happens here.
     */
    class Params(val sum: Double)

}
