/*
 * Sends the city, SNILS, passport and residence details from Params to
 * RegistrationNetworkGateway.fillPassport in one call and returns the FillingPassport result as a
 * Single. Params only groups the fields, and no validation or formatting happens here.
 */
package biz.cylevik.winline.domain.registration.usecases

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.data.network.responses.registration.FillingPassport
import biz.cylevik.winline.domain.registration.RegistrationNetworkGateway

import io.reactivex.Single

import org.threeten.bp.LocalDate

class FillPassportUseCase(
    private val registrationNetworkGateway: RegistrationNetworkGateway,
) : SingleUseCase<FillingPassport, FillPassportUseCase.Params>() {

    override fun execute(params: Params): Single<FillingPassport> {
        // Arguments are positional, so their order must match the fillPassport signature. Swapping
        // two String fields would still compile.
        return registrationNetworkGateway.fillPassport(
            params.city,
            params.snils,
            params.passportSeries,
            params.passportNumber,
            params.passportIssuedDate,
            params.passportIssuedBy,
            params.divisionCode,
            params.residencePlace
        )
    }


    class Params(
        val city: String,
        val snils: String,
        val passportSeries: String,
        val passportNumber: String,
        val passportIssuedDate: LocalDate,
        val passportIssuedBy: String,
        val divisionCode: String,
        val residencePlace: String,
    )
}
