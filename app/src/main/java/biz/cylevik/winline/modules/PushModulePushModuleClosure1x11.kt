/*
 * Koin definition lambda that builds UnsubscribeFromBets from the push and profile repositories
 * resolved from the scope, ignoring injection parameters.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.domain.push.UnsubscribeFromBets
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PushModulePushModuleClosure1x11: Function2<Scope, ParametersHolder, UnsubscribeFromBets> =
    { scope, _ ->
        UnsubscribeFromBets(
            pushRepository = scope.get(),
            profileRepository = scope.get()
        )
    }
