/*
 * Gives Koin a GetCashBackConditions built from the cash back repository and the app repository of
 * the scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.domain.cashback.GetCashBackConditions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CashBackModuleCashBackModuleClosure1x6 : Function2<Scope, ParametersHolder, GetCashBackConditions> {
    /**
     * Nothing is taken from the parameters holder. Both arguments resolve from the scope in
     * constructor order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetCashBackConditions =
        GetCashBackConditions(
            scope.get<CashBackRepository>(),
            scope.get<AppRepository>()
        )
}
