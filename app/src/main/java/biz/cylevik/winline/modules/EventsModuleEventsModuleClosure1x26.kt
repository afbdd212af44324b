/*
 * Resolves LiveRepository from the Koin scope and wraps it in a new ListeningLiveEventUpdates, so
 * this use case reads from whatever repository instance the scope provides.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.domain.events.live.usecases.ListeningLiveEventUpdates
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventsModuleEventsModuleClosure1x26 :
	Function2<Scope, ParametersHolder, ListeningLiveEventUpdates> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): ListeningLiveEventUpdates {
		return ListeningLiveEventUpdates(
			scope.get<LiveRepository>()
		)
	}
}
