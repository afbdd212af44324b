/*
 * Koin definition function that creates a GetSavedBetIdsForUser use case on each call. It passes
 * the scope's AppRepository first and its ProfileRepository second, directly into the constructor.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.app.usecases.GetSavedBetIdsForUser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x8 : Function2<Scope, ParametersHolder, GetSavedBetIdsForUser> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSavedBetIdsForUser {
        return GetSavedBetIdsForUser(scope.get<AppRepository>(), scope.get<ProfileRepository>())
    }
}
