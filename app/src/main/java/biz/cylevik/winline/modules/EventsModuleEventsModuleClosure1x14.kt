/*
 * Builds GetLiveOutrightsItemsAsSportEvent on top of GetLiveOutrightsItems, so both that use case
 * and the UI settings repository must be resolvable in this scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.domain.events.usecases.GetLiveOutrightsItemsAsSportEvent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val EventsModuleEventsModuleClosure1x14: Scope.(ParametersHolder) -> GetLiveOutrightsItemsAsSportEvent = { parametersHolder ->
    GetLiveOutrightsItemsAsSportEvent(getLiveOutrightsItems = get(), uiSettingsRepository = get())
}
