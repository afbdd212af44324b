/*
 * Builds LoadMainEvents, where each get() call resolves one constructor argument from the Koin
 * scope by its parameter type.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.domain.events.usecases.LoadMainEvents
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val EventsModuleEventsModuleClosure1x10: Scope.(ParametersHolder) -> LoadMainEvents = { parametersHolder ->
    LoadMainEvents(loadMainEventsSingle = get(), getLiveOutrightsItems = get())
}
