/*
 * When invoked, this builds Level4New from the captured resources and bonuses. The work waits
 * until the caller invokes it.
 */
package biz.cylevik.winline.presentation.loyalty_new

import android.content.res.Resources

internal class NewLoyaltyLevelLevel3NewNextLevelNewClosure2(
    private val resources: Resources,
    private val bonuses: Int
) : Function0<NewLoyaltyLevel.Level4New> {
    override fun invoke(): NewLoyaltyLevel.Level4New {
        return NewLoyaltyLevel.Level4New(resources, bonuses)
    }
}
