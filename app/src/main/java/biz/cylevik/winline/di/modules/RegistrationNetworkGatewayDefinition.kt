/*
 * Supplies the RegistrationNetworkGateway as a RegistrationNetworkApi wrapping the
 * WinlineWebSocketClient from the scope; as a single, every registration use case goes through
 * this one instance.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.data.network.WinlineWebSocketClient
import biz.cylevik.winline.data.registration.RegistrationNetworkApi
import biz.cylevik.winline.domain.registration.RegistrationNetworkGateway
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RegistrationNetworkGatewayDefinition {
    operator fun invoke(scope: Scope, params: DefinitionParameters): RegistrationNetworkGateway {
        return RegistrationNetworkApi(scope.get<WinlineWebSocketClient>())
    }
}
