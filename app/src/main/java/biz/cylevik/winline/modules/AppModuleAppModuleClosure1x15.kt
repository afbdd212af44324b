package biz.cylevik.winline.modules

import biz.cylevik.winline.data.antipiracy.AntiPiracyHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that returns a new AntiPiracyHelper on each invocation and reads nothing from
 * the scope or the parameters.
 */
internal object AppModuleAppModuleClosure1x15 : Function2<Scope, ParametersHolder, AntiPiracyHelper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AntiPiracyHelper {
        return AntiPiracyHelper()
    }

}
