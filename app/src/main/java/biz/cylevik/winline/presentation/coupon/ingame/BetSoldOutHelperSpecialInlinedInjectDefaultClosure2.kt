/*
 * Same lookup as the CouponRepository supplier but for SpecialRepository: every call of invoke
 * asks Koin for an instance.
 */
package biz.cylevik.winline.presentation.coupon.ingame

import biz.cylevik.winline.data.special.SpecialRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class BetSoldOutHelperSpecialInlinedInjectDefaultClosure2(private val component: KoinComponent,
                                        private val qualifier: Qualifier?,
                                        private val parameters: ParametersDefinition?) : () -> SpecialRepository {
    override fun invoke(): SpecialRepository {
        // Uses the component's own scope when it is a KoinScopeComponent, otherwise the root scope
        // of its Koin.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get<SpecialRepository>(qualifier = qualifier, parameters = parameters)
    }
}
