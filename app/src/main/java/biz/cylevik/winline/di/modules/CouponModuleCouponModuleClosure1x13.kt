/*
 * Koin definition function for LoadBetsByDate: it resolves CouponDataSource from the scope and
 * passes it as the only constructor argument, dataSource.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.coupon.usecases.LoadBetsByDate

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CouponModuleCouponModuleClosure1x13 : (Scope, DefinitionParameters) -> LoadBetsByDate {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadBetsByDate =
        LoadBetsByDate(
            dataSource = scope.get<CouponDataSource>()
        )
}
