/*
 * Koin definition lambda that builds SubscribeOnBets from the push and profile repositories
 * resolved from the scope, ignoring injection parameters.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.domain.push.SubscribeOnBets
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PushModulePushModuleClosure1x10: Function2<Scope, ParametersHolder, SubscribeOnBets> =
    { scope, _ ->
        SubscribeOnBets(
            pushRepository = scope.get(),
            profileRepository = scope.get()
        )
    }
