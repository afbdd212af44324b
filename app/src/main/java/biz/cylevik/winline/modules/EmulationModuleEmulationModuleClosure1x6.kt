/*
 * Koin factory function that builds a ChangeScore, handing it the WebSocketClient resolved from
 * the calling scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.emulation.cases.ChangeScore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmulationModuleEmulationModuleClosure1x6 : (Scope, ParametersHolder) -> ChangeScore {

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ChangeScore {
        // Resolution goes through the given scope, so Koin throws if no WebSocketClient definition
        // is reachable there.
        val client = scope.get<WebSocketClient>()
        return ChangeScore(client)
    }
}
