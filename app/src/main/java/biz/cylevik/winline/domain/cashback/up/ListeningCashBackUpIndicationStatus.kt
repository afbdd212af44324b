/*
 * Exposes the cashback data source's stream of up-indication status updates as a use case that
 * takes no parameters, forwarding the stream unchanged.
 */
package biz.cylevik.winline.domain.cashback.up

import biz.cylevik.base.ObservableUseCase
import biz.cylevik.winline.domain.cashback.CashbackDataSource
import io.reactivex.Observable

class ListeningCashBackUpIndicationStatus(private val cashBackDataSource: CashbackDataSource) :
    ObservableUseCase<UpIndicationStatusUpdate, Void?>() {

    override fun execute(params: Void?): Observable<UpIndicationStatusUpdate> {
        return cashBackDataSource.listeningCashBackUpIndicationStatus()
    }
}
