/*
 * RxJava mapper reducing a RegisterStatusResponse from the login and email check to its status
 * code as Int.
 */
package biz.cylevik.winline.data.registration

import biz.cylevik.winline.data.network.responses.registration.RegisterStatusResponse
import io.reactivex.functions.Function

internal object RegistrationNetworkApiCheckLoginAndEmailClosure : Function<RegisterStatusResponse, Int> {
    override fun apply(response: RegisterStatusResponse) = response.status.toInt()
}
