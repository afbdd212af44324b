/*
 * When invoked, resolves a ProfileStateHelper from Koin, passing through the stored qualifier and
 * parameter definition.
 */
package biz.cylevik.winline.presentation

import biz.cylevik.winline.presentation.profile.ProfileStateHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MenuRouterSpecialInlinedInjectDefaultClosure(
    private val component:KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ProfileStateHelper {

    override fun invoke(): ProfileStateHelper {
        // A component that owns a Koin scope resolves from that scope; any other component falls
        // back to the root scope of its Koin instance.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(
            ProfileStateHelper::class,
            qualifier,
            parameters = parameters
        )
    }

}
