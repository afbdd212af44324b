/*
 * Creates GetLocalOrNewActiveSeasonArea51 for Koin by resolving the battle pass and app
 * repositories from the scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.GetLocalOrNewActiveSeasonArea51
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BattlePassModuleBattlePassModuleClosure1x6 : Function2<Scope, ParametersHolder, GetLocalOrNewActiveSeasonArea51> {
  /**
   * A null qualifier and null parameters select each repository's default definition without
   * passing anything on to it.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetLocalOrNewActiveSeasonArea51 = GetLocalOrNewActiveSeasonArea51(scope.get(BattlePassRepository::class,
      null, null), scope.get(AppRepository::class, null, null))
}
