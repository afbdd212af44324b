/*
 * Koin definition for ListeningAuthStatusChanges. Both arguments are positional scope.get() calls,
 * so each dependency's type comes from the constructor parameter in that position.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.domain.auth.ListeningAuthStatusChanges
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x3 : (Scope, ParametersHolder) -> ListeningAuthStatusChanges {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ListeningAuthStatusChanges {
        return ListeningAuthStatusChanges(
            scope.get(),
            scope.get()
        )
    }

}
