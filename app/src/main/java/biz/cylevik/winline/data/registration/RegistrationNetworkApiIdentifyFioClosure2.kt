/*
 * RxJava mapper returning the status of an IdentifyFioResponse as is, with no conversion because
 * it is already Int.
 */
package biz.cylevik.winline.data.registration

import biz.cylevik.winline.data.network.responses.registration.IdentifyFioResponse
import io.reactivex.functions.Function

internal object RegistrationNetworkApiIdentifyFioClosure2 : Function<IdentifyFioResponse, Int> {
    override fun apply(response: IdentifyFioResponse) = response.status
}
