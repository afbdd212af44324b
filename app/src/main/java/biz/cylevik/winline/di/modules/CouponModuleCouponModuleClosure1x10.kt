/*
 * Koin definition producing LoadBets around whichever CouponDataSource the scope resolves, such as
 * the CouponRepository built by CouponModuleCouponModuleClosure1x1; creation fails without one.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.coupon.usecases.LoadBets

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CouponModuleCouponModuleClosure1x10 : (Scope, DefinitionParameters) -> LoadBets {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadBets =
        LoadBets(
            dataSource = scope.get<CouponDataSource>()
        )
}
