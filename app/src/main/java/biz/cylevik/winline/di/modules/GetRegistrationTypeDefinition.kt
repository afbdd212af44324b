/*
 * Builds a GetRegistrationType use case from the two shared singles, the network gateway and the
 * data source; the arguments are positional, so their order must match the constructor.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.registration.GetRegistrationType
import biz.cylevik.winline.domain.registration.RegistrationDataSource
import biz.cylevik.winline.domain.registration.RegistrationNetworkGateway
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetRegistrationTypeDefinition {
    operator fun invoke(scope: Scope, params: DefinitionParameters): GetRegistrationType {
        return GetRegistrationType(
            scope.get<RegistrationNetworkGateway>(),
            scope.get<RegistrationDataSource>(),
        )
    }
}
