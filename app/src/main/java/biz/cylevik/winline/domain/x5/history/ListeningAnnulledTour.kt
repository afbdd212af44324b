/*
 * Use case relaying the data source's stream of annulled tours, one X5Tour per emission; it
 * ignores its nullable Void parameter.
 */
package biz.cylevik.winline.domain.x5.history

import biz.cylevik.base.ObservableUseCase
import biz.cylevik.winline.domain.x5.X5DataSource
import biz.cylevik.winline.domain.x5.X5Tour

import io.reactivex.Observable

class ListeningAnnulledTour(
        private val x5DataSource: X5DataSource
) : ObservableUseCase<X5Tour, Void?>() {
    override fun execute(params: Void?): Observable<X5Tour> = x5DataSource.listeningAnnulledTour()
}
