/*
 * Contract for local registration state: the saved registration type and the stored current year.
 */
package biz.cylevik.winline.domain.registration

import io.reactivex.Completable
import io.reactivex.Single

interface RegistrationDataSource {

    fun saveRegistrationType(

        type: RegistrationType

    ): Completable

    fun getRegistrationType(): Single<RegistrationType>

    fun getCurrentYear(): Single<Int>

    fun setCurrentYear(year: Int): Completable

}
