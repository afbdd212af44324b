/*
 * Constructs LiveRepository with no arguments, so this definition needs nothing else resolved from
 * the scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.events.live.LiveRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val EventsModuleEventsModuleClosure1x2: Scope.(ParametersHolder) -> LiveRepository = { parametersHolder ->
    LiveRepository()
}
