/*
 * Koin definition producing MovePrematchToLive; the scope supplies its single constructor
 * dependency, looked up by the type the constructor parameter declares.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.emulation.cases.MovePrematchToLive
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmulationModuleEmulationModuleClosure1x2 : Function2<Scope, ParametersHolder, MovePrematchToLive> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MovePrematchToLive {
        return MovePrematchToLive(scope.get())
    }
}
