/*
 * Builds a CalculateSumForBets use case for Koin, injecting the ProfileDataSource it is
 * constructed with from the given scope.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.coupon.usecases.CalculateSumForBets
import biz.cylevik.winline.domain.profile.ProfileDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CouponModuleCouponModuleClosure1x24 : Function2<Scope, DefinitionParameters, CalculateSumForBets> {
    /**
     * Whether repeated calls share one ProfileDataSource instance depends on how that type is
     * declared in Koin, not on this factory.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): CalculateSumForBets =
        CalculateSumForBets(
            scope.get<ProfileDataSource>()
        )
}
