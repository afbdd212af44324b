/*
 * Constructs ChangePass from the scope's AuthNetworkGateway; invoking it twice yields two
 * ChangePass objects, while the gateway's lifetime follows its own definition.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.auth.AuthNetworkGateway
import biz.cylevik.winline.domain.auth.ChangePass
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x25 : Function2<Scope, DefinitionParameters, ChangePass> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChangePass {
        return ChangePass(
            scope.get<AuthNetworkGateway>()
        )
    }
}
