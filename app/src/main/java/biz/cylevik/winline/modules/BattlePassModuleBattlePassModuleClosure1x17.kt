/*
 * Koin definition function that builds AccrualFreebet with the profile, battle pass and app
 * repositories resolved from the scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.battle_pass.AccrualFreebet
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BattlePassModuleBattlePassModuleClosure1x17 : Function2<Scope, ParametersHolder, AccrualFreebet> {
    /**
     * The parameters holder is unused. Each repository lookup happens on invocation, so all three
     * must already be defined in the graph or AccrualFreebet cannot be created.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): AccrualFreebet = AccrualFreebet(
        profileRepository = scope.get<ProfileRepository>(),
        battlePassRepository = scope.get<BattlePassRepository>(),
        appRepository = scope.get<AppRepository>()
    )
}
