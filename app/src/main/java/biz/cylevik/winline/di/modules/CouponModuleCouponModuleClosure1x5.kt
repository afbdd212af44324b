/*
 * Builds an UpdateBet use case for Koin, constructing it around the CouponDataSource resolved from
 * the given scope.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.coupon.usecases.UpdateBet
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CouponModuleCouponModuleClosure1x5 : Function2<Scope, DefinitionParameters, UpdateBet> {
    /**
     * The single constructor argument is the CouponDataSource; without a definition for it,
     * resolution throws.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): UpdateBet =
        UpdateBet(
            scope.get<CouponDataSource>()
        )
}
