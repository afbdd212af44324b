/*
 * Gives Koin a GetCashbackHistoryFromCache wired from the auth and cash back repositories. Koin
 * throws if either has no definition in the scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.domain.cashback.GetCashbackHistoryFromCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CashBackModuleCashBackModuleClosure1x4 :
    Function2<Scope, ParametersHolder, GetCashbackHistoryFromCache> {
    /**
     * Ignores the parameters holder and resolves both arguments in constructor order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetCashbackHistoryFromCache =
        GetCashbackHistoryFromCache(
            scope.get<AuthRepository>(),
            scope.get<CashBackRepository>()
        )

}
