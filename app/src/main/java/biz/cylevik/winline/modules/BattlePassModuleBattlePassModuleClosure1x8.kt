/*
 * Lets Koin build GetMyActiveSeasonLocal from the profile, battle pass and app repositories
 * registered in the scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.GetMyActiveSeasonLocal
import biz.cylevik.winline.data.profile.ProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BattlePassModuleBattlePassModuleClosure1x8 : Function2<Scope, ParametersHolder, GetMyActiveSeasonLocal> {
  /**
   * Each of the three lookups takes the default definition of its type, and the profile repository
   * is resolved and passed first.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetMyActiveSeasonLocal = GetMyActiveSeasonLocal(scope.get(ProfileRepository::class, null, null),
      scope.get(BattlePassRepository::class, null, null), scope.get(AppRepository::class, null, null))
}
