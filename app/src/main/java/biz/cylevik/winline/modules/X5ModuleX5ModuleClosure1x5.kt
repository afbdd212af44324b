/*
 * Provides GetX5AllHistoryTours to Koin, constructing it with the X5Repository taken from the
 * invoking scope; nothing else is injected.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.x5.history.GetX5AllHistoryTours
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object X5ModuleX5ModuleClosure1x5 : (Scope, ParametersHolder) -> GetX5AllHistoryTours {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetX5AllHistoryTours =
        GetX5AllHistoryTours(
            scope.get<X5Repository>()
        )
}
