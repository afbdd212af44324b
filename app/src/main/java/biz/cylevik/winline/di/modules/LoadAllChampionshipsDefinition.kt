/*
 * Builds a fresh LoadAllChampionships on each factory resolution from two dependencies, each
 * looked up in the container by type.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.events.prematch.PrematchDataSource
import biz.cylevik.winline.domain.events.usecases.LoadAllChampionships
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadAllChampionshipsDefinition : Function2<Scope, DefinitionParameters, LoadAllChampionships> {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): LoadAllChampionships {
        // The prematch source is resolved before the live one
        val prematchDataSource: PrematchDataSource = scope.get()
        // This scope.get() fills the first constructor parameter by its inferred type, and the
        // already-resolved prematch source goes second.
        return LoadAllChampionships(scope.get(), prematchDataSource)
    }
}
