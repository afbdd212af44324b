/*
 * Builds a Register use case on the shared RegistrationNetworkGateway from the scope; as a
 * factory, it is rebuilt each time it is requested.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.registration.Register
import biz.cylevik.winline.domain.registration.RegistrationNetworkGateway
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RegisterDefinition {
    operator fun invoke(scope: Scope, params: DefinitionParameters): Register {
        return Register(
            scope.get<RegistrationNetworkGateway>(),
        )
    }
}
