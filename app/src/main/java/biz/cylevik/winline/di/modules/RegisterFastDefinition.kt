/*
 * Builds a RegisterFast use case on the same shared RegistrationNetworkGateway that Register uses;
 * a new use case object is made on every request.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.registration.RegisterFast
import biz.cylevik.winline.domain.registration.RegistrationNetworkGateway
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RegisterFastDefinition {
    operator fun invoke(scope: Scope, params: DefinitionParameters): RegisterFast {
        return RegisterFast(
            scope.get<RegistrationNetworkGateway>(),
        )
    }
}
