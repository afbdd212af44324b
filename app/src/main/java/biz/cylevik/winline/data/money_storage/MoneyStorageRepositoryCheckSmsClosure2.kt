/*
 * Fallback for an SMS check: any Throwable becomes a successful Single holding an empty Optional
 * of ErrorStatusType, so the stream does not end in error.
 */
package biz.cylevik.winline.data.money_storage

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.network.parser.money_storage.error.ErrorStatusType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal object MoneyStorageRepositoryCheckSmsClosure2 :
    Function<Throwable, SingleSource<out Optional<ErrorStatusType>>> {
    override fun apply(t: Throwable): SingleSource<out Optional<ErrorStatusType>> {
        return Single.just(Optional(null))
    }
}
