/*
 * Use case that reads the stored current year from the registration data source.
 */
package biz.cylevik.winline.domain.registration

import biz.cylevik.base.SingleUseCase

class GetCurrentYear(private val registrationDataSource: RegistrationDataSource) :
    SingleUseCase<Int, Nothing?>() {

    override fun execute(params: Nothing?) = registrationDataSource.getCurrentYear()
}
