/*
 * Supplies LoadAllChampionships with the prematch and live repositories from the Koin scope, in
 * the same order LoadEventsByIds receives them; prematch is resolved first, so its failure is
 * reported before live is attempted.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.domain.events.usecases.LoadAllChampionships
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventsModuleEventsModuleClosure1x5 :
	Function2<Scope, ParametersHolder, LoadAllChampionships> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): LoadAllChampionships {
		return LoadAllChampionships(
			scope.get<PrematchRepository>(),
			scope.get<LiveRepository>()
		)
	}
}
