/*
 * Koin definition lambda that builds PrematchRepository, getting its socket client from the
 * current scope by type through get().
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.events.prematch.PrematchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val EventsModuleEventsModuleClosure1x1: Scope.(ParametersHolder) -> PrematchRepository = { parametersHolder ->
    PrematchRepository(socketClient = get())
}
