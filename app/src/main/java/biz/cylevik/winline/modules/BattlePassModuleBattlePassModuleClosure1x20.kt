/*
 * Koin definition function creating UpdateUserProfileBattlePass from the profile, battle pass and
 * app repositories resolved from the scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.UpdateUserProfileBattlePass
import biz.cylevik.winline.data.profile.ProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BattlePassModuleBattlePassModuleClosure1x20 : Function2<Scope, ParametersHolder, UpdateUserProfileBattlePass> {
    /**
     * The parameters holder is not consulted. All three repositories are looked up on each
     * invocation, so each must already be registered, otherwise resolving
     * UpdateUserProfileBattlePass throws.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): UpdateUserProfileBattlePass = UpdateUserProfileBattlePass(
        profileRepository = scope.get<ProfileRepository>(),
        battlePassRepository = scope.get<BattlePassRepository>(),
        appRepository = scope.get<AppRepository>()
    )
}
