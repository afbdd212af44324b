/*
 * A Koin definition function that builds SaveLoginAndClearPassword on the auth data source.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.auth.SaveLoginAndClearPassword
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x19 : (Scope, DefinitionParameters) -> SaveLoginAndClearPassword {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SaveLoginAndClearPassword {
        // It depends only on the data source, so it works on the stored login and password data
        // kept there.
        return SaveLoginAndClearPassword(authDataSource = scope.get())
    }

}
