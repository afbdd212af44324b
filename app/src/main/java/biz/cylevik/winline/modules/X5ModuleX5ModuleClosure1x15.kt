/*
 * Creates GetMultiBetToastData from X5Repository and AppRepository, both looked up in the Koin
 * scope when invoke runs.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.x5.GetMultiBetToastData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object X5ModuleX5ModuleClosure1x15 : (Scope, ParametersHolder) -> GetMultiBetToastData {
    /**
     * Argument order follows the constructor, with X5Repository first.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetMultiBetToastData =
        GetMultiBetToastData(
            scope.get<X5Repository>(),
            scope.get<AppRepository>()
        )
}
