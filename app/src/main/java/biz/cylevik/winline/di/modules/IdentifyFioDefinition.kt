/*
 * Builds an IdentifyFio use case on the shared RegistrationNetworkGateway from the scope; Koin
 * throws at resolution time if no gateway definition is loaded.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.registration.IdentifyFio
import biz.cylevik.winline.domain.registration.RegistrationNetworkGateway
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IdentifyFioDefinition {
    operator fun invoke(scope: Scope, params: DefinitionParameters): IdentifyFio {
        return IdentifyFio(
            scope.get<RegistrationNetworkGateway>(),
        )
    }
}
