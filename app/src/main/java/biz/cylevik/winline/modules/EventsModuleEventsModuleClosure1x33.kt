/*
 * Builds EventFactsRepository from an EventFactsService created by RestApi.createService; it reads
 * nothing from the Koin scope, so no other definitions need to be registered for it.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.facts.EventFactsRepository
import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.services.EventFactsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventsModuleEventsModuleClosure1x33 :
	Function2<Scope, ParametersHolder, EventFactsRepository> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): EventFactsRepository {
		return EventFactsRepository(
			RestApi.createService(EventFactsService::class.java)
		)
	}
}
