/*
 * Supplies a ClearPassword built around the AuthDataSource resolved from the given scope, as a
 * Function2 of scope and definition parameters.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.auth.AuthDataSource
import biz.cylevik.winline.domain.auth.ClearPassword
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x22 : Function2<Scope, DefinitionParameters, ClearPassword> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ClearPassword {
        return ClearPassword(
            scope.get<AuthDataSource>()
        )
    }
}
