/*
 * Builds GetOlympicChamps with a championship loader resolved from the Koin scope; this definition
 * needs nothing else.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.domain.events.usecases.GetOlympicChamps
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val EventsModuleEventsModuleClosure1x22: Scope.(ParametersHolder) -> GetOlympicChamps = { parametersHolder ->
    GetOlympicChamps(loadAllChampionships = get())
}
