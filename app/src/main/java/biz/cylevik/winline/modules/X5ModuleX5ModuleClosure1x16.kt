/*
 * Supplies GetX50TopLevelButtonData to Koin. Unlike most factories in this package, it takes only
 * AppRepository from the scope and no X5Repository.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.domain.x5.GetX50TopLevelButtonData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object X5ModuleX5ModuleClosure1x16 : (Scope, ParametersHolder) -> GetX50TopLevelButtonData {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetX50TopLevelButtonData =
        GetX50TopLevelButtonData(
            scope.get<AppRepository>()
        )
}
