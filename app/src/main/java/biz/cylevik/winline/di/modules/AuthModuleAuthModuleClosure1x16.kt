/*
 * A Koin definition function that builds GetVerifyState, which needs only the auth network
 * gateway.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.auth.verify.GetVerifyState
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x16 : (Scope, DefinitionParameters) -> GetVerifyState {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetVerifyState {
        // The gateway is resolved by type, so it comes from whatever definition is bound to
        // AuthNetworkGateway.
        return GetVerifyState(authNetworkGateway = scope.get())
    }

}
