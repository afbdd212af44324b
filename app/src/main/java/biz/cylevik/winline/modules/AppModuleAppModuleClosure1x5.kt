/*
 * Koin definition function that builds a DeeplinkProcessor from the LoadEventById use case, the
 * AuthRepository and the ProfileRepository. It resolves all three from the given scope on every
 * call.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.events.usecases.LoadEventById
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x5 : Function2<Scope, ParametersHolder, DeeplinkProcessor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeeplinkProcessor {
        return DeeplinkProcessor(
            scope.get<LoadEventById>(),
            scope.get<AuthRepository>(),
            scope.get<ProfileRepository>()
        )
    }
}
