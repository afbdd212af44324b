/*
 * Gives Koin a ListeningLastShownCashbackAccrualDateChange built from the auth and cash back
 * repositories of the given scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.domain.cashback.ListeningLastShownCashbackAccrualDateChange
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CashBackModuleCashBackModuleClosure1x13 :
    Function2<Scope, ParametersHolder, ListeningLastShownCashbackAccrualDateChange> {
    /**
     * Both dependencies are resolved inline, in the same order as the constructor arguments. The
     * parameters holder is not consulted.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ListeningLastShownCashbackAccrualDateChange =
        ListeningLastShownCashbackAccrualDateChange(
            scope.get<AuthRepository>(),
            scope.get<CashBackRepository>()
        )

}
