/*
 * Supplies an IsNeedShowCashBackBannerAgain whose single source is resolved from the Koin scope by
 * its declared parameter type; the definition parameters are ignored.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.cashback.IsNeedShowCashBackBannerAgain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CashBackModuleCashBackModuleClosure1x10 : Function2<Scope, DefinitionParameters, IsNeedShowCashBackBannerAgain> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IsNeedShowCashBackBannerAgain = IsNeedShowCashBackBannerAgain(
        source = scope.get(),
    )
}
