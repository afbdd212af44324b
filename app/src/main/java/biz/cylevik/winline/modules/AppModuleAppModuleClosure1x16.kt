package biz.cylevik.winline.modules

import biz.cylevik.winline.data.emulator.EmulatorChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that returns a new EmulatorChecker on each invocation, drawing nothing from the
 * scope or the parameters.
 */
internal object AppModuleAppModuleClosure1x16 : Function2<Scope, ParametersHolder, EmulatorChecker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EmulatorChecker {
        return EmulatorChecker()
    }

}
