/*
 * Supplies LoadHistoryBetsDates to Koin by resolving CouponDataSource from the given scope at
 * invoke time, so this stateless object depends only on what that scope registers.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.coupon.usecases.LoadHistoryBetsDates

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CouponModuleCouponModuleClosure1x12 : (Scope, DefinitionParameters) -> LoadHistoryBetsDates {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadHistoryBetsDates =
        LoadHistoryBetsDates(
            dataSource = scope.get<CouponDataSource>()
        )
}
