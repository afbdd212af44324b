/*
 * Koin definition returning MoveBetToHistory bound to the scope's CouponDataSource; the object
 * keeps no state of its own, so the same definition object serves every resolution of this type.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.coupon.usecases.MoveBetToHistory

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CouponModuleCouponModuleClosure1x17 : (Scope, DefinitionParameters) -> MoveBetToHistory {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MoveBetToHistory =
        MoveBetToHistory(
            dataSource = scope.get<CouponDataSource>()
        )
}
