/*
 * Retrofit service that posts a push test body to a URL given on each call and sends a fixed auth
 * header.
 */
package biz.cylevik.winline.data.network.services.push

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface TestPushService {

    @Headers("WlAuthToken: YOUR_AUTH_TOKEN")
    @POST
    fun activatePushTest(
        @Url url: String,
        @Body body: PushTestRequestBody
    ): Single<TestPushResponse>
}
