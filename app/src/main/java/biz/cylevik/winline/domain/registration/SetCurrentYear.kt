/*
 * Stores a year through the registration data source as a completable use case, passing the Int on
 * unchanged with no range check.
 */
package biz.cylevik.winline.domain.registration

import biz.cylevik.base.CompletableUseCase
import io.reactivex.Completable

class SetCurrentYear(private val registrationDataSource: RegistrationDataSource) :
    CompletableUseCase<SetCurrentYear.Params>() {

    class Params(val year: Int)

    override fun execute(params: Params): Completable {
        return registrationDataSource.setCurrentYear(params.year)
    }
}
