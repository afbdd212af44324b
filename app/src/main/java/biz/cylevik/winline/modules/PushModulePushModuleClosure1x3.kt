/*
 * Koin definition lambda building PushSportSettingsRepository from a scope-resolved database and
 * push repository, plus the shared Gson from GsonProvider; injection parameters are ignored.
 */
package biz.cylevik.winline.modules

import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.data.push.PushSportSettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PushModulePushModuleClosure1x3: Function2<Scope, ParametersHolder, PushSportSettingsRepository> =
    { scope, _ ->
        PushSportSettingsRepository(
            database = scope.get(),
            gson = GsonProvider.get(),
            pushRepository = scope.get()
        )
    }
