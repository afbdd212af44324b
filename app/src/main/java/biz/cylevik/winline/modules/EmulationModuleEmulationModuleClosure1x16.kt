/*
 * Koin definition returning a new ChangeStateLiveLine per call, with its single constructor
 * argument resolved from the scope according to the declared parameter type.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.emulation.cases.ChangeStateLiveLine
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmulationModuleEmulationModuleClosure1x16 : Function2<Scope, ParametersHolder, ChangeStateLiveLine> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChangeStateLiveLine {
        return ChangeStateLiveLine(scope.get())
    }
}
