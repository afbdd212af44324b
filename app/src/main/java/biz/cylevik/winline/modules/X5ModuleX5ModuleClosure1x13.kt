/*
 * Builds GetUnViewedCoupons for Koin from the scope's X5Repository and ProfileRepository, the same
 * pair the other unviewed-coupon factories in this package resolve.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.x5.unviewed_indication.GetUnViewedCoupons
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object X5ModuleX5ModuleClosure1x13 : (Scope, ParametersHolder) -> GetUnViewedCoupons {
    /**
     * Each call of invoke constructs a new GetUnViewedCoupons.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUnViewedCoupons =
        GetUnViewedCoupons(
            scope.get<X5Repository>(),
            scope.get<ProfileRepository>()
        )
}
