/*
 * Exposes the prematch data source's start-data stream as a use case; the params type is Void?, so
 * callers pass null and get the stream back unchanged.
 */
package biz.cylevik.winline.domain.events.prematch.usecases

import biz.cylevik.base.ObservableUseCase
import biz.cylevik.winline.domain.events.prematch.PrematchDataSource
import biz.cylevik.winline.domain.events.prematch.PrematchEvent
import io.reactivex.Observable

class ListeningPrematchStartData(
    private val prematchDataSource: PrematchDataSource
) : ObservableUseCase<PrematchEvent.StartDataParsed, Void?>() {

    override fun execute(params: Void?): Observable<PrematchEvent.StartDataParsed> {
        return prematchDataSource.listeningStartData()
    }

}
