/*
 * Error fallback for a money storage set-state request, shaped as an Rx function from Throwable to
 * SingleSource. A failure turns into a successful Single of Optional(null).
 */
package biz.cylevik.winline.data.money_storage

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.network.parser.money_storage.set_state.MoneyStorageSetStateResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

// Replaces any error with an empty Optional.
internal object MoneyStorageRepositoryChangePinStateClosure2 :
    Function<Throwable, SingleSource<out Optional<MoneyStorageSetStateResponse>>> {

    /**
     * The throwable is dropped without logging, so the failure reason is lost to downstream code.
     */
    override fun apply(t: Throwable): SingleSource<out Optional<MoneyStorageSetStateResponse>> {
        return Single.just(Optional(null))
    }
}
