/*
 * Use case exposing the data source's Observable of cashback on/off updates, the streaming
 * counterpart of IsCashBackStatusOn.
 */
package biz.cylevik.winline.domain.cashback

import biz.cylevik.base.ObservableUseCase
import io.reactivex.Observable

class ListeningIsCashBackStatusOn(
        private val cashBackDataSource: CashbackDataSource
) : ObservableUseCase<Boolean, Void?>() {

    override fun execute(params: Void?): Observable<Boolean> {
        return cashBackDataSource.listeningIsCashBackStatusOn()
    }

}
