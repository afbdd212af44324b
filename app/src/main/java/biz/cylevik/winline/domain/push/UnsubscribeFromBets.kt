/*
 * Follows the same profile-then-push flow as the single-bet use case, but needs an eventId.
 * flatMapMaybe turns the profile Single into the repository's Maybe of SubscriptionBetResult.
 */
package biz.cylevik.winline.domain.push

import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.push.PushRepository
import io.reactivex.rxjava3.core.Maybe

class UnsubscribeFromBets(
    private val pushRepository: PushRepository,
    private val profileRepository: ProfileRepository
) {
    fun execute(params: Params): Maybe<SubscriptionBetResult> =
        profileRepository
            .getShortProfile()
            .flatMapMaybe {
                // With no profile data it emits SubscriptionBetResult(false, 4294967295u) without
                // calling the repository, because (-1).toUInt() wraps to UInt.MAX_VALUE.
                if (it.data == null) Maybe.just(SubscriptionBetResult(false, (-1).toUInt()))
                else pushRepository.unsubscribeFromBets(params.betId, params.eventId, it.data!!.digitsLogin.toInt())
            }

    class Params(
        val betId: UInt,
        val eventId: UInt
    )
}
