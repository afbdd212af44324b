/*
 * Supplies a CouponRepository lazily: each invocation asks Koin for it using the stored qualifier
 * and parameters.
 */
package biz.cylevik.winline.presentation.coupon.ingame

import biz.cylevik.winline.data.coupon.CouponRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class BetSoldOutHelperSpecialInlinedInjectDefaultClosure(private val component: KoinComponent,
                               private val qualifier: Qualifier?,
                               private val parameters: ParametersDefinition?) : () -> CouponRepository {
    override fun invoke(): CouponRepository {
        // A KoinScopeComponent resolves from its own scope; any other component falls back to the
        // Koin root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get<CouponRepository>(qualifier = qualifier, parameters = parameters)
    }
}
