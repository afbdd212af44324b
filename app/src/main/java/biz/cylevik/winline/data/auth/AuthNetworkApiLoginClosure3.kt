/*
 * Resolves a login response into a single Profile or a typed failure. Success yields the converted
 * profile. When verification is needed, the verify state is first stored on the given api, and on
 * re-login a show-verify flag is also persisted through it before the stream fails. Status 14
 * gives an AccountAlreadyExistException with the last phone digits, and anything else gives an
 * AuthException.
 */
package biz.cylevik.winline.data.auth

import biz.cylevik.winline.data.network.responses.AccountAlreadyExistException
import biz.cylevik.winline.data.network.responses.AuthException
import biz.cylevik.winline.data.network.responses.auth.ProfileResponse
import biz.cylevik.winline.domain.auth.verify.VerifyState
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.profile.toModel
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class AuthNetworkApiLoginClosure3(
    private val isReLogin: Boolean,
    private val api: AuthNetworkApi
) : Function<ProfileResponse, SingleSource<out Profile>> {

    override fun apply(response: ProfileResponse): SingleSource<out Profile> {
        // Only failed re-logins are reported, using the numeric status as the error name.
        if (isReLogin && !response.isSuccess) {
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                    "Auth_auto_error",
                    mapOf(Pair("Error Name", response.status.toString()))
            )
        }
        return if (response.isSuccess) {
            Single.just<Profile>(response.toModel())
        } else if (response.needVerify) {
            api.verifyState = VerifyState(response.verifyStatus, response.verifyId)
            if (isReLogin) {
                // andThen holds the error until the flag write completes. If that write fails, its
                // failure is emitted instead.
                api.saveNeedShowVerify(true).andThen(Single.error(AuthException(response.status.toInt(), false)))
            } else {
                Single.error(AuthException(response.status.toInt(), false))
            }
        } else {
            if (response.status == 14.toByte()) {
                Single.error(AccountAlreadyExistException(response.status.toInt(), response.lastFourNumberPhone))
            } else {
                Single.error(AuthException(response.status.toInt(), false))
            }
        }
    }
}
