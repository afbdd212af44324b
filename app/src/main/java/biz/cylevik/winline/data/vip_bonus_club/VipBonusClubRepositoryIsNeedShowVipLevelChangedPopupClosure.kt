/*
 * RxJava mapper turning a levels response into a pair: whether the level-changed popup should
 * show, and the level data for vipLevel.
 */
package biz.cylevik.winline.data.vip_bonus_club

import io.reactivex.rxjava3.functions.Function

internal class VipBonusClubRepositoryIsNeedShowVipLevelChangedPopupClosure(private val vipLevel: Int, private val repository: VipBonusClubRepository, private val login: String) : Function<VipBonusClubLevelsResponse, Pair<Boolean, VipBonusLevel>> {
    override fun apply(vipBonusClubLevelsResponse: VipBonusClubLevelsResponse): Pair<Boolean, VipBonusLevel> {
        // A vipLevel of 0xff always yields false with ZERO_LEVEL.
        if (vipLevel != 0xff) {
            // A login absent from the stored map counts as level 0, so stored 2 with vipLevel 3
            // shows the popup.
            val currentLevel = repository.getLevelMap()[login] ?: 0
            val isNeedShow = currentLevel < vipLevel
            val currentLevelData = vipBonusClubLevelsResponse.getLevelByNumber(vipLevel)
            return Pair(isNeedShow, currentLevelData)
        }
        return Pair(false, VipBonusClubLevelsResponse.ZERO_LEVEL)
    }
}
