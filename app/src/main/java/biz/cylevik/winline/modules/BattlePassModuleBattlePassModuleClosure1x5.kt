/*
 * Gives Koin a factory producing GetLocalOrNewActiveSeason from the scope's battle pass and app
 * repositories.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.GetLocalOrNewActiveSeason
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BattlePassModuleBattlePassModuleClosure1x5 : Function2<Scope, ParametersHolder, GetLocalOrNewActiveSeason> {
  /**
   * The battle pass repository goes first and the app repository second, and a missing
   * registration makes Koin throw.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetLocalOrNewActiveSeason = GetLocalOrNewActiveSeason(scope.get(BattlePassRepository::class,
      null, null), scope.get(AppRepository::class, null, null))
}
