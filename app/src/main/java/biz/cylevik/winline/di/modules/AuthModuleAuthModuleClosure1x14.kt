/*
 * A Koin definition function that builds RequestVerify from the auth network gateway, the profile
 * data source and the auth data source.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.auth.verify.RequestVerify
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x14 : (Scope, DefinitionParameters) -> RequestVerify {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RequestVerify {
        // Each named argument triggers its own scope lookup by type, and caller-supplied
        // parameters are not consulted.
        return RequestVerify(
            authNetworkGateway = scope.get(),
            profileDataSource = scope.get(),
            authDataSource = scope.get(),
        )
    }

}
