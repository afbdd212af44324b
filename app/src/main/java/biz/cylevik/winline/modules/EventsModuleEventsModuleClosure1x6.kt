/*
 * Builds a GetChampionshipByChampId for Koin from the live and prematch repositories resolved in
 * the calling scope. Koin runs invoke each time this definition is resolved.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.domain.events.usecases.GetChampionshipByChampId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventsModuleEventsModuleClosure1x6 : Function2<Scope, ParametersHolder, GetChampionshipByChampId> {

  override fun invoke(scope: Scope, params: ParametersHolder): GetChampionshipByChampId {
    // Arguments are positional: the live repository goes first and the prematch repository second.
    return GetChampionshipByChampId(
        scope.get<LiveRepository>(),
        scope.get<PrematchRepository>()
    )
  }
}
