/*
 * Passes its integer parameter to the history gateway as the offset and returns the operation list
 * the gateway emits.
 */
package biz.cylevik.winline.domain.profile

import biz.cylevik.base.SingleUseCase
import io.reactivex.Single

class GetOperationHistory(
    private val historyGateway: OperationHistoryGateway
) : SingleUseCase<List<OperationHistory>, Int>() {

    override fun execute(params: Int): Single<List<OperationHistory>> {
        return historyGateway.getHistory(params)
    }
}
