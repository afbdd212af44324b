/*
 * Creates BetSoldOut for Koin, passing as its named dataSource argument the CouponDataSource that
 * the supplied scope resolves, for example the CouponRepository from
 * CouponModuleCouponModuleClosure1x1.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.coupon.usecases.BetSoldOut

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CouponModuleCouponModuleClosure1x16 : (Scope, DefinitionParameters) -> BetSoldOut {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BetSoldOut =
        BetSoldOut(
            dataSource = scope.get<CouponDataSource>()
        )
}
