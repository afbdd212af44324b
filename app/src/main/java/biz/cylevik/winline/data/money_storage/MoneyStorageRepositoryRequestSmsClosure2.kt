/*
 * Error fallback for the SMS request: any Throwable yields a successful Single of an empty
 * Optional. This is the same shape the success mapper gives when there is no status error.
 */
package biz.cylevik.winline.data.money_storage

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.network.parser.money_storage.error.MoneyStorageStatusError
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal object MoneyStorageRepositoryRequestSmsClosure2 :
    Function<Throwable, SingleSource<out Optional<MoneyStorageStatusError>>> {
    override fun apply(t: Throwable): SingleSource<out Optional<MoneyStorageStatusError>> {
        return Single.just(Optional(null))
    }

}
