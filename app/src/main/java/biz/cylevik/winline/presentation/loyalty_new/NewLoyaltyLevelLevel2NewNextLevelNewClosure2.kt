/*
 * When invoked, this builds Level3New from the captured resources and bonuses. Each call returns a
 * fresh instance.
 */
package biz.cylevik.winline.presentation.loyalty_new

import android.content.res.Resources

internal class NewLoyaltyLevelLevel2NewNextLevelNewClosure2(
    private val resources: Resources,
    private val bonuses: Int
) : Function0<NewLoyaltyLevel.Level3New> {
    override fun invoke(): NewLoyaltyLevel.Level3New {
        return NewLoyaltyLevel.Level3New(resources, bonuses)
    }
}
