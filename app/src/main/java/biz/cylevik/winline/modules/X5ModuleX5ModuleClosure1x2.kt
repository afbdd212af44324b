/*
 * Builds GetBestCoupons for Koin, giving it the X5Repository resolved from the scope; resolution
 * throws if that repository has no registered definition.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.x5.GetBestCoupons
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object X5ModuleX5ModuleClosure1x2 : (Scope, ParametersHolder) -> GetBestCoupons {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetBestCoupons =
        GetBestCoupons(
            scope.get<X5Repository>()
        )
}
