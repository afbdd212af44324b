/*
 * Creates ListeningLastShownCashbackAccrualDateChange from only the auth and cashback data
 * sources, unlike the popup checks, which also need profile data. Both come from the Koin scope by
 * type, and the parameters go unused.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.cashback.ListeningLastShownCashbackAccrualDateChange

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CashBackModuleCashBackModuleClosure1x15 :
    Function2<Scope, DefinitionParameters, ListeningLastShownCashbackAccrualDateChange> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ListeningLastShownCashbackAccrualDateChange =
        ListeningLastShownCashbackAccrualDateChange(
            authDataSource = scope.get(),
            cashbackDataSource = scope.get(),
        )
}
