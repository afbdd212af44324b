/*
 * Builds a RemoveBet use case for Koin, supplying the CouponDataSource resolved from the scope it
 * is given.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.coupon.usecases.RemoveBet
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CouponModuleCouponModuleClosure1x7 : Function2<Scope, DefinitionParameters, RemoveBet> {
    /**
     * The CouponDataSource must be resolvable from this scope when the factory runs, or Koin
     * throws.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): RemoveBet =
        RemoveBet(
            scope.get<CouponDataSource>()
        )
}
