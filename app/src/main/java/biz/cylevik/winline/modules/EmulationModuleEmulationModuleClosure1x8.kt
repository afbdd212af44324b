/*
 * Koin factory function that produces a ChangeLinesCount wired to the WebSocketClient resolved
 * from the scope it is called with.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.emulation.cases.ChangeLinesCount
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmulationModuleEmulationModuleClosure1x8 : (Scope, ParametersHolder) -> ChangeLinesCount {

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ChangeLinesCount {
        // If the scope cannot resolve a WebSocketClient, Koin throws before ChangeLinesCount is
        // built.
        val client = scope.get<WebSocketClient>()
        return ChangeLinesCount(client)
    }
}
