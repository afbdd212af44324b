/*
 * Reads the short profile, then asks the X5 repository to disable the unviewed-coupons indication
 * for that profile's digitsLogin, as one Completable that finishes when that repository call does.
 */
package biz.cylevik.winline.domain.x5.unviewed_indication

import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.x5.X5Repository

import io.reactivex.rxjava3.core.Completable

class DisableUnViewedCouponsIndication(private val x5Repository: X5Repository,
                                       private val profileRepository: ProfileRepository) {

    fun execute(): Completable {
        return profileRepository.getShortProfile()
            .flatMapCompletable {
                // Missing data or login falls back to an empty string, which is still passed on.
                val digitsLogin = it.data?.digitsLogin ?: ""
                x5Repository.disableUnViewedCouponsIndication(digitsLogin)
            }
    }
}
