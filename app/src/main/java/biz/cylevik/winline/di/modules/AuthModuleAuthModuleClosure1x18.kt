/*
 * A Koin definition function that builds LoadAuthData on top of the auth data source.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.auth.LoadAuthData
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x18 : (Scope, DefinitionParameters) -> LoadAuthData {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadAuthData {
        // The authDataSource lookup resolves whatever is bound to its declared parameter type.
        return LoadAuthData(authDataSource = scope.get())
    }

}
