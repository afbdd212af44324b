/*
 * Decides whether to show the VIP-level-changed popup: it loads the balance, takes the higher of
 * the balance's VIP level and the profile's, and asks the VIP club repository about that level for
 * the profile's login.
 */
package biz.cylevik.winline.domain.vip_bonus_club

import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubRepository
import biz.cylevik.winline.data.vip_bonus_club.VipBonusLevel
import biz.cylevik.winline.domain.profile.Profile
import io.reactivex.rxjava3.core.Single
import kotlin.Pair

class IsNeedShowVipLevelChangedPopup(private val profileRepository: ProfileRepository,
                                     private val vipBonusClubRepository: VipBonusClubRepository) {

    fun execute(profile: Profile): Single<Pair<Boolean, VipBonusLevel>> =
            profileRepository
                    .loadBalance()
                    .flatMap { dataBalance ->
                        val vipLevel = dataBalance.data?.vipBonusLevel?.let {
                            // Keeps the larger level. A balance level of 4 against a profile level
                            // of 2 gives 4, a balance level of 1 gives 2, and a missing balance or
                            // level falls back to the profile's.
                            if (it > profile.vipLevel) {
                                it
                            } else {
                                profile.vipLevel
                            }
                        } ?: profile.vipLevel
                        vipBonusClubRepository.isNeedShowVipLevelChangedPopup(profile.digitsLogin, vipLevel)
                    }
}
