/*
 * Removes the given bet ids from the current user's saved subscriptions. The short profile is
 * fetched first to get digitsLogin. With no profile data or no login, the Completable completes
 * without calling AppRepository.
 */
package biz.cylevik.winline.domain.app.usecases

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import io.reactivex.rxjava3.core.Completable

class DeleteSubscribedBetId constructor(
    private val appRepository: AppRepository,
    private val profileRepository: ProfileRepository
) {

    fun execute(params: List<UInt>) = profileRepository.getShortProfile().flatMapCompletable {
        val userLogin = it.data?.digitsLogin ?: return@flatMapCompletable Completable.complete()
        return@flatMapCompletable appRepository.deleteSubscribedBetIds(userLogin, params)
    }
}
