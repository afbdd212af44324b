/*
 * Builds SelectFavouriteTeamService by resolving MyTeamsEventsRepository and then
 * ProfileRepository from the Koin scope, passing both to the constructor in that order; a missing
 * definition for either makes the lookup throw.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.favorite_team.MyTeamsEventsRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.favorite_team.SelectFavouriteTeamService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventsModuleEventsModuleClosure1x31 :
	Function2<Scope, ParametersHolder, SelectFavouriteTeamService> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): SelectFavouriteTeamService {
		return SelectFavouriteTeamService(
			scope.get<MyTeamsEventsRepository>(),
			scope.get<ProfileRepository>()
		)
	}
}
