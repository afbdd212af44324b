/*
 * Koin definition function that builds GetLootBoxItemsForLevel from the battle pass and app
 * repositories only, with no profile repository.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.GetLootBoxItemsForLevel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BattlePassModuleBattlePassModuleClosure1x2 : Function2<Scope, ParametersHolder, GetLootBoxItemsForLevel> {
    /**
     * The parameters holder is unused. Both repositories are resolved when this runs, so each must
     * be defined in the graph or Koin throws.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): GetLootBoxItemsForLevel = GetLootBoxItemsForLevel(
        battlePassRepository = scope.get<BattlePassRepository>(),
        appRepository = scope.get<AppRepository>()
    )
}
