/*
 * Rx mapper reducing a bet subscription response to whether its HTTP status was successful.
 */
package biz.cylevik.winline.data.push

import io.reactivex.rxjava3.functions.Function

import retrofit2.Response

internal object PushRepositorySubscribeOnBetClosure : Function<Response<Void>, Boolean> {
    override fun apply(response: Response<Void>): Boolean = response.isSuccessful
}
