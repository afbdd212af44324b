/*
 * Builds a GetMyX5History for Koin, resolving its X5DataSource and AuthDataSource from the scope
 * passed in.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.auth.AuthDataSource
import biz.cylevik.winline.domain.x5.X5DataSource
import biz.cylevik.winline.domain.x5.history.GetMyX5History
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin - GetMyX5History
 */
internal object X5ModuleX5ModuleClosure1x3 : Function2<Scope, DefinitionParameters, GetMyX5History> {
    /**
     * Koin's scope.get throws here if either data source has no definition in the scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetMyX5History = GetMyX5History(
        scope.get<X5DataSource>(),
        scope.get<AuthDataSource>()
    )
}
