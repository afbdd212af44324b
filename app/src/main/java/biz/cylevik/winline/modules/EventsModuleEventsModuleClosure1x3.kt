/*
 * Provides LiveNetworkApi to Koin by wrapping the WebSocketClient resolved from the scope, so a
 * WebSocketClient definition must be reachable wherever this one is used.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.events.live.LiveNetworkApi
import biz.cylevik.winline.data.network.WebSocketClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventsModuleEventsModuleClosure1x3 :
	Function2<Scope, ParametersHolder, LiveNetworkApi> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): LiveNetworkApi {
		return LiveNetworkApi(
			scope.get<WebSocketClient>()
		)
	}
}
