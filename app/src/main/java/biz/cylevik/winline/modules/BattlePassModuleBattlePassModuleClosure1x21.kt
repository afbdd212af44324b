/*
 * Supplies Koin with a GetBindingUrlBattlePass built from the profile, battle pass and app
 * repositories in its scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.GetBindingUrlBattlePass
import biz.cylevik.winline.data.profile.ProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BattlePassModuleBattlePassModuleClosure1x21 : Function2<Scope, ParametersHolder, GetBindingUrlBattlePass> {
  /**
   * Repositories are resolved left to right by their unqualified definitions, and a missing one
   * makes Koin throw before construction.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetBindingUrlBattlePass =
      GetBindingUrlBattlePass(scope.get(ProfileRepository::class, null, null), scope.get(BattlePassRepository::class, null, null),
          scope.get(AppRepository::class, null, null))
}
