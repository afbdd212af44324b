/*
 * Supplies LoadMaxBetSums to Koin, constructing it with the CouponDataSource resolved from the
 * scope at the moment this definition is invoked, passed by name as dataSource.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.coupon.usecases.LoadMaxBetSums

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CouponModuleCouponModuleClosure1x19 : (Scope, DefinitionParameters) -> LoadMaxBetSums {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadMaxBetSums =
        LoadMaxBetSums(
            dataSource = scope.get<CouponDataSource>()
        )
}
