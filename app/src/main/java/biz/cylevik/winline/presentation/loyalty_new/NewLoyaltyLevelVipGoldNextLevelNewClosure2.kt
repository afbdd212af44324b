/*
 * When invoked, this builds VipPlatinum from the captured resources and bonuses. The drop value is
 * copied from the given VipGold, carrying it into the next level.
 */
package biz.cylevik.winline.presentation.loyalty_new

import android.content.res.Resources

internal class NewLoyaltyLevelVipGoldNextLevelNewClosure2(
    private val resources: Resources,
    private val bonuses: Int,
    private val gold: NewLoyaltyLevel.VipGold
) : Function0<NewLoyaltyLevel.VipPlatinum> {
    override fun invoke(): NewLoyaltyLevel.VipPlatinum {
        return NewLoyaltyLevel.VipPlatinum(resources, bonuses, gold.drop)
    }
}
