/*
 * Koin definition function that creates a GetMarketName use case from the scope's AppRepository
 * and ResourcesRepository. It resolves both inline, in constructor order, on each call.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.app.ResourcesRepository
import biz.cylevik.winline.domain.app.usecases.GetMarketName
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x7 : Function2<Scope, ParametersHolder, GetMarketName> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetMarketName {
        return GetMarketName(scope.get<AppRepository>(), scope.get<ResourcesRepository>())
    }
}
