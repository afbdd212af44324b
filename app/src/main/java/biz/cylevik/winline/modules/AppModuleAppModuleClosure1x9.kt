/*
 * Koin definition function that creates a SaveSubscribedBetId use case on each call. It passes the
 * scope's AppRepository first and its ProfileRepository second, directly into the constructor.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.app.usecases.SaveSubscribedBetId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x9 : Function2<Scope, ParametersHolder, SaveSubscribedBetId> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveSubscribedBetId {
        return SaveSubscribedBetId(scope.get<AppRepository>(), scope.get<ProfileRepository>())
    }
}
