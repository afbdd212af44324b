/*
 * When invoked, this builds VipMax from the captured resources and bonuses. The drop value is read
 * from the given VipDiamond, so it carries over to the next level.
 */
package biz.cylevik.winline.presentation.loyalty_new

import android.content.res.Resources

internal class NewLoyaltyLevelVipDiamondNextLevelNewClosure2(
    private val resources: Resources,
    private val bonuses: Int,
    private val diamond: NewLoyaltyLevel.VipDiamond
) : Function0<NewLoyaltyLevel.VipMax> {
    override fun invoke(): NewLoyaltyLevel.VipMax {
        return NewLoyaltyLevel.VipMax(resources, bonuses, diamond.drop)
    }
}
