/*
 * Creates GetLevelLootBox for Koin from the scope's profile, battle pass and app repositories,
 * passed in that order.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.GetLevelLootBox
import biz.cylevik.winline.data.profile.ProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BattlePassModuleBattlePassModuleClosure1x26 : Function2<Scope, ParametersHolder, GetLevelLootBox> {
  /**
   * Lookups use a null qualifier and null parameters, so the default registration of each
   * repository type is used.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetLevelLootBox = GetLevelLootBox(scope.get(ProfileRepository::class, null, null),
      scope.get(BattlePassRepository::class, null, null), scope.get(AppRepository::class, null, null))
}
