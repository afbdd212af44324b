/*
 * Gives Koin a factory that makes ResetBindingBattlePass from the scope's profile, battle pass and
 * app repositories.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.ResetBindingBattlePass
import biz.cylevik.winline.data.profile.ProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BattlePassModuleBattlePassModuleClosure1x22 : Function2<Scope, ParametersHolder, ResetBindingBattlePass> {
  /**
   * Both lookup arguments are null, so the default definition of each type is used and no
   * parameters reach its own definition.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ResetBindingBattlePass = ResetBindingBattlePass(scope.get(ProfileRepository::class, null, null),
      scope.get(BattlePassRepository::class, null, null), scope.get(AppRepository::class, null, null))
}
