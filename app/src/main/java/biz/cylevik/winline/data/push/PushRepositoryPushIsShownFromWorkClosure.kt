/*
 * Rx mapper reducing a Retrofit response to whether its HTTP status was successful.
 */
package biz.cylevik.winline.data.push

import io.reactivex.rxjava3.functions.Function

import retrofit2.Response

internal object PushRepositoryPushIsShownFromWorkClosure : Function<Response<Void>, Boolean> {
    override fun apply(response: Response<Void>): Boolean = response.isSuccessful
}
