/*
 * Builds a SaveBet use case for Koin, constructing it with the CouponDataSource obtained from the
 * given scope.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.coupon.usecases.SaveBet
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CouponModuleCouponModuleClosure1x9 : Function2<Scope, DefinitionParameters, SaveBet> {
    /**
     * If CouponDataSource has no definition reachable from this scope, Koin's lookup throws before
     * SaveBet exists.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): SaveBet =
        SaveBet(
            scope.get<CouponDataSource>()
        )
}
