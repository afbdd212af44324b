/*
 * Koin definition lambda building PushIsOpen from the auth, profile and push repositories, each
 * resolved from the scope; parameters are ignored.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.domain.push.PushIsOpen
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PushModulePushModuleClosure1x7: Function2<Scope, ParametersHolder, PushIsOpen> =
    { scope, _ ->
        PushIsOpen(
            authRepository = scope.get(),
            profileRepository = scope.get(),
            pushRepository = scope.get()
        )
    }
