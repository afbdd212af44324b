/*
 * Wraps the gateway's snils submission as a single-result use case that passes the string on and
 * returns the gateway's FillingPassport.
 */
package biz.cylevik.winline.domain.registration

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.data.network.responses.registration.FillingPassport
import io.reactivex.Single

class SendSnils(private val registrationNetworkGateway: RegistrationNetworkGateway) :
    SingleUseCase<FillingPassport, SendSnils.Params>() {

    class Params(val snils: String)

    /**
     * The snils string is not checked or trimmed before it reaches the gateway.
     */
    override fun execute(params: Params): Single<FillingPassport> {
        return registrationNetworkGateway.sendSnils(params.snils)
    }
}
