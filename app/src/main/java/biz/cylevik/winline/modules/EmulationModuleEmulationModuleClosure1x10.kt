/*
 * Builds a RemoveLiveLine for Koin, resolving its single constructor dependency from the scope by
 * the parameter's type on each invocation.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.emulation.cases.RemoveLiveLine
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmulationModuleEmulationModuleClosure1x10 : Function2<Scope, ParametersHolder, RemoveLiveLine> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoveLiveLine {
        return RemoveLiveLine(scope.get())
    }
}
