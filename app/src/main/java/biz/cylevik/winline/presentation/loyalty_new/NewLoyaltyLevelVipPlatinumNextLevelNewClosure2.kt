/*
 * When invoked, this builds VipDiamond from the captured resources and bonuses. The drop value is
 * taken from the given VipPlatinum, so it passes on to the next level.
 */
package biz.cylevik.winline.presentation.loyalty_new

import android.content.res.Resources

internal class NewLoyaltyLevelVipPlatinumNextLevelNewClosure2(
    private val resources: Resources,
    private val bonuses: Int,
    private val platinum: NewLoyaltyLevel.VipPlatinum
) : Function0<NewLoyaltyLevel.VipDiamond> {
    override fun invoke(): NewLoyaltyLevel.VipDiamond {
        return NewLoyaltyLevel.VipDiamond(resources, bonuses, platinum.drop)
    }
}
