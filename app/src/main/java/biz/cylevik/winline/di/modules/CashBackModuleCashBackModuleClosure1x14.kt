/*
 * Creates IsNeedShowCashbackNewPercentPopup from the auth, cashback and profile data sources, each
 * fetched from the Koin scope by type. The definition parameters are ignored, so callers cannot
 * override any of these sources.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.cashback.IsNeedShowCashbackNewPercentPopup

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CashBackModuleCashBackModuleClosure1x14 : Function2<Scope, DefinitionParameters, IsNeedShowCashbackNewPercentPopup> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IsNeedShowCashbackNewPercentPopup =
        IsNeedShowCashbackNewPercentPopup(
            authDataSource = scope.get(),
            cashbackDataSource = scope.get(),
            profileDataSource = scope.get(),
        )
}
