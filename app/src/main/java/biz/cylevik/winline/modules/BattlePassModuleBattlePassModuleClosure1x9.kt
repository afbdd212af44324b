/*
 * Supplies Koin with GetMyActiveSeasonFromServer, wiring in the profile, battle pass and app
 * repositories taken from the scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.GetMyActiveSeasonFromServer
import biz.cylevik.winline.data.profile.ProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BattlePassModuleBattlePassModuleClosure1x9 : Function2<Scope, ParametersHolder, GetMyActiveSeasonFromServer> {
  /**
   * Lookups run left to right with no qualifier or parameters, and a type missing from the scope
   * makes Koin throw before construction.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetMyActiveSeasonFromServer = GetMyActiveSeasonFromServer(scope.get(ProfileRepository::class,
      null, null), scope.get(BattlePassRepository::class, null, null), scope.get(AppRepository::class, null, null))
}
