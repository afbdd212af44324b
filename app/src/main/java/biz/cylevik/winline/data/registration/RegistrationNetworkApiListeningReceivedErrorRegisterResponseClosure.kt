/*
 * Wraps a status response into a RegisterResult with a null first argument and the status, as Int,
 * second. It is the counterpart of the login-carrying success mapper.
 */
package biz.cylevik.winline.data.registration

import biz.cylevik.winline.data.network.responses.registration.RegisterStatusResponse
import biz.cylevik.winline.domain.registration.RegisterResult
import io.reactivex.functions.Function

internal object RegistrationNetworkApiListeningReceivedErrorRegisterResponseClosure : Function<RegisterStatusResponse, RegisterResult> {
    override fun apply(response: RegisterStatusResponse) = RegisterResult(null, response.status.toInt())
}
