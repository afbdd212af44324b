/*
 * Builds a MainListeningCouponResult use case for Koin, giving it the CouponDataSource found in
 * the supplied scope.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.coupon.usecases.MainListeningCouponResult
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CouponModuleCouponModuleClosure1x4 : Function2<Scope, DefinitionParameters, MainListeningCouponResult> {
    /**
     * The use case gets only the CouponDataSource; a lookup failure for that type in this scope
     * stops creation with Koin's error.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): MainListeningCouponResult =
        MainListeningCouponResult(
            scope.get<CouponDataSource>()
        )
}
