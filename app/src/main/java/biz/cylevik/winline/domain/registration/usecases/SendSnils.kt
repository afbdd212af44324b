/*
 * Sends only the SNILS string to RegistrationNetworkGateway.sendSnils and returns its Single. The
 * result type is FillingPassport, the same type the full passport form yields.
 */
package biz.cylevik.winline.domain.registration.usecases

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.data.network.responses.registration.FillingPassport
import biz.cylevik.winline.domain.registration.RegistrationNetworkGateway

import io.reactivex.Single

class SendSnils(
    private val registrationNetworkGateway: RegistrationNetworkGateway,
) : SingleUseCase<FillingPassport, SendSnils.Params>() {

    override fun execute(params: Params): Single<FillingPassport> {
        return registrationNetworkGateway.sendSnils(params.snils)
    }

    class Params(
        val snils: String,
    )
}
