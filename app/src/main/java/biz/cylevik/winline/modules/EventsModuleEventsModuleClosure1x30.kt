/*
 * Creates CyberRepository around a CyberService obtained from RestApi.createCyberRetrofit; nothing
 * is read from the Koin scope, so this definition depends on no other container entries.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.cyber.CyberRepository
import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.services.CyberService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventsModuleEventsModuleClosure1x30 :
	Function2<Scope, ParametersHolder, CyberRepository> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): CyberRepository {
		return CyberRepository(
			RestApi.createCyberRetrofit(CyberService::class.java)
		)
	}
}
