/*
 * Asks the history gateway to move a waiting operation into the success state and emits the
 * operation it returns; the item travels wrapped in Params.
 */
package biz.cylevik.winline.domain.profile

import biz.cylevik.base.SingleUseCase
import io.reactivex.Single

class SwitchWaitingOperationToSuccess(
    private val historyGateway: OperationHistoryGateway
) : SingleUseCase<OperationHistory, SwitchWaitingOperationToSuccess.Params>() {

    class Params(val item: OperationHistory)

    override fun execute(params: Params): Single<OperationHistory> {
        return historyGateway.switchWaitingItemToSuccessState(params.item)
    }
}
