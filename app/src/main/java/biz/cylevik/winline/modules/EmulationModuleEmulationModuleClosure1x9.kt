/*
 * Koin factory function that creates a ChangeProvider bound to the WebSocketClient that the given
 * scope resolves.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.emulation.cases.ChangeProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmulationModuleEmulationModuleClosure1x9 : (Scope, ParametersHolder) -> ChangeProvider {

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ChangeProvider {
        // This lookup throws if no WebSocketClient is registered, so ChangeProvider is constructed
        // only with a resolved client.
        val client = scope.get<WebSocketClient>()
        return ChangeProvider(client)
    }
}
