/*
 * Koin definition for ListeningDeAuthError. It resolves userDataHelper, authRepository and
 * authNetworkApi from the scope by the type of each named parameter and ignores the call
 * parameters.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.domain.auth.ListeningDeAuthError
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x4 : (Scope, ParametersHolder) -> ListeningDeAuthError {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ListeningDeAuthError {
        return ListeningDeAuthError(
            userDataHelper = scope.get(),
            authRepository = scope.get(),
            authNetworkApi = scope.get()
        )
    }

}
