/*
 * Reacts to each de-auth error the network API reports. After a 150 ms delay it reports an
 * automatic logout, clears user data and announces a logged-out status with the DEAUTH_ERROR
 * source. It then re-emits the original error so subscribers can respond to it.
 */
package biz.cylevik.winline.domain.auth

import biz.cylevik.winline.data.app.UserDataHelper
import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.auth.AuthStatusSource
import biz.cylevik.winline.data.network.responses.ApiErrorsResponses
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class ListeningDeAuthError(private val userDataHelper: UserDataHelper, private val authRepository: AuthRepository, private val authNetworkApi: AuthNetworkApi){

    fun execute(): Observable<ApiErrorsResponses.DeAuth> = authNetworkApi.listeningDeAuthError()
        .delay(150, TimeUnit.MILLISECONDS)
        .flatMap {
            // Runs when flatMap handles the error, before any of the clearing below is subscribed.
            AnalyticsUtils.reportEvent("Logout", mapOf("auto" to true).toMap())
            // andThen makes the logged-out event wait until clearing completes.
            userDataHelper.clearDataWhenDeAuthError()
            .andThen(authRepository.sendAuthStatusChangedEvent(false, AuthStatusSource.DEAUTH_ERROR))
            .andThen(Observable.just(it))
        }

}
