/*
 * Koin definition lambda that builds SubscribeOnBet from the push and profile repositories
 * resolved from the scope, ignoring injection parameters.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.domain.push.SubscribeOnBet
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PushModulePushModuleClosure1x8: Function2<Scope, ParametersHolder, SubscribeOnBet> =
    { scope, _ ->
        SubscribeOnBet(
            pushRepository = scope.get(),
            profileRepository = scope.get()
        )
    }
