/*
 * A Koin definition function that builds ListeningVerifyStateUpdate from one dependency resolved
 * in the current scope.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.auth.verify.ListeningVerifyStateUpdate
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x15 : (Scope, DefinitionParameters) -> ListeningVerifyStateUpdate {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ListeningVerifyStateUpdate {
        // A single scope.get() supplies the constructor argument, and its type is inferred from
        // that parameter.
        return ListeningVerifyStateUpdate(scope.get())
    }

}
