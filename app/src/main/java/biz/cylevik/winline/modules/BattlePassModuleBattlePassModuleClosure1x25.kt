/*
 * Koin factory for GetRateRaceResultList that wires in the profile, battle pass and app
 * repositories from the given scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.GetRateRaceResultList
import biz.cylevik.winline.data.profile.ProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BattlePassModuleBattlePassModuleClosure1x25 : Function2<Scope, ParametersHolder, GetRateRaceResultList> {
  /**
   * If any of the three types is not registered in this scope, Koin throws and no instance is
   * returned.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetRateRaceResultList = GetRateRaceResultList(scope.get(ProfileRepository::class, null, null),
      scope.get(BattlePassRepository::class, null, null), scope.get(AppRepository::class, null, null))
}
