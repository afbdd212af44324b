/*
 * Updates VIP club data from a balance and, when the balance is flagged for it, saves the short
 * profile with the balance's VIP fields. The processing is keyed by the profile's digitsLogin and
 * must complete before the merged profile is built.
 */
package biz.cylevik.winline.domain.vip_bonus_club

import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubRepository
import biz.cylevik.winline.domain.profile.Balance

import io.reactivex.rxjava3.core.Completable

class VipBonusClubUpdateDataFromBalance(
    private val profileRepository: ProfileRepository,
    private val vipBonusClubRepository: VipBonusClubRepository
) {

    fun execute(balance: Balance): Completable {
        return profileRepository.getShortProfile()
            .flatMapCompletable { data ->
                val profile = data.data ?: return@flatMapCompletable Completable.complete()
                vipBonusClubRepository
                    .processDataFromBalance(profile.digitsLogin, balance)
                    .toSingle {
                        profile.copy(
                            vipLevel = balance.vipBonusLevel,
                            vipDailyBonusData = balance.vipDailyBonusData,
                            vipLevelsBonusCount = balance.vipLevelsBonusCount
                        )
                    }
                    .flatMapCompletable { newProfile ->
                        if (!balance.isVipBonusUpdate) {
                            return@flatMapCompletable Completable.complete()
                        }
                        profileRepository.saveShortProfile(newProfile)
                    }
            }
    }
}
