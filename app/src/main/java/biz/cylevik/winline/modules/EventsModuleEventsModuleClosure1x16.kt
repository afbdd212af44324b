/*
 * Builds LoadAllCustomEvents from five dependencies resolved from the scope: the live and special
 * repositories, the UI settings repository, the all-events loader and the live outrights use case.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.domain.events.usecases.LoadAllCustomEvents
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val EventsModuleEventsModuleClosure1x16: Scope.(ParametersHolder) -> LoadAllCustomEvents = { parametersHolder ->
    LoadAllCustomEvents(liveRepository = get(), loadAllEventsSingle = get(), getLiveOutrightsItems = get(), specialRepository = get(), uiSettingsRepository = get())
}
