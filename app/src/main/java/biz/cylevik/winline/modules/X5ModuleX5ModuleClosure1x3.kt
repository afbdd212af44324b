/*
 * Creates GetMyX5History from the scope's X5Repository and AuthRepository, so both must be
 * registered in Koin wherever this definition is used.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.x5.history.GetMyX5History
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object X5ModuleX5ModuleClosure1x3 : (Scope, ParametersHolder) -> GetMyX5History {
    /**
     * Arguments go in the constructor's order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetMyX5History =
        GetMyX5History(
            scope.get<X5Repository>(),
            scope.get<AuthRepository>()
        )
}
