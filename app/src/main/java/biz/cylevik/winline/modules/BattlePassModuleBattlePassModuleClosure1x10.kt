/*
 * Koin definition function that builds GetMyActiveSeasonFromServerWithDefaultReturn by resolving
 * the profile, battle pass and app repositories from the scope. Injected parameters are never
 * read.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.GetMyActiveSeasonFromServerWithDefaultReturn
import biz.cylevik.winline.data.profile.ProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BattlePassModuleBattlePassModuleClosure1x10 :
    Function2<Scope, ParametersHolder, GetMyActiveSeasonFromServerWithDefaultReturn> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetMyActiveSeasonFromServerWithDefaultReturn {
        // Each repository is looked up when this function runs, so all three must be defined in
        // the Koin graph before this object is requested, or resolution throws.
        return GetMyActiveSeasonFromServerWithDefaultReturn(
            profileRepository = scope.get<ProfileRepository>(),
            battlePassRepository = scope.get<BattlePassRepository>(),
            appRepository = scope.get<AppRepository>()
        )
    }
}
