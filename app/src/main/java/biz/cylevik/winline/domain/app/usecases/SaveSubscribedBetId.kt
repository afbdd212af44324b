/*
 * Saves the given bet ids as subscriptions for the current user, keyed by the digitsLogin from the
 * short profile. When the profile lacks data or a login, the Completable completes at once and
 * nothing is saved.
 */
package biz.cylevik.winline.domain.app.usecases

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import io.reactivex.rxjava3.core.Completable

class SaveSubscribedBetId constructor(
    private val appRepository: AppRepository,
    private val profileRepository: ProfileRepository
) {

    fun execute(params: List<UInt>) = profileRepository.getShortProfile().flatMapCompletable { shortProfile ->
        val userLogin = shortProfile.data?.digitsLogin ?: return@flatMapCompletable Completable.complete()
        return@flatMapCompletable appRepository.saveSubscribedBetIds(userLogin, params)
    }
}
