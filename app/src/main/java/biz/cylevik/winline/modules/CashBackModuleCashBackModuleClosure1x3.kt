/*
 * Gives Koin a GetCashBackHistory wired from the cash back and profile repositories of the scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.cashback.GetCashBackHistory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CashBackModuleCashBackModuleClosure1x3 :
    Function2<Scope, ParametersHolder, GetCashBackHistory> {
    /**
     * Both repositories are resolved inline, in constructor order. The parameters holder is not
     * read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetCashBackHistory =
        GetCashBackHistory(
            scope.get<CashBackRepository>(),
            scope.get<ProfileRepository>()
        )

}
