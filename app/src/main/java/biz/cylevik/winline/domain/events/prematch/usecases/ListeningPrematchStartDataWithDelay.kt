/*
 * Emits a tick 600 milliseconds after each StartDataParsed item on the prematch event stream, so
 * subscribers react only after start data is parsed.
 */
package biz.cylevik.winline.domain.events.prematch.usecases

import biz.cylevik.base.ObservableUseCase
import biz.cylevik.winline.domain.events.prematch.PrematchDataSource
import biz.cylevik.winline.domain.events.prematch.PrematchEvent
import io.reactivex.Observable
import timber.log.Timber
import java.util.concurrent.TimeUnit

class ListeningPrematchStartDataWithDelay(
    private val prematchDataSource: PrematchDataSource
) : ObservableUseCase<Long, Void?>() {

    override fun execute(params: Void?): Observable<Long> {
        return prematchDataSource.listeningEvents()
            .filter { it is PrematchEvent.StartDataParsed }
            .flatMap {
                Timber.tag("Listen__")
                Timber.i("listeningStartData")
                // flatMap starts one timer per parse, each emitting 0L; two parses 200 ms apart
                // give two ticks.
                Observable.timer(600, TimeUnit.MILLISECONDS)
            }
    }

}
