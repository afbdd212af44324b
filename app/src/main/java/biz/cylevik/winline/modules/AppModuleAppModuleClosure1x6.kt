/*
 * Builds a CheckNeedShowStartBanner for Koin by resolving AppRepository and AuthRepository from
 * the scope each time it is invoked.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.domain.freebet.CheckNeedShowStartBanner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x6 : Function2<Scope, ParametersHolder, CheckNeedShowStartBanner> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CheckNeedShowStartBanner {
        val appRepository: AppRepository = scope.get()
        val authRepository: AuthRepository = scope.get()
        // The constructor takes the auth repository first and the app repository second, the
        // reverse of the order they are resolved in above.
        return CheckNeedShowStartBanner(authRepository, appRepository)
    }
}
