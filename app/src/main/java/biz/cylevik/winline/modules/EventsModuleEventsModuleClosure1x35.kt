/*
 * Creates SelectNationalTeamService from MyNationalTeamRepository and ProfileRepository looked up
 * in the Koin scope, mirroring the favourite-team service but with the national-team repository as
 * its first dependency.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.national_team.MyNationalTeamRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.national_team.SelectNationalTeamService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventsModuleEventsModuleClosure1x35 :
	Function2<Scope, ParametersHolder, SelectNationalTeamService> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): SelectNationalTeamService {
		return SelectNationalTeamService(
			scope.get<MyNationalTeamRepository>(),
			scope.get<ProfileRepository>()
		)
	}
}
