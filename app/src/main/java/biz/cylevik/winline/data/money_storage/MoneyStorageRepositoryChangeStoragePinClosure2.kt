/*
 * Turns any failure of a money storage pin change into a successful Single of Optional(null),
 * after writing the throwable to the error log.
 */
package biz.cylevik.winline.data.money_storage

import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.network.parser.money_storage.pin.change_pin.MoneyStorageChangePinResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal object MoneyStorageRepositoryChangeStoragePinClosure2 :
    Function<Throwable, SingleSource<out Optional<MoneyStorageChangePinResponse>>> {
    override fun apply(t: Throwable): SingleSource<out Optional<MoneyStorageChangePinResponse>> {
        // String interpolation logs the throwable's toString, which gives its class name and
        // message.
        Timber.e("ASO :: error -> $t")
        // No error reaches downstream; an empty Optional marks the failure.
        return Single.just(Optional(null))
    }
}
