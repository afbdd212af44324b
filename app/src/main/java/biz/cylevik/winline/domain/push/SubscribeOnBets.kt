/*
 * Subscribes to a bet for a required event. It loads the short profile and emits the
 * SubscriptionBetResult from pushRepository.subscribeOnBets, using digitsLogin converted with
 * toInt.
 */
package biz.cylevik.winline.domain.push

import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.push.PushRepository

import io.reactivex.rxjava3.core.Maybe

class SubscribeOnBets(
    private val pushRepository: PushRepository,
    private val profileRepository: ProfileRepository,
) {

    class Params(val betId: UInt, val eventId: UInt)

    fun execute(params: Params): Maybe<SubscriptionBetResult> {
        return profileRepository.getShortProfile()
            .flatMapMaybe<SubscriptionBetResult> {
                // (-1).toUInt() wraps to 4294967295 (UInt.MAX_VALUE), so a failure without profile
                // data carries that betId together with isSuccessful false.
                if (it.data == null) Maybe.just(SubscriptionBetResult(false, (-1).toUInt())) else
                    pushRepository.subscribeOnBets(params.betId, params.eventId, it.data!!.digitsLogin.toInt())
            }
    }
}
