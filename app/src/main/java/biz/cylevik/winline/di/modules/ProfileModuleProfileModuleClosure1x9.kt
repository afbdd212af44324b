/*
 * Koin factory function that creates a SaveBalance from the current scope.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.profile.SaveBalance
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Фабрика SaveBalance для DI.
 */
internal object ProfileModuleProfileModuleClosure1x9 : (Scope, DefinitionParameters) -> SaveBalance {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): SaveBalance {
        // Each call constructs a new SaveBalance around whatever repo the scope supplies.
        return SaveBalance(
            repo = scope.get()
        )
    }
}
