package biz.cylevik.winline.modules

import biz.cylevik.winline.data.root.RootChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition returning a new RootChecker on each invocation, with nothing drawn from the
 * scope or the parameters.
 */
internal object AppModuleAppModuleClosure1x18 : Function2<Scope, ParametersHolder, RootChecker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RootChecker {
        return RootChecker()
    }

}
