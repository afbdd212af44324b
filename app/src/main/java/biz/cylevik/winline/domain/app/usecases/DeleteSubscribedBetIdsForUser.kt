/*
 * Clears every saved bet subscription for the current user by reading digitsLogin from the short
 * profile and passing it to AppRepository. A missing login completes at once, so callers see
 * success either way.
 */
package biz.cylevik.winline.domain.app.usecases

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import io.reactivex.rxjava3.core.Completable

class DeleteSubscribedBetIdsForUser(
    private val appRepository: AppRepository,
    private val profileRepository: ProfileRepository
){

    fun execute() = profileRepository.getShortProfile().flatMapCompletable {
        val userLogin = it.data?.digitsLogin ?: return@flatMapCompletable Completable.complete()

        appRepository.deleteSubscribedBetIdsForUser(userLogin)
    }
}
