/*
 * When invoked, this builds VipGold from the captured resources and bonuses. It passes 0 as the
 * third argument instead of a value from a previous level.
 */
package biz.cylevik.winline.presentation.loyalty_new

import android.content.res.Resources

internal class NewLoyaltyLevelLevel5NewNextLevelNewClosure2(
    private val resources: Resources,
    private val bonuses: Int
) : Function0<NewLoyaltyLevel.VipGold> {
    override fun invoke(): NewLoyaltyLevel.VipGold {
        return NewLoyaltyLevel.VipGold(resources, bonuses, 0)
    }
}
