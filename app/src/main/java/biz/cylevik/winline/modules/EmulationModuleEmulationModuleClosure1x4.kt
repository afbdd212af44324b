/*
 * Returns a new RemovePrematchEvent on every Koin invocation, taking its only constructor argument
 * from the scope according to the expected parameter type.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.emulation.cases.RemovePrematchEvent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmulationModuleEmulationModuleClosure1x4 : Function2<Scope, ParametersHolder, RemovePrematchEvent> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemovePrematchEvent {
        return RemovePrematchEvent(scope.get())
    }
}
