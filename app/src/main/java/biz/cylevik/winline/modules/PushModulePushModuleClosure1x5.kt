/*
 * Koin definition lambda building ScheduleInternalRegPushes from the internal push repository and
 * auth repository, both resolved from the scope; parameters are ignored.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.domain.push.ScheduleInternalRegPushes
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PushModulePushModuleClosure1x5: Function2<Scope, ParametersHolder, ScheduleInternalRegPushes> =
    { scope, _ ->
        ScheduleInternalRegPushes(
            internalPushRepository = scope.get(),
            authRepository = scope.get()
        )
    }
