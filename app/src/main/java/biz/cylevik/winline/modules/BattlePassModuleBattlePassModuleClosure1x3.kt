/*
 * Koin factory that builds GetActiveSeason from the battle pass and app repositories in the scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.GetActiveSeason
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BattlePassModuleBattlePassModuleClosure1x3 : Function2<Scope, ParametersHolder, GetActiveSeason> {
  /**
   * Two lookups happen here, battle pass repository first and then app repository, each by its
   * default definition.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetActiveSeason = GetActiveSeason(scope.get(BattlePassRepository::class, null, null),
      scope.get(AppRepository::class, null, null))
}
