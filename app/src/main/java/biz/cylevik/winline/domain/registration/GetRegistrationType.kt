/*
 * Use case that returns the registration type, either from local storage or from the network. A
 * network result is saved locally before it is emitted.
 */
package biz.cylevik.winline.domain.registration

import biz.cylevik.base.SingleUseCase

class GetRegistrationType(
    private val registrationNetworkGateway: RegistrationNetworkGateway,
    private val registrationDataSource: RegistrationDataSource
) : SingleUseCase<RegistrationType, GetRegistrationType.Params>() {

    /**
     * Because of toSingle { type }, the fetched type is emitted only after saveRegistrationType
     * completes, and a failed save fails the whole Single.
     */
    override fun execute(params: Params) =
        if (params.local)
            registrationDataSource.getRegistrationType()
        else
            registrationNetworkGateway.getRegistrationType()
                .flatMap { type ->
                    registrationDataSource.saveRegistrationType(type).toSingle { type }
                }

    class Params(val local: Boolean)
}
