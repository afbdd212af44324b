/*
 * Builds LoadLiveEvent for every factory resolution, with its one constructor argument looked up
 * in the container by type.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.events.live.usecases.LoadLiveEvent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadLiveEventDefinition : Function2<Scope, DefinitionParameters, LoadLiveEvent> {
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        LoadLiveEvent(scope.get())
}
