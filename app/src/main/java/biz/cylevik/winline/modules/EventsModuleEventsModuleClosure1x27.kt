/*
 * Builds ManageNeedMoreLiveLinesCommand on top of LiveNetworkApi rather than a repository, taking
 * the API object directly from the Koin scope passed in by the container.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.events.live.LiveNetworkApi
import biz.cylevik.winline.domain.events.live.usecases.ManageNeedMoreLiveLinesCommand
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventsModuleEventsModuleClosure1x27 :
	Function2<Scope, ParametersHolder, ManageNeedMoreLiveLinesCommand> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): ManageNeedMoreLiveLinesCommand {
		return ManageNeedMoreLiveLinesCommand(
			scope.get<LiveNetworkApi>()
		)
	}
}
