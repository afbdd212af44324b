/*
 * There is no level above VipMax, so invoking this returns another VipMax. Its bonuses are raised
 * by 50,000,000 and drop is kept, so 1,000 becomes 50,001,000.
 */
package biz.cylevik.winline.presentation.loyalty_new

import android.content.res.Resources

internal class NewLoyaltyLevelVipMaxNextLevelNewClosure2(
    private val resources: Resources,
    private val bonuses: Int,
    private val max: NewLoyaltyLevel.VipMax
) : Function0<NewLoyaltyLevel.VipMax> {
    override fun invoke(): NewLoyaltyLevel.VipMax {
        return NewLoyaltyLevel.VipMax(resources, bonuses + 50_000_000, max.drop)
    }
}
