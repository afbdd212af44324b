/*
 * Creates a CheckUserDataToRestorePass whose single dependency, an AuthNetworkGateway, is pulled
 * from the scope handed in when the definition is invoked.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.auth.AuthNetworkGateway
import biz.cylevik.winline.domain.auth.CheckUserDataToRestorePass
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x23 : Function2<Scope, DefinitionParameters, CheckUserDataToRestorePass> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckUserDataToRestorePass {
        return CheckUserDataToRestorePass(
            scope.get<AuthNetworkGateway>()
        )
    }
}
