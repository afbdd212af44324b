/*
 * Builds LoadEventById with both the prematch and live repositories, each resolved from the Koin
 * scope through get().
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.domain.events.usecases.LoadEventById
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val EventsModuleEventsModuleClosure1x20: Scope.(ParametersHolder) -> LoadEventById = { parametersHolder ->
    LoadEventById(prematchRepository = get(), liveRepository = get())
}
