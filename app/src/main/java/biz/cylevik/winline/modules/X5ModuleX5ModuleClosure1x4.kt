/*
 * Builds CacheX50EventsToBd from the X5Repository and the LoadEventsByIds use case. This
 * definition therefore depends on a registered use case as well as a repository.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.events.usecases.LoadEventsByIds
import biz.cylevik.winline.domain.x5.CacheX50EventsToBd
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object X5ModuleX5ModuleClosure1x4 : (Scope, ParametersHolder) -> CacheX50EventsToBd {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CacheX50EventsToBd =
        CacheX50EventsToBd(
            scope.get<X5Repository>(),
            scope.get<LoadEventsByIds>()
        )
}
