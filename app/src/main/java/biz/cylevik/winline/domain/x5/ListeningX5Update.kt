/*
 * Exposes X5DataSource's stream of updated tour lists as an Observable use case, with no
 * parameters.
 */
package biz.cylevik.winline.domain.x5

import biz.cylevik.base.ObservableUseCase
import io.reactivex.Observable

class ListeningX5Update (
    private val x5DataSource: X5DataSource
) : ObservableUseCase<List<X5Tour>, Void?>() {

    override fun execute(params: Void?): Observable<List<X5Tour>> {
        return x5DataSource.listeningX5Update()
    }
}
