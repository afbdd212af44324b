/*
 * Definition lambda for GetLiveOutrightsItems that passes in the special repository and the
 * championship event loader, both obtained through get() from the enclosing scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.domain.events.usecases.GetLiveOutrightsItems
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val EventsModuleEventsModuleClosure1x13: Scope.(ParametersHolder) -> GetLiveOutrightsItems = { parametersHolder ->
    GetLiveOutrightsItems(specialRepository = get(), loadEventsForChampionship = get())
}
