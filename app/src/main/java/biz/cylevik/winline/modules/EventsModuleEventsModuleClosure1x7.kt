/*
 * Supplies a LoadMainEventsSingle to Koin by resolving both event repositories from the calling
 * scope and passing them to its constructor.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.domain.events.usecases.LoadMainEventsSingle
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventsModuleEventsModuleClosure1x7 : Function2<Scope, ParametersHolder, LoadMainEventsSingle> {

  override fun invoke(scope: Scope, params: ParametersHolder): LoadMainEventsSingle {
    // Prematch is resolved before live, but the constructor takes live first. If either definition
    // is missing, Koin throws before any object is built.
    val prematch = scope.get<PrematchRepository>()
    val live = scope.get<LiveRepository>()
    return LoadMainEventsSingle(live, prematch)
  }
}
