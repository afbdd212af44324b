/*
 * Builds LoadFilteredEventsByHours with only the prematch repository, taken from the Koin scope;
 * the parameters holder is not read.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.domain.events.usecases.LoadFilteredEventsByHours
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val EventsModuleEventsModuleClosure1x19: Scope.(ParametersHolder) -> LoadFilteredEventsByHours = { parametersHolder ->
    LoadFilteredEventsByHours(prematchRepository = get())
}
