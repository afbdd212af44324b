/*
 * Koin definition lambda building PushIsShown from the auth, profile and push repositories, each
 * resolved from the scope; parameters are ignored.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.domain.push.PushIsShown
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PushModulePushModuleClosure1x6: Function2<Scope, ParametersHolder, PushIsShown> =
    { scope, _ ->
        PushIsShown(
            authRepository = scope.get(),
            profileRepository = scope.get(),
            pushRepository = scope.get()
        )
    }
