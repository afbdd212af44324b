/*
 * Creates GetAllBetsOutrightItem, with the championship lookup, the special repository and the UI
 * settings repository each resolved from the Koin scope and passed as a named argument.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.domain.events.usecases.GetAllBetsOutrightItem
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val EventsModuleEventsModuleClosure1x17: Scope.(ParametersHolder) -> GetAllBetsOutrightItem = { parametersHolder ->
    GetAllBetsOutrightItem(
        getChampionshipByChampId = get(),
        specialRepository = get(),
        uiSettingsRepository = get(),
    )
}
