/*
 * Reads the short profile and uses its digitsLogin to fetch the list of unviewed coupon Ints from
 * the X5 repository as a Single.
 */
package biz.cylevik.winline.domain.x5.unviewed_indication

import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.x5.X5Repository

import io.reactivex.rxjava3.core.Single

class GetUnViewedCoupons(private val x5Repository: X5Repository,
                         private val profileRepository: ProfileRepository) {

    fun execute(): Single<List<Int>> {
        return profileRepository.getShortProfile()
            .flatMap {
                // Null data or a null login becomes an empty string rather than an error.
                val digitsLogin = it.data?.digitsLogin ?: ""
                x5Repository.getUnViewedCoupons(digitsLogin)
            }
    }
}
