/*
 * Builds a LoadEventsByIds use case for Koin by resolving the prematch and live repositories from
 * the given scope and passing them, in that order, to its constructor.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.domain.events.usecases.LoadEventsByIds
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventsModuleEventsModuleClosure1x23 :
	Function2<Scope, ParametersHolder, LoadEventsByIds> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): LoadEventsByIds {
		return LoadEventsByIds(
			scope.get<PrematchRepository>(),
			scope.get<LiveRepository>()
		)
	}
}
