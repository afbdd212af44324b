/*
 * Koin definition function that creates RegisterOnSeason, handing it the profile, battle pass and
 * app repositories resolved from the current scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.RegisterOnSeason
import biz.cylevik.winline.data.profile.ProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BattlePassModuleBattlePassModuleClosure1x11 : Function2<Scope, ParametersHolder, RegisterOnSeason> {
    /**
     * The parameters holder is unused, so callers cannot pass values into RegisterOnSeason. A
     * missing definition for any of the three repositories makes resolution fail.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): RegisterOnSeason = RegisterOnSeason(
        profileRepository = scope.get<ProfileRepository>(),
        battlePassRepository = scope.get<BattlePassRepository>(),
        appRepository = scope.get<AppRepository>()
    )
}
