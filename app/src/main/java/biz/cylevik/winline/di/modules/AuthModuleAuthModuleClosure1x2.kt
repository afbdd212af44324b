/*
 * A Koin definition function that supplies the AuthNetworkGateway as an AuthNetworkApi built
 * around a socket client and the system preference store.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.domain.auth.AuthNetworkGateway
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x2 : (Scope, DefinitionParameters) -> AuthNetworkGateway {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AuthNetworkGateway {
        // The socket client comes straight from the scope, and the preferences go through
        // SharedPreferencesManager.systemPreferences with a scope-resolved argument, the same
        // store kind AuthRepository receives first.
        return AuthNetworkApi(
            winlineSocketClient = scope.get(),
            preferences = SharedPreferencesManager.systemPreferences(scope.get())
        )
    }

}
