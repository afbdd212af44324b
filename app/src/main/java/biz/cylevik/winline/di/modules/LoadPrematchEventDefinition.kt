/*
 * Provides LoadPrematchEvent on each resolution, taking its sole dependency from the scope by
 * inferred type; the params argument goes unused.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.events.prematch.usecases.LoadPrematchEvent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadPrematchEventDefinition : Function2<Scope, DefinitionParameters, LoadPrematchEvent> {
    override fun invoke(scope: Scope, params: DefinitionParameters) = LoadPrematchEvent(scope.get())
}
