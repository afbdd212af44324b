/*
 * Koin definition function producing CheckIsUserRegisterOnSeason, wired to the profile, battle
 * pass and app repositories resolved from the scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.CheckIsUserRegisterOnSeason
import biz.cylevik.winline.data.profile.ProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BattlePassModuleBattlePassModuleClosure1x12 :
    Function2<Scope, ParametersHolder, CheckIsUserRegisterOnSeason> {
    /**
     * The parameters holder is ignored. All three repositories are resolved on each call, so
     * whether the instances are shared depends on how those repositories are declared in the
     * module.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): CheckIsUserRegisterOnSeason = CheckIsUserRegisterOnSeason(
        profileRepository = scope.get<ProfileRepository>(),
        battlePassRepository = scope.get<BattlePassRepository>(),
        appRepository = scope.get<AppRepository>()
    )
}
