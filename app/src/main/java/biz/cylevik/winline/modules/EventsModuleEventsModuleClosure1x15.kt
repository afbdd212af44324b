/*
 * Creates LoadAllEvents with LoadAllEventsSingle, which Koin resolves from the scope; the
 * ParametersHolder passed in is not read.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.domain.events.usecases.LoadAllEvents
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val EventsModuleEventsModuleClosure1x15: Scope.(ParametersHolder) -> LoadAllEvents = { parametersHolder ->
    LoadAllEvents(loadAllEventsSingle = get())
}
