/*
 * Builds a RequestBetSoldOutSum use case for Koin, taking its one dependency, the
 * CouponDataSource, from the scope it is handed.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.coupon.usecases.RequestBetSoldOutSum
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CouponModuleCouponModuleClosure1x22 : Function2<Scope, DefinitionParameters, RequestBetSoldOutSum> {
    /**
     * If no CouponDataSource can be resolved from this scope, Koin's lookup throws and no instance
     * is made.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): RequestBetSoldOutSum =
        RequestBetSoldOutSum(
            scope.get<CouponDataSource>()
        )
}
