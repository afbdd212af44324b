/*
 * Supplies GetScoreFromBetRadar with the scope's X5Repository as its only argument, looked up from
 * Koin on each invoke.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.x5.GetScoreFromBetRadar
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object X5ModuleX5ModuleClosure1x7 : (Scope, ParametersHolder) -> GetScoreFromBetRadar {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetScoreFromBetRadar =
        GetScoreFromBetRadar(
            scope.get<X5Repository>()
        )
}
