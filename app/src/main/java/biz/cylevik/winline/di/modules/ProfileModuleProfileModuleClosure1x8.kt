/*
 * Koin factory function that creates a LoadRollOnSum from the current scope.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.profile.LoadRollOnSum
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Фабрика LoadRollOnSum для DI.
 */
internal object ProfileModuleProfileModuleClosure1x8 : (Scope, DefinitionParameters) -> LoadRollOnSum {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadRollOnSum {
        // Each call constructs a new LoadRollOnSum around whatever repo the scope supplies.
        return LoadRollOnSum(
            repo = scope.get()
        )
    }
}
