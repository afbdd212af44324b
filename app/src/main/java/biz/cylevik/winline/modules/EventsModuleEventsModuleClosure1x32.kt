/*
 * Wraps a StatisticsDataService produced by RestApi.createService into a StatisticsDataRepository;
 * it uses the general service factory rather than a dedicated Retrofit builder and needs nothing
 * from the scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.services.StatisticsDataService
import biz.cylevik.winline.data.statisctics_data.StatisticsDataRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventsModuleEventsModuleClosure1x32 :
	Function2<Scope, ParametersHolder, StatisticsDataRepository> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): StatisticsDataRepository {
		return StatisticsDataRepository(
			RestApi.createService(StatisticsDataService::class.java)
		)
	}
}
