/*
 * Creates GetPrematchWithSpecial from three dependencies resolved from the scope; the call fails
 * when it runs if any of those types has no definition.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.domain.events.usecases.GetPrematchWithSpecial
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val EventsModuleEventsModuleClosure1x11: Scope.(ParametersHolder) -> GetPrematchWithSpecial = { parametersHolder ->
    GetPrematchWithSpecial(prematchRepository = get(), specialRepository = get(), uiSettingsRepository = get())
}
