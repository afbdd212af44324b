/*
 * Fetches reload bonus data only when profile data allows it. getReloadBonus first loads the short
 * profile and queries the loyalty repository only if the profile's data is present.
 * getReloadDailyBonus first loads the balance and sends the daily bonus request only when
 * isReach5Level is true and the loyalty repository reports that a request is needed.
 */
package biz.cylevik.winline.domain.reload

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.loyalty.LoyaltyRepository
import biz.cylevik.winline.data.network.parser.reload.bonus.ReloadBonusResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class CheckIsReloadBonusAvailable(
    private val profileRepository: ProfileRepository,
    private val loyaltyRepository: LoyaltyRepository
) {

    fun getReloadBonus(): Single<Optional<ReloadBonusResponse>> {
        return profileRepository.getShortProfile().flatMap {
            if (it.data == null) {
                // Null profile data yields an empty Optional rather than an error.
                Single.just(Optional(null))
            } else {
                loyaltyRepository.getReloadBonus()
            }
        }
    }

    fun getReloadDailyBonus(isFromBonusClub: Boolean): Completable {
        return profileRepository.loadBalance().flatMapCompletable {
            if (it.data?.isReach5Level() == true && loyaltyRepository.isNeedSendReloadDailyBonusRequest()) {
                loyaltyRepository.getReloadDailyBonus(isFromBonusClub)
            } else {
                Completable.complete()
            }
        }
    }
}
