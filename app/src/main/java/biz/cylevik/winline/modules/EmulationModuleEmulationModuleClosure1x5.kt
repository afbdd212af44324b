/*
 * Koin factory function for RemoveLiveEvent; invoke fetches the constructor's single dependency
 * from the scope by type and passes it in.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.emulation.cases.RemoveLiveEvent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmulationModuleEmulationModuleClosure1x5 : Function2<Scope, ParametersHolder, RemoveLiveEvent> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoveLiveEvent {
        return RemoveLiveEvent(scope.get())
    }
}
