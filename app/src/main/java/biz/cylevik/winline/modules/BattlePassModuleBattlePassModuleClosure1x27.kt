/*
 * Supplies Koin with a StressTest instance assembled from the profile, battle pass and app
 * repositories held in the scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.StressTest
import biz.cylevik.winline.data.profile.ProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BattlePassModuleBattlePassModuleClosure1x27 : Function2<Scope, ParametersHolder, StressTest> {
  /**
   * A lookup that finds no definition throws, which stops construction before any later repository
   * is resolved.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): StressTest = StressTest(scope.get(ProfileRepository::class, null, null),
      scope.get(BattlePassRepository::class, null, null), scope.get(AppRepository::class, null, null))
}
