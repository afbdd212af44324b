/*
 * Koin definition that constructs LoadBetsInGame with dataSource set to the scope's
 * CouponDataSource; if no such definition exists, resolving this one fails as well.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.coupon.usecases.LoadBetsInGame

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CouponModuleCouponModuleClosure1x15 : (Scope, DefinitionParameters) -> LoadBetsInGame {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadBetsInGame =
        LoadBetsInGame(
            dataSource = scope.get<CouponDataSource>()
        )
}
