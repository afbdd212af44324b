/*
 * Constructs ListeningPrematchStartDataWithDelay on each resolution, taking its single dependency
 * from the container through scope.get(); the params argument plays no part in it.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.events.prematch.usecases.ListeningPrematchStartDataWithDelay
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ListeningPrematchStartDataWithDelayDefinition : Function2<Scope, DefinitionParameters, ListeningPrematchStartDataWithDelay> {
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        ListeningPrematchStartDataWithDelay(scope.get())
}
