package biz.cylevik.winline.data.network.services.push

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The push host (PushRepository builds each full address from R.string.push_host_prod): device
 * registration, shown/opened reports of notifications, bet result subscriptions, test push.
 */
interface PushService {

    @POST
    fun registerDevice(@Url url: String, @Body body: RegisterDeviceBody): Single<Response<Void>>

    @POST
    fun registerDeviceLogin(@Url url: String, @Body body: RegisterDeviceBodyLogin): Single<Response<Void>>

    @POST
    fun unregisterDevice(@Url url: String, @Body body: UnregisterDeviceBody): Single<Response<Void>>

    @POST
    fun pushIsShown(@Url url: String, @Body body: AnalyticsPushBody): Single<Response<Void>>

    @POST
    fun pushIsOpen(@Url url: String, @Body body: AnalyticsPushBody): Completable

    @POST
    fun subscribeOnBets(@Url url: String, @Body body: SubscribeOnBetBody): Maybe<Response<Void>>

    @POST
    fun unsubscribeFromBets(@Url url: String, @Body body: UnsubscribeFromBetBody): Maybe<Response<Void>>

    @POST
    fun subscribeOnBet(@Url url: String, @Body body: SubscribeOnBetBody): Single<Response<Void>>

    @POST
    fun unsubscribeFromBet(@Url url: String, @Body body: UnsubscribeFromBetBody): Single<Response<Void>>

    @POST
    fun activateTestPush(@Url url: String, @Body body: ActivateTestPushBody): Single<TestPushResponse>
}
