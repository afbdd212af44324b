/*
 * Koin definition function creating AccrualRateRaceReward from the profile, battle pass and app
 * repositories resolved from the current scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.battle_pass.AccrualRateRaceReward
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BattlePassModuleBattlePassModuleClosure1x15 : Function2<Scope, ParametersHolder, AccrualRateRaceReward> {
    /**
     * The parameters holder is not read. A missing definition for any of the three repositories
     * makes resolution of AccrualRateRaceReward fail at the moment it is first requested.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): AccrualRateRaceReward = AccrualRateRaceReward(
        profileRepository = scope.get<ProfileRepository>(),
        battlePassRepository = scope.get<BattlePassRepository>(),
        appRepository = scope.get<AppRepository>()
    )
}
