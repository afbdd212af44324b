/*
 * Builds a MoveBetInCouponToLive use case for Koin, handing it the CouponDataSource taken from the
 * scope passed in.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.coupon.usecases.MoveBetInCouponToLive
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CouponModuleCouponModuleClosure1x6 : Function2<Scope, DefinitionParameters, MoveBetInCouponToLive> {
    /**
     * Creation depends entirely on resolving CouponDataSource here; if Koin has no definition for
     * that type, the call fails.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): MoveBetInCouponToLive =
        MoveBetInCouponToLive(
            scope.get<CouponDataSource>()
        )
}
