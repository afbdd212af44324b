/*
 * Supplies Koin with a ListeningNewPrematchDataReceived instance whose only dependency, the
 * prematch repository, is looked up in the calling scope each time this function is invoked.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventsModuleEventsModuleClosure1x24 :
	Function2<Scope, ParametersHolder, ListeningNewPrematchDataReceived> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): ListeningNewPrematchDataReceived {
		return ListeningNewPrematchDataReceived(
			scope.get<PrematchRepository>()
		)
	}
}
