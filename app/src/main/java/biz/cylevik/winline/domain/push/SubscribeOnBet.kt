/*
 * Subscribes to a single bet by loading the short profile and calling
 * pushRepository.subscribeOnBet with the bet id, an optional event id and digitsLogin converted
 * with toInt.
 */
package biz.cylevik.winline.domain.push

import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.push.PushRepository

import io.reactivex.rxjava3.core.Single

class SubscribeOnBet(
    private val pushRepository: PushRepository,
    private val profileRepository: ProfileRepository,
) {

    class Params(val betId: UInt, val eventId: UInt?)

    fun execute(params: Params): Single<Boolean> {
        return profileRepository.getShortProfile()
            .flatMap<Boolean> {
                // Without profile data, the result is false and no subscription request is sent.
                if (it.data == null) Single.just(false) else
                    pushRepository.subscribeOnBet(params.betId, params.eventId, it.data!!.digitsLogin.toInt())
            }
    }
}
