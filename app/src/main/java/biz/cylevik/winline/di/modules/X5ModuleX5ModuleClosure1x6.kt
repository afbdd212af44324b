/*
 * Builds a GetX5AllHistoryTours for Koin from the X5DataSource registered in the given scope.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.x5.X5DataSource
import biz.cylevik.winline.domain.x5.history.GetX5AllHistoryTours
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin - GetX5AllHistoryTours
 */
internal object X5ModuleX5ModuleClosure1x6 : Function2<Scope, DefinitionParameters, GetX5AllHistoryTours> {
    /**
     * Each invocation constructs a new instance, and the parameters argument is unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetX5AllHistoryTours =
        GetX5AllHistoryTours(scope.get<X5DataSource>())
}
