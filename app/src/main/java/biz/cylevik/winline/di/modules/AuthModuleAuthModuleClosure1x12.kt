/*
 * A Koin definition function that builds SendUpdateBalanceRequest from the auth data source and
 * the auth network gateway.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.auth.SendUpdateBalanceRequest
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x12 : (Scope, DefinitionParameters) -> SendUpdateBalanceRequest {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SendUpdateBalanceRequest {
        // The named arguments fix which resolved value goes into each slot, and each type must
        // have a definition in a loaded module.
        return SendUpdateBalanceRequest(authDataSource = scope.get(), authNetworkGateway = scope.get())
    }

}
