/*
 * Builds a RemoveBets use case for Koin, passing it the CouponDataSource that the supplied scope
 * resolves.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.coupon.usecases.RemoveBets
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CouponModuleCouponModuleClosure1x8 : Function2<Scope, DefinitionParameters, RemoveBets> {
    /**
     * Each invocation asks the scope for the data source again, so the scope must still have it
     * registered.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): RemoveBets =
        RemoveBets(
            scope.get<CouponDataSource>()
        )
}
