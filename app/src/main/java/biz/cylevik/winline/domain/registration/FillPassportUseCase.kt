/*
 * Use case that submits passport details, with city, SNILS and residence place, to the
 * registration gateway and returns its FillingPassport response. Every field of Params is
 * forwarded by name, so the order of the Params fields does not matter.
 */
package biz.cylevik.winline.domain.registration

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.data.network.responses.registration.FillingPassport
import io.reactivex.Single
import org.threeten.bp.LocalDate

class FillPassportUseCase(private val registrationNetworkGateway: RegistrationNetworkGateway) :
    SingleUseCase<FillingPassport, FillPassportUseCase.Params>() {

    override fun execute(params: Params): Single<FillingPassport> {
        return registrationNetworkGateway.fillPassport(
            city = params.city,
            snils = params.snils,
            passportSeries = params.passportSeries,
            passportNumber = params.passportNumber,
            passportIssuedDate = params.passportIssuedDate,
            passportIssuedBy = params.passportIssuedBy,
            divisionCode = params.divisionCode,
            residencePlace = params.residencePlace
        )
    }

    /**
     * All fields are non-null. The issue date is a LocalDate, and any conversion to a wire format
     * is left to the gateway.
     */
    class Params(
        val city: String,
        val snils: String,
        val passportSeries: String,
        val passportNumber: String,
        val passportIssuedDate: LocalDate,
        val passportIssuedBy: String,
        val divisionCode: String,
        val residencePlace: String
    )
}
