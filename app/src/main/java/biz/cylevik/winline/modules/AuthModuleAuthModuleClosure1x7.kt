/*
 * Koin definition for ListeningVerifyError. Its three arguments are positional scope.get() calls,
 * each typed by the constructor parameter in that position, and the call parameters are ignored.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.domain.auth.verify.ListeningVerifyError
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x7 : (Scope, ParametersHolder) -> ListeningVerifyError {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ListeningVerifyError {
        return ListeningVerifyError(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

}
