/*
 * Creates a fresh AddLiveLine each time Koin invokes it, passing one dependency that the scope
 * resolves by its expected type.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.emulation.cases.AddLiveLine
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmulationModuleEmulationModuleClosure1x12 : Function2<Scope, ParametersHolder, AddLiveLine> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddLiveLine {
        return AddLiveLine(scope.get())
    }
}
