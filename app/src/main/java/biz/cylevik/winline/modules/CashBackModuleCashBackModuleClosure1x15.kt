/*
 * Gives Koin an UpdateNextTimeForCashBackUpIndication that needs the same four repositories as the
 * cash back up indication check: cash back, cash back today, cashback up and profile, all resolved
 * from one scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.data.cashback.CashBackTodayRepository
import biz.cylevik.winline.data.profile.CashbackUpRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.cashback.up.UpdateNextTimeForCashBackUpIndication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CashBackModuleCashBackModuleClosure1x15 :
    Function2<Scope, ParametersHolder, UpdateNextTimeForCashBackUpIndication> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): UpdateNextTimeForCashBackUpIndication {
        // The parameters holder is unused. Each dependency is fetched from the scope, and a
        // missing definition makes Koin throw.
        val cashBackRepository = scope.get<CashBackRepository>()
        val profileRepository = scope.get<ProfileRepository>()
        val cashBackTodayRepository = scope.get<CashBackTodayRepository>()
        val cashbackUpRepository = scope.get<CashbackUpRepository>()
        // The locals are fetched as cash back, profile, today, up but passed as cash back, today,
        // up, profile. Match the constructor's parameter order, not the fetch order.
        return UpdateNextTimeForCashBackUpIndication(
            cashBackRepository,
            cashBackTodayRepository,
            cashbackUpRepository,
            profileRepository
        )
    }

}
