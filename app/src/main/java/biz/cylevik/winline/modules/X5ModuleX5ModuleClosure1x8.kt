/*
 * Builds MakeX5Bet for Koin from X5Repository and ProfileRepository resolved in the calling scope.
 * If either definition is missing, construction stops.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.x5.MakeX5Bet
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object X5ModuleX5ModuleClosure1x8 : (Scope, ParametersHolder) -> MakeX5Bet {
    /**
     * X5Repository comes first, then ProfileRepository.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MakeX5Bet =
        MakeX5Bet(
            scope.get<X5Repository>(),
            scope.get<ProfileRepository>()
        )
}
