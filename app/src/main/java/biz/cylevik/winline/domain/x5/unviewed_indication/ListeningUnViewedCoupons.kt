/*
 * Each emission from the repository's listening stream starts a fresh short-profile lookup and a
 * getUnViewedCoupons call, and the list that comes back is emitted.
 */
package biz.cylevik.winline.domain.x5.unviewed_indication

import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.x5.X5Repository

import io.reactivex.rxjava3.core.Observable

class ListeningUnViewedCoupons(private val x5Repository: X5Repository,
                               private val profileRepository: ProfileRepository) {

    fun execute(): Observable<List<Int>> {
        return x5Repository.listeningUnViewedCoupons()
            .flatMapSingle {
                profileRepository.getShortProfile()
                    .flatMap {
                        val digitsLogin = it.data?.digitsLogin ?: ""
                        x5Repository.getUnViewedCoupons(digitsLogin)
                    }
            }
    }
}
