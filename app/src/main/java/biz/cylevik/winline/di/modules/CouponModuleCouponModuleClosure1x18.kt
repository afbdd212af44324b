/*
 * Koin definition for CalculateSystemPossibleWinningSum; unlike its neighbours it takes nothing
 * from the scope, so it can be built with no coupon data source registered.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.coupon.usecases.CalculateSystemPossibleWinningSum

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CouponModuleCouponModuleClosure1x18 : (Scope, DefinitionParameters) -> CalculateSystemPossibleWinningSum {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CalculateSystemPossibleWinningSum =
        CalculateSystemPossibleWinningSum()
}
