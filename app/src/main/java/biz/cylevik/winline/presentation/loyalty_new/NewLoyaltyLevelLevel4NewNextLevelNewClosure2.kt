/*
 * When invoked, this builds Level5New from the captured resources and bonuses. Each call returns a
 * new instance.
 */
package biz.cylevik.winline.presentation.loyalty_new

import android.content.res.Resources

internal class NewLoyaltyLevelLevel4NewNextLevelNewClosure2(
    private val resources: Resources,
    private val bonuses: Int
) : Function0<NewLoyaltyLevel.Level5New> {
    override fun invoke(): NewLoyaltyLevel.Level5New {
        return NewLoyaltyLevel.Level5New(resources, bonuses)
    }
}
