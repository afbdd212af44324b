package biz.cylevik.winline.modules

import biz.cylevik.winline.data.signature.SignatureHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that returns a new SignatureHelper on each invocation, drawing nothing from the
 * scope or the parameters.
 */
internal object AppModuleAppModuleClosure1x19 : Function2<Scope, ParametersHolder, SignatureHelper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SignatureHelper {
        return SignatureHelper()
    }

}
