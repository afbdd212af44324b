/*
 * Koin definition lambda that builds UnsubscribeFromBet from the push and profile repositories
 * resolved from the scope, ignoring injection parameters.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.domain.push.UnsubscribeFromBet
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PushModulePushModuleClosure1x9: Function2<Scope, ParametersHolder, UnsubscribeFromBet> =
    { scope, _ ->
        UnsubscribeFromBet(
            pushRepository = scope.get(),
            profileRepository = scope.get()
        )
    }
