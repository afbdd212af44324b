/*
 * Creates ListeningNewPrematchDataReceived for each Koin request, resolving its only constructor
 * argument from the scope by type; the passed definition parameters go unused.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ListeningNewPrematchDataReceivedDefinition : Function2<Scope, DefinitionParameters, ListeningNewPrematchDataReceived> {
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        ListeningNewPrematchDataReceived(scope.get())
}
