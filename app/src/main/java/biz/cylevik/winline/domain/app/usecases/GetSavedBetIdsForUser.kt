/*
 * Loads the subscribed bet ids saved under the current user's digitsLogin. If the profile has no
 * data or no login, the Single emits an empty list instead of querying AppRepository.
 */
package biz.cylevik.winline.domain.app.usecases

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import io.reactivex.rxjava3.core.Single

class GetSavedBetIdsForUser(
    private val appRepository: AppRepository,
    private val profileRepository: ProfileRepository
){

    fun execute() = profileRepository.getShortProfile().flatMap {
        val userLogin = it.data?.digitsLogin ?: return@flatMap Single.just(emptyList<UInt>())

        appRepository.getSavedSubscribedBetIds(userLogin)
    }
}
