/*
 * Produces a LoadCurrentLoggedInStatus backed by the scope's AuthDataSource, the same type that
 * the other auth definitions in this package also request.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.auth.AuthDataSource
import biz.cylevik.winline.domain.auth.LoadCurrentLoggedInStatus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x4 : Function2<Scope, DefinitionParameters, LoadCurrentLoggedInStatus> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadCurrentLoggedInStatus {
        return LoadCurrentLoggedInStatus(
            scope.get<AuthDataSource>()
        )
    }
}
