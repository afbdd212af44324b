/*
 * Creates ListeningNewLiveDataReceived from the LiveRepository found in the Koin scope; if that
 * scope has no LiveRepository definition, the lookup throws and no instance is built.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventsModuleEventsModuleClosure1x25 :
	Function2<Scope, ParametersHolder, ListeningNewLiveDataReceived> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): ListeningNewLiveDataReceived {
		return ListeningNewLiveDataReceived(
			scope.get<LiveRepository>()
		)
	}
}
