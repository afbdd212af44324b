/*
 * Logs the user in again with stored credentials when the data source reports them as
 * authenticated, and otherwise clears the cached profile. The chain runs isAuth, then
 * loadAuthData, then login, then analytics reporting, a background bet refresh and a
 * status-changed event with true. The returned Completable ends only when that event call
 * finishes. Any error from these steps ends it early.
 */
package biz.cylevik.winline.domain.auth

import biz.cylevik.base.CompletableUseCase
import biz.cylevik.winline.data.network.parser.auth.AuthDataStore
import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.profile.ProfileDataSource
import biz.cylevik.winline.presentation.utils.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.DateTimeController
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class MakeReloginIfPossible (
        private val authDataSource: AuthDataSource,
        private val authNetworkGateway: AuthNetworkGateway,
        private val profileDataSource: ProfileDataSource,
        private val couponDataSource: CouponDataSource
): CompletableUseCase<Void?>() {
    /**
     * The params value is ignored, so callers pass null.
     */
    override fun execute(params: Void?): Completable {
        return  authDataSource.isAuth()
                .flatMapCompletable {  isAuth ->
                    if (isAuth) {
                        authDataSource.loadAuthData()
                                .flatMapCompletable { authData ->
                                    Timber.tag("MakeRelogin").d("make login")
                                    // If login emits an error, the analytics calls, the bet
                                    // refresh and the true status event inside this lambda never
                                    // run, and the error reaches the subscriber.
                                    authNetworkGateway.login(authData.login, authData.password)
                                                    .flatMapCompletable { profile ->
                                                        AnalyticsUtils.identify(authData.login)
                                                        // The backslash stops Kotlin from reading the dollar
                                                        // sign as a string template, so the key keeps its
                                                        // literal leading dollar sign.
                                                        AnalyticsUtils.registerProperty("\$first_name", authData.login)
                                                        AnalyticsUtils.registerProperty("\$last_login", DateTimeController.dateTimeFormatted())
                                                        AnalyticsUtils.reportEvent("Sign In", mapOf("Source" to "auto").toMap())

                                                        Timber.d("save profile")
                                                        // Refresh bets in the background; the result and errors are ignored
                                                        couponDataSource.loadBetsInGame(0, true)
                                                                .subscribeOn(Schedulers.io())
                                                                .subscribe({}, {})

                                                        // This Completable is what the whole use case waits
                                                        // on after a successful login.
                                                        authDataSource.sendAuthStatusChangedEvent(true)
                                                    }
                        }
                    } else {
                        // This shared static field is cleared synchronously when the lambda runs,
                        // before the false status event is subscribed.
                        AuthDataStore.profile = null
                        Completable.complete()
                                .andThen(authDataSource.sendAuthStatusChangedEvent(false))
                    }
                }
    }
}
