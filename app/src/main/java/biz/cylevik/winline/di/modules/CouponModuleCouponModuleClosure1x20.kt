/*
 * Koin definition for ProcessedBetResult, the one use case here that needs two dependencies: the
 * scope's CouponDataSource and its AuthNetworkGateway, both resolved on each invoke. A missing
 * definition for either makes creation fail.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.auth.AuthNetworkGateway
import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.coupon.usecases.ProcessedBetResult

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CouponModuleCouponModuleClosure1x20 : (Scope, DefinitionParameters) -> ProcessedBetResult {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProcessedBetResult =
        ProcessedBetResult(
            dataSource = scope.get<CouponDataSource>(),
            networkGateway = scope.get<AuthNetworkGateway>()
        )
}
