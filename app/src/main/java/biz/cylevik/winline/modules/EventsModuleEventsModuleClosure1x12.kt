/*
 * Builds GetOutrightMainItem with the special and UI settings repositories and the champ-id
 * lookup, all taken from the Koin scope by type.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.domain.events.usecases.GetOutrightMainItem
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val EventsModuleEventsModuleClosure1x12: Scope.(ParametersHolder) -> GetOutrightMainItem = { parametersHolder ->
    GetOutrightMainItem(specialRepository = get(), getChampionshipByChampId = get(), uiSettingsRepository = get())
}
