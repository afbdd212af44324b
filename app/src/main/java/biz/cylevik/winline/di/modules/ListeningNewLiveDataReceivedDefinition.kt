/*
 * Supplies ListeningNewLiveDataReceived as a factory product, filling its one dependency through
 * scope.get() by inferred type and ignoring any definition parameters passed.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ListeningNewLiveDataReceivedDefinition : Function2<Scope, DefinitionParameters, ListeningNewLiveDataReceived> {
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        ListeningNewLiveDataReceived(scope.get())
}
