/*
 * Builds LoadAllEventsSingle over both event sources, the prematch and live repositories, each
 * resolved from the current Koin scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.domain.events.usecases.LoadAllEventsSingle
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val EventsModuleEventsModuleClosure1x18: Scope.(ParametersHolder) -> LoadAllEventsSingle = { parametersHolder ->
    LoadAllEventsSingle(prematchRepository = get(), liveRepository = get())
}
