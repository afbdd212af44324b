/*
 * RxJava mapper that reduces a CallRequestResponse to its status code, converted to Int, for
 * downstream handling.
 */
package biz.cylevik.winline.data.registration

import biz.cylevik.winline.data.network.responses.registration.CallRequestResponse
import io.reactivex.functions.Function

internal object RegistrationNetworkApiCallRequestClosure : Function<CallRequestResponse, Int> {
    override fun apply(response: CallRequestResponse) = response.status.toInt()
}
