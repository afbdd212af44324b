/*
 * When invoked, this builds the following level, Level1New, from the captured resources and
 * bonuses. Each call makes a new instance.
 */
package biz.cylevik.winline.presentation.loyalty_new

import android.content.res.Resources

internal class NewLoyaltyLevelLevel0NewNextLevelNewClosure2(
    private val resources: Resources,
    private val bonuses: Int
) : Function0<NewLoyaltyLevel.Level1New> {
    override fun invoke(): NewLoyaltyLevel.Level1New {
        return NewLoyaltyLevel.Level1New(resources, bonuses)
    }
}
