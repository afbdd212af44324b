/*
 * Maps the raw registration type byte to a domain RegistrationType through RegistrationType.parse.
 * toInt sign-extends, so a byte of -1 arrives as -1, not 255.
 */
package biz.cylevik.winline.data.registration

import biz.cylevik.winline.data.network.responses.registration.RegistrationTypeResponse
import biz.cylevik.winline.domain.registration.RegistrationType
import io.reactivex.functions.Function

internal object RegistrationNetworkApiGetRegistrationTypeClosure2 : Function<RegistrationTypeResponse, RegistrationType> {
    override fun apply(response: RegistrationTypeResponse) = RegistrationType.parse(response.type.toInt())
}
