/*
 * Koin definition function that constructs OpenLootBox from the profile, battle pass and app
 * repositories resolved from the scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.OpenLootBox
import biz.cylevik.winline.data.profile.ProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BattlePassModuleBattlePassModuleClosure1x13 : Function2<Scope, ParametersHolder, OpenLootBox> {
    /**
     * The parameters holder is not consulted. Resolution fails if any of the three repositories
     * has no definition in the graph at the time OpenLootBox is requested.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): OpenLootBox = OpenLootBox(
        profileRepository = scope.get<ProfileRepository>(),
        battlePassRepository = scope.get<BattlePassRepository>(),
        appRepository = scope.get<AppRepository>()
    )
}
