/*
 * Koin definition that builds ListeningCouponBadgesData from the scope's CouponDataSource, so its
 * data comes through the same data source type that most other coupon use cases here are given.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.coupon.usecases.ListeningCouponBadgesData

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CouponModuleCouponModuleClosure1x2 : (Scope, DefinitionParameters) -> ListeningCouponBadgesData {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ListeningCouponBadgesData =
        ListeningCouponBadgesData(
            dataSource = scope.get<CouponDataSource>()
        )
}
