/*
 * Logs the user out in a fixed order: it clears user data, stores whether re-login is needed and
 * announces a logged-out status with the MAKE_LOGOUT source. Last, it reports a manual logout and
 * resets the analytics user id. The steps are chained with andThen, so a failure skips every later
 * step.
 */
package biz.cylevik.winline.domain.auth

import biz.cylevik.winline.data.app.UserDataHelper
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.auth.AuthStatusSource
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource

class MakeLogout(private val userDataHelper: UserDataHelper, private val authRepository: AuthRepository){

    fun execute( params: Params): Completable =
        userDataHelper.clearDataWhenMakeLogout(params)
            .andThen(authRepository.setNeedRelogin(params.isNeedRelogin))
            .andThen(authRepository.sendAuthStatusChangedEvent(false, AuthStatusSource.MAKE_LOGOUT))
            .andThen(CompletableSource {
                // Runs only when the chain reaches this source, after the status event has
                // completed.
                AnalyticsUtils.reportEvent("Logout", mapOf("auto" to false).toMap())
                AnalyticsUtils.setAnalyticsUserId(null)
                it.onComplete()
            })

    class Params(val isNeedRelogin: Boolean, val extraOptions: String?, val from:String)
}
