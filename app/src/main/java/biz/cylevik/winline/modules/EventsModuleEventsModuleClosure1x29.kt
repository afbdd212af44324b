/*
 * Builds MyTeamsEventsRepository from a mix of sources: the WebSocketClient and Context come from
 * the Koin scope, while the store service, preferences and Gson come from static helpers outside
 * the container.
 */
package biz.cylevik.winline.modules

import android.content.Context
import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.data.favorite_team.MyTeamsEventsRepository
import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.services.MyTeamStoreService
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventsModuleEventsModuleClosure1x29 :
	Function2<Scope, ParametersHolder, MyTeamsEventsRepository> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): MyTeamsEventsRepository {
		return MyTeamsEventsRepository(
			scope.get<WebSocketClient>(),
			RestApi.createMyTeamStoreRetrofit(MyTeamStoreService::class.java),
			SharedPreferencesManager.getPreferences(scope.get<Context>()),
			GsonProvider.get()
		)
	}
}
