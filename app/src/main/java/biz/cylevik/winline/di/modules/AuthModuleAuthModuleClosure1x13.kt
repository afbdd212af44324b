/*
 * A Koin definition function that creates ListeningBalance from a single dependency resolved in
 * the scope.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.auth.ListeningBalance
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x13 : (Scope, DefinitionParameters) -> ListeningBalance {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ListeningBalance {
        // The type that scope.get() resolves is inferred from the ListeningBalance constructor
        // argument.
        return ListeningBalance(scope.get())
    }

}
