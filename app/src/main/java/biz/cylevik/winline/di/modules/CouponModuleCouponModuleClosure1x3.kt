/*
 * Builds a LoadBetsInGameCount use case for Koin, wiring in the CouponDataSource resolved from the
 * scope it receives.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.coupon.usecases.LoadBetsInGameCount
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CouponModuleCouponModuleClosure1x3 : Function2<Scope, DefinitionParameters, LoadBetsInGameCount> {
    /**
     * The data source is resolved at the moment the use case is created, so it must already be
     * registered in this scope.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): LoadBetsInGameCount =
        LoadBetsInGameCount(
            scope.get<CouponDataSource>()
        )
}
