/*
 * Creates a CheckSmsCodeToRestorePass wired to the AuthNetworkGateway found in the supplied scope;
 * each invoke constructs a new instance, which uses whatever gateway the scope resolves.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.auth.AuthNetworkGateway
import biz.cylevik.winline.domain.auth.CheckSmsCodeToRestorePass
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x24 : Function2<Scope, DefinitionParameters, CheckSmsCodeToRestorePass> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckSmsCodeToRestorePass {
        return CheckSmsCodeToRestorePass(
            scope.get<AuthNetworkGateway>()
        )
    }
}
