/*
 * Supplies the PrematchDataSource binding as a PrematchRepository built from one dependency taken
 * from the container; the declared return type exposes only the interface to callers.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.domain.events.prematch.PrematchDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PrematchRepositoryDefinition : Function2<Scope, DefinitionParameters, PrematchDataSource> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PrematchDataSource = PrematchRepository(scope.get())
}
