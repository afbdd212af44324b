/*
 * Builds GetLocalActiveSeason for Koin from the single battle pass repository found in the scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.GetLocalActiveSeason
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BattlePassModuleBattlePassModuleClosure1x4 : Function2<Scope, ParametersHolder, GetLocalActiveSeason> {
  /**
   * The battle pass repository is its only dependency and is resolved by its unqualified
   * definition.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetLocalActiveSeason = GetLocalActiveSeason(scope.get(BattlePassRepository::class, null, null))
}
