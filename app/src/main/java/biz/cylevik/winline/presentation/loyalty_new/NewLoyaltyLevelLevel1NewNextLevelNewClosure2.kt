/*
 * When invoked, this builds Level2New from the captured resources and bonuses. Nothing is built
 * until the function is called.
 */
package biz.cylevik.winline.presentation.loyalty_new

import android.content.res.Resources

internal class NewLoyaltyLevelLevel1NewNextLevelNewClosure2(
    private val resources: Resources,
    private val bonuses: Int
) : Function0<NewLoyaltyLevel.Level2New> {
    override fun invoke(): NewLoyaltyLevel.Level2New {
        return NewLoyaltyLevel.Level2New(resources, bonuses)
    }
}
