/*
 * Koin factory function that constructs a ChangeTime around the WebSocketClient supplied by the
 * requesting scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.emulation.cases.ChangeTime
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmulationModuleEmulationModuleClosure1x7 : (Scope, ParametersHolder) -> ChangeTime {

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ChangeTime {
        // The scope lookup throws when no WebSocketClient is registered, so construction never
        // receives a missing client.
        val client = scope.get<WebSocketClient>()
        return ChangeTime(client)
    }
}
