/*
 * Constructs ManageNeedMoreLiveLinesCommand as a new instance per request, filling its one
 * constructor argument through scope.get() and leaving the definition parameters unread.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.events.live.usecases.ManageNeedMoreLiveLinesCommand
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ManageNeedMoreLiveLinesCommandDefinition : Function2<Scope, DefinitionParameters, ManageNeedMoreLiveLinesCommand> {
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        ManageNeedMoreLiveLinesCommand(scope.get())
}
