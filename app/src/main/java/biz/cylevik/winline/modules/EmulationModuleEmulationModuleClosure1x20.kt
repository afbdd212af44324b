/*
 * Creates EmulateFromLog for Koin, passing one dependency that invoke obtains from the scope by
 * matching the constructor parameter's type.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.emulation.cases.EmulateFromLog
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmulationModuleEmulationModuleClosure1x20 : Function2<Scope, ParametersHolder, EmulateFromLog> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EmulateFromLog {
        return EmulateFromLog(scope.get())
    }
}
