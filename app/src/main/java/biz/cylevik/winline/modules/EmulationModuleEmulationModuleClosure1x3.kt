/*
 * Koin definition that builds MovePrematchToLiveWithDeletePrematch from a single scope lookup; the
 * requested type is inferred from the constructor parameter, and a missing definition throws.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.emulation.cases.MovePrematchToLiveWithDeletePrematch
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmulationModuleEmulationModuleClosure1x3 : Function2<Scope, ParametersHolder, MovePrematchToLiveWithDeletePrematch> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MovePrematchToLiveWithDeletePrematch {
        return MovePrematchToLiveWithDeletePrematch(scope.get())
    }
}
