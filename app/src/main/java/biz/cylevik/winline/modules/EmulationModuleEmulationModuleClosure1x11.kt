/*
 * Koin definition that constructs RemovePrematchLine; the one argument is looked up in the
 * supplied scope, so the lookup fails when nothing matching is registered.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.emulation.cases.RemovePrematchLine
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmulationModuleEmulationModuleClosure1x11 : Function2<Scope, ParametersHolder, RemovePrematchLine> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemovePrematchLine {
        return RemovePrematchLine(scope.get())
    }
}
