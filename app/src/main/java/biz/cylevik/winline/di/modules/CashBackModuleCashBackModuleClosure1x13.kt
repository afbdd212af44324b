/*
 * Creates IsNeedShowCashBackNewAccrualsPopup from the same three sources as
 * GetUnviewedCashbackAccruals: auth, cashback and profile. Each is taken from the Koin scope by
 * type, so each must already be registered there.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.cashback.IsNeedShowCashBackNewAccrualsPopup

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CashBackModuleCashBackModuleClosure1x13 : Function2<Scope, DefinitionParameters, IsNeedShowCashBackNewAccrualsPopup> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IsNeedShowCashBackNewAccrualsPopup =
        IsNeedShowCashBackNewAccrualsPopup(
            authDataSource = scope.get(),
            cashbackDataSource = scope.get(),
            profileDataSource = scope.get(),
        )
}
