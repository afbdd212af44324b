/*
 * A Koin definition function that builds ReAuthManager from three collaborators: relogin when
 * possible, logout, and password clearing.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.data.network.ReAuthManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x20 : (Scope, DefinitionParameters) -> ReAuthManager {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReAuthManager {
        // All three arguments are resolved by their declared types, so each one needs a binding in
        // some loaded module.
        return ReAuthManager(
            makeReloginIfPossible = scope.get(),
            makeLogout = scope.get(),
            clearPassword = scope.get()
        )
    }

}
