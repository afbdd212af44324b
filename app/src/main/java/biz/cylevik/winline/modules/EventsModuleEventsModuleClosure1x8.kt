/*
 * Koin definition that creates a LoadEventsByCountryIdsSingle from the live and prematch
 * repositories. This is the type that EventsModuleEventsModuleClosure1x9 requests from its scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.domain.events.usecases.LoadEventsByCountryIdsSingle
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventsModuleEventsModuleClosure1x8 :
    Function2<Scope, ParametersHolder, LoadEventsByCountryIdsSingle> {

  override fun invoke(scope: Scope, params: ParametersHolder): LoadEventsByCountryIdsSingle {
    val prematch = scope.get<PrematchRepository>()
    val live = scope.get<LiveRepository>()
    // Argument order is live then prematch, whatever order the two were resolved in above.
    return LoadEventsByCountryIdsSingle(live, prematch)
  }
}
