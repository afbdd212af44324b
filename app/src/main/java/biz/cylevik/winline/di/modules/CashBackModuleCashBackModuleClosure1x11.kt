/*
 * Supplies a SetNeedShowCashBackBannerAgain whose single source is looked up in the Koin scope by
 * parameter type, leaving the definition parameters unused.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.cashback.SetNeedShowCashBackBannerAgain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CashBackModuleCashBackModuleClosure1x11 : Function2<Scope, DefinitionParameters, SetNeedShowCashBackBannerAgain> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SetNeedShowCashBackBannerAgain = SetNeedShowCashBackBannerAgain(
        source = scope.get(),
    )
}
