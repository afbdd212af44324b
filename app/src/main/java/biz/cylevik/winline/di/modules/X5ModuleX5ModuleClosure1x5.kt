/*
 * Builds a GetWonX5Bet for Koin, resolving its X5DataSource and ProfileDataSource from the scope
 * passed in.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.profile.ProfileDataSource
import biz.cylevik.winline.domain.x5.GetWonX5Bet
import biz.cylevik.winline.domain.x5.X5DataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin - GetWonX5Bet
 */
internal object X5ModuleX5ModuleClosure1x5 : Function2<Scope, DefinitionParameters, GetWonX5Bet> {
    /**
     * RemoveWonBet is built from the same two dependencies; each call here returns a fresh
     * instance.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetWonX5Bet = GetWonX5Bet(
        scope.get<X5DataSource>(),
        scope.get<ProfileDataSource>()
    )
}
