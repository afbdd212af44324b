/*
 * Contract for operation history: reads by offset, an update event stream, marking a waiting item
 * successful, cancelling cash-outs by id and adding cash-in entries.
 */
package biz.cylevik.winline.domain.profile

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface OperationHistoryGateway {
    fun getHistory(offset: Int): Single<List<OperationHistory>>

    fun switchWaitingItemToSuccessState(item: OperationHistory): Single<OperationHistory>
    fun cancelCashOutOperation(operationId: Int): Single<Boolean>
    fun listeningHistoryUpdates(): Observable<HistoryOperationUpdateEvent>
    fun addCashInItem(sum: Double): Completable
}
