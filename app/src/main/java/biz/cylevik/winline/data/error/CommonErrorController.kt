/*
 * Process-wide relay: catchError pushes a DefaultError onto a shared RxBus, and listenErrors
 * returns that same stream to subscribers.
 */
package biz.cylevik.winline.data.error

import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.responses.DefaultError
import io.reactivex.rxjava3.core.Observable

object CommonErrorController {
    private val dataBus = RxBus<DefaultError>()

    fun catchError(e: DefaultError) {
        dataBus.send(e)
    }

    fun listenErrors(): Observable<DefaultError> = dataBus.observeEvents(DefaultError::class.java)
}
