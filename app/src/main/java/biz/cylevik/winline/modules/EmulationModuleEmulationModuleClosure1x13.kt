/*
 * Koin factory function for AddPrematchLine; the constructor's sole argument is fetched from the
 * given scope, matched by the parameter's declared type.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.emulation.cases.AddPrematchLine
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmulationModuleEmulationModuleClosure1x13 : Function2<Scope, ParametersHolder, AddPrematchLine> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddPrematchLine {
        return AddPrematchLine(scope.get())
    }
}
