/*
 * Composes LoadEventsByCountryIds from two other use cases rather than from repositories. The
 * scope must therefore already hold definitions for LoadEventsByCountryIdsSingle and
 * GetLiveOutrightsItems.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.domain.events.usecases.GetLiveOutrightsItems
import biz.cylevik.winline.domain.events.usecases.LoadEventsByCountryIds
import biz.cylevik.winline.domain.events.usecases.LoadEventsByCountryIdsSingle
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventsModuleEventsModuleClosure1x9 : Function2<Scope, ParametersHolder, LoadEventsByCountryIds> {

  override fun invoke(scope: Scope, params: ParametersHolder): LoadEventsByCountryIds {
    // Each get is resolved by type only when invoke runs, so a missing definition fails here
    // rather than at module load.
    return LoadEventsByCountryIds(
        scope.get<LoadEventsByCountryIdsSingle>(),
        scope.get<GetLiveOutrightsItems>()
    )
  }
}
