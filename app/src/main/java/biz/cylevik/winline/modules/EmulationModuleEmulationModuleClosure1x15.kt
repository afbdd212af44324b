/*
 * Supplies ChangeLiveLineKoef instances to Koin, taking the constructor's only dependency from the
 * calling scope; an unregistered type makes the lookup throw.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.emulation.cases.ChangeLiveLineKoef
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmulationModuleEmulationModuleClosure1x15 : Function2<Scope, ParametersHolder, ChangeLiveLineKoef> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChangeLiveLineKoef {
        return ChangeLiveLineKoef(scope.get())
    }
}
