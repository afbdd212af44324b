/*
 * Builds a FillPassportUseCase for Koin from the RegistrationNetworkGateway resolved in the given
 * scope; registrationModule uses it as a factory, so each request gets a new instance.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.registration.FillPassportUseCase
import biz.cylevik.winline.domain.registration.RegistrationNetworkGateway
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FillPassportUseCaseDefinition {
    operator fun invoke(scope: Scope, params: DefinitionParameters): FillPassportUseCase {
        return FillPassportUseCase(
            scope.get<RegistrationNetworkGateway>(),
        )
    }
}
