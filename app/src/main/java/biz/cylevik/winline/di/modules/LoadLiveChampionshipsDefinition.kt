/*
 * Creates LoadLiveChampionships for each request, resolving its single dependency from the scope
 * by type and ignoring the params argument.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.events.live.usecases.LoadLiveChampionships
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadLiveChampionshipsDefinition : Function2<Scope, DefinitionParameters, LoadLiveChampionships> {
    override fun invoke(scope: Scope, params: DefinitionParameters) = LoadLiveChampionships(scope.get())
}
