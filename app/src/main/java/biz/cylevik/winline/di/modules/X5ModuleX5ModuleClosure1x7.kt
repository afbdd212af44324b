/*
 * Builds a GetX5CompletedTour for Koin from the X5DataSource registered in the given scope.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.x5.X5DataSource
import biz.cylevik.winline.domain.x5.history.GetX5CompletedTour
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin - GetX5CompletedTour
 */
internal object X5ModuleX5ModuleClosure1x7 : Function2<Scope, DefinitionParameters, GetX5CompletedTour> {
    /**
     * The block body with an explicit return behaves like the expression-bodied siblings, and the
     * parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetX5CompletedTour {
        return GetX5CompletedTour(scope.get<X5DataSource>())
    }
}
