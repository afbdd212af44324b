/*
 * Koin factory function that creates a LoadBalance from the current scope.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.profile.LoadBalance
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Фабрика LoadBalance для DI.
 */
internal object ProfileModuleProfileModuleClosure1x7 : (Scope, DefinitionParameters) -> LoadBalance {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadBalance {
        // Each call constructs a new LoadBalance around whatever repo the scope supplies.
        return LoadBalance(
            repo = scope.get()
        )
    }
}
