/*
 * Lets Koin create GetArea51LootBoxContents by resolving its three repository dependencies from
 * the current scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.GetArea51LootBoxContents
import biz.cylevik.winline.data.profile.ProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BattlePassModuleBattlePassModuleClosure1x24 : Function2<Scope, ParametersHolder, GetArea51LootBoxContents> {
  /**
   * Constructor order is profile, battle pass, then app repository, and each comes from its
   * unqualified scope definition without forwarded parameters.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetArea51LootBoxContents = GetArea51LootBoxContents(scope.get(ProfileRepository::class, null, null),
      scope.get(BattlePassRepository::class, null, null), scope.get(AppRepository::class, null, null))
}
