/*
 * Builds SendMarkLevelChangeNotified for Koin, handing it the profile, battle pass and app
 * repositories found in the scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.SendMarkLevelChangeNotified
import biz.cylevik.winline.data.profile.ProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BattlePassModuleBattlePassModuleClosure1x23 : Function2<Scope, ParametersHolder, SendMarkLevelChangeNotified> {
  /**
   * Arguments are evaluated in order, so the profile repository is resolved first, and a failed
   * lookup throws and skips the rest.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): SendMarkLevelChangeNotified = SendMarkLevelChangeNotified(scope.get(ProfileRepository::class, null,
      null), scope.get(BattlePassRepository::class, null, null), scope.get(AppRepository::class, null, null))
}
