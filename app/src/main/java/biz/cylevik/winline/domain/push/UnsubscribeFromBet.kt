/*
 * Unsubscribes the current user from pushes for one bet. It loads the short profile, then passes
 * the profile's digitsLogin, parsed to Int, to the push repository.
 */
package biz.cylevik.winline.domain.push

import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.push.PushRepository
import io.reactivex.rxjava3.core.Single

class UnsubscribeFromBet(
    private val pushRepository: PushRepository,
    private val profileRepository: ProfileRepository
) {
    fun execute(params: Params): Single<Boolean> =
        profileRepository
            .getShortProfile()
            .flatMap {
                // With no profile data it resolves to false and skips the repository. A
                // non-numeric digitsLogin makes toInt throw, and that becomes the Single's error.
                if (it.data == null) Single.just(false)
                else pushRepository.unsubscribeFromBet(params.betId, params.eventId, it.data!!.digitsLogin.toInt())
            }

    class Params(
        val betId: UInt,
        val eventId: UInt?
    )
}
