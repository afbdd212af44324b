/*
 * Function0 that, on each invoke, looks up the VipBonusClubFragment2 hosting the owner view
 * through findFragment, which throws if the view has no such host fragment.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2.vip_levels

import androidx.fragment.app.findFragment

import biz.cylevik.winline.presentation.vip_bonus_club_2.VipBonusClubFragment2

internal class FindVipFragment(val owner: CurrentVipBonusClubLevelView) :
    Function0<VipBonusClubFragment2> {
    override fun invoke(): VipBonusClubFragment2 {
        return owner.findFragment()
    }
}
