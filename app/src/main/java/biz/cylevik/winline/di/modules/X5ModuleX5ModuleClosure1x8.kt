/*
 * Builds a GetMaxMenuX5ToursCount for Koin from the X5DataSource registered in the given scope.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.x5.GetMaxMenuX5ToursCount
import biz.cylevik.winline.domain.x5.X5DataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin - GetMaxMenuX5ToursCount
 */
internal object X5ModuleX5ModuleClosure1x8 : Function2<Scope, DefinitionParameters, GetMaxMenuX5ToursCount> {
    /**
     * Each call returns a fresh instance, and Koin fails here if X5DataSource has no definition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetMaxMenuX5ToursCount =
        GetMaxMenuX5ToursCount(scope.get<X5DataSource>())
}
