/*
 * Maps an SMS request response to a Single of Optional that wraps the response's payload status
 * error. An empty Optional means the payload had none.
 */
package biz.cylevik.winline.data.money_storage

import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.network.parser.money_storage.error.MoneyStorageStatusError
import biz.cylevik.winline.data.network.parser.money_storage.sms.request.MoneyStorageRequestSmsResponse
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal object MoneyStorageRepositoryRequestSmsClosure :
    Function<MoneyStorageRequestSmsResponse, SingleSource<out Optional<MoneyStorageStatusError>>> {
    override fun apply(resp: MoneyStorageRequestSmsResponse): SingleSource<out Optional<MoneyStorageStatusError>> {
        // Each call creates a new Gson instance and serializes the whole response just for this
        // error-level log line.
        Timber.e("ASO :: ${Gson().toJson(resp)}")
        return Single.just(Optional(resp.payloadStatusError))
    }
}
