/*
 * Builds ListeningMakeBetLoadingEvent for Koin, giving it dataSource from the scope's
 * CouponDataSource definition; it depends on nothing else, so only that definition must be
 * registered for it to resolve.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.coupon.usecases.ListeningMakeBetLoadingEvent

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CouponModuleCouponModuleClosure1x21 : (Scope, DefinitionParameters) -> ListeningMakeBetLoadingEvent {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ListeningMakeBetLoadingEvent =
        ListeningMakeBetLoadingEvent(
            dataSource = scope.get<CouponDataSource>()
        )
}
