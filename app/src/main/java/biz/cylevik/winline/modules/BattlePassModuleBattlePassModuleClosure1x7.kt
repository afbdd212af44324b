/*
 * Koin factory for GetActiveSeasonArea51, built from the battle pass and app repositories held in
 * the scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.GetActiveSeasonArea51
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BattlePassModuleBattlePassModuleClosure1x7 : Function2<Scope, ParametersHolder, GetActiveSeasonArea51> {
  /**
   * Repositories are resolved in argument order, and if either is unregistered, Koin throws and
   * nothing is built.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetActiveSeasonArea51 =
      GetActiveSeasonArea51(scope.get(BattlePassRepository::class, null, null), scope.get(AppRepository::class, null, null))
}
