/*
 * Koin definition that builds LoadBetsHistory and hands it the scope's CouponDataSource; each call
 * of invoke asks the scope again rather than holding a reference itself.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.coupon.usecases.LoadBetsHistory

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CouponModuleCouponModuleClosure1x11 : (Scope, DefinitionParameters) -> LoadBetsHistory {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadBetsHistory =
        LoadBetsHistory(
            dataSource = scope.get<CouponDataSource>()
        )
}
