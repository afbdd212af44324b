/*
 * Builds a ListeningLiveEventUpdates for Koin by resolving its single constructor argument from
 * the scope by type; the params argument is never read.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.events.live.usecases.ListeningLiveEventUpdates
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ListeningLiveEventUpdatesDefinition : Function2<Scope, DefinitionParameters, ListeningLiveEventUpdates> {
    override fun invoke(scope: Scope, params: DefinitionParameters) = ListeningLiveEventUpdates(scope.get())
}
