/*
 * Gives Koin a GetHistoryNotVerifiedMessage wired from the cash back repository and the app
 * repository of the scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.domain.cashback.GetHistoryNotVerifiedMessage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CashBackModuleCashBackModuleClosure1x5 :
    Function2<Scope, ParametersHolder, GetHistoryNotVerifiedMessage> {
    /**
     * The parameters holder goes unused. Both dependencies are resolved inline in constructor
     * order, and a missing definition makes Koin throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetHistoryNotVerifiedMessage =
        GetHistoryNotVerifiedMessage(
            scope.get<CashBackRepository>(),
            scope.get<AppRepository>()
        )

}
