/*
 * Builds ListeningCouponResult for Koin from the CouponDataSource in the scope; like most use-case
 * definitions here, it takes that source as its sole dependency.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.coupon.usecases.ListeningCouponResult

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CouponModuleCouponModuleClosure1x14 : (Scope, DefinitionParameters) -> ListeningCouponResult {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ListeningCouponResult =
        ListeningCouponResult(
            dataSource = scope.get<CouponDataSource>()
        )
}
