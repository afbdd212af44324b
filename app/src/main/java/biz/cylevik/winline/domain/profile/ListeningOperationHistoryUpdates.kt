/*
 * Forwards the history gateway's stream of operation history update events unchanged; the
 * parameter is Void?, so callers pass null.
 */
package biz.cylevik.winline.domain.profile

import biz.cylevik.base.ObservableUseCase
import io.reactivex.Observable

class ListeningOperationHistoryUpdates(
    private val historyGateway: OperationHistoryGateway
) : ObservableUseCase<HistoryOperationUpdateEvent, Void?>() {

    override fun execute(params: Void?): Observable<HistoryOperationUpdateEvent> {
        return historyGateway.listeningHistoryUpdates()
    }
}
