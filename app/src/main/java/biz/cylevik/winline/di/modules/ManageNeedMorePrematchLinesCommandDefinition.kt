/*
 * Builds ManageNeedMorePrematchLinesCommand afresh on each Koin resolution, resolving its single
 * constructor dependency by type from the scope; the params argument is never used here.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.events.prematch.usecases.ManageNeedMorePrematchLinesCommand
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ManageNeedMorePrematchLinesCommandDefinition : Function2<Scope, DefinitionParameters, ManageNeedMorePrematchLinesCommand> {
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        ManageNeedMorePrematchLinesCommand(scope.get())
}
