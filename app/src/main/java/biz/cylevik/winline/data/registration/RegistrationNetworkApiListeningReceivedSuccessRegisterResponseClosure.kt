/*
 * RxJava mapper building a RegisterResult from a RegisterResponse, with its login first and a null
 * status, mirroring the error mapper.
 */
package biz.cylevik.winline.data.registration

import biz.cylevik.winline.data.network.responses.registration.RegisterResponse
import biz.cylevik.winline.domain.registration.RegisterResult
import io.reactivex.functions.Function

internal object RegistrationNetworkApiListeningReceivedSuccessRegisterResponseClosure : Function<RegisterResponse, RegisterResult> {
    override fun apply(response: RegisterResponse) = RegisterResult(response.login, null)
}
