/*
 * Builds MyNationalTeamRepository with the same first four dependencies as MyTeamsEventsRepository
 * (a scoped WebSocketClient, a MyTeamStoreService, preferences from the scoped Context, and Gson),
 * plus a NationalTeamService as the fifth argument.
 */
package biz.cylevik.winline.modules

import android.content.Context
import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.data.national_team.MyNationalTeamRepository
import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.services.MyTeamStoreService
import biz.cylevik.winline.data.network.services.NationalTeamService
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventsModuleEventsModuleClosure1x34 :
	Function2<Scope, ParametersHolder, MyNationalTeamRepository> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): MyNationalTeamRepository {
		return MyNationalTeamRepository(
			scope.get<WebSocketClient>(),
			RestApi.createMyTeamStoreRetrofit(MyTeamStoreService::class.java),
			SharedPreferencesManager.getPreferences(scope.get<Context>()),
			GsonProvider.get(),
			RestApi.createService(NationalTeamService::class.java)
		)
	}
}
