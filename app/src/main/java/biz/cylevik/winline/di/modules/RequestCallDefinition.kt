/*
 * Builds a RequestCall use case on the shared RegistrationNetworkGateway resolved from the scope;
 * as a factory, it yields a new object per request.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.registration.RegistrationNetworkGateway
import biz.cylevik.winline.domain.registration.RequestCall
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RequestCallDefinition {
    operator fun invoke(scope: Scope, params: DefinitionParameters): RequestCall {
        return RequestCall(
            scope.get<RegistrationNetworkGateway>(),
        )
    }
}
