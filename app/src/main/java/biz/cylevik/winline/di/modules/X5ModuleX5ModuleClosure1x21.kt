/*
 * Builds a RemoveWonBet for Koin, resolving its X5DataSource and ProfileDataSource from the scope
 * passed in.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.profile.ProfileDataSource
import biz.cylevik.winline.domain.x5.RemoveWonBet
import biz.cylevik.winline.domain.x5.X5DataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin - RemoveWonBet
 */
internal object X5ModuleX5ModuleClosure1x21 : Function2<Scope, DefinitionParameters, RemoveWonBet> {
    /**
     * Each call makes a new instance and never reads the definition parameters.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RemoveWonBet = RemoveWonBet(
        scope.get<X5DataSource>(),
        scope.get<ProfileDataSource>()
    )
}
