/*
 * Builds a ChangePrematchLineKoef through Koin: invoke receives the scope, pulls the one required
 * dependency from it by type, and returns the new object.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.emulation.cases.ChangePrematchLineKoef
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmulationModuleEmulationModuleClosure1x14 : Function2<Scope, ParametersHolder, ChangePrematchLineKoef> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChangePrematchLineKoef {
        return ChangePrematchLineKoef(scope.get())
    }
}
