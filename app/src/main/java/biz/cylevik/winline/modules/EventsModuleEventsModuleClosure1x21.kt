/*
 * Creates LoadEventsForChampionship with the live and prematch repositories, resolved by type from
 * the current Koin scope; no runtime parameters are used.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.domain.events.usecases.LoadEventsForChampionship
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val EventsModuleEventsModuleClosure1x21: Scope.(ParametersHolder) -> LoadEventsForChampionship = { parametersHolder ->
    LoadEventsForChampionship(liveRepository = get(), prematchRepository = get())
}
