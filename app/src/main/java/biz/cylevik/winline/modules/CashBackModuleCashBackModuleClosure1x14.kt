/*
 * Gives Koin an IsNeedIndicationForCashBackUp that draws on four repositories from the scope: cash
 * back, cash back today, cashback up and profile. Koin throws if any one of them has no
 * definition.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.data.cashback.CashBackTodayRepository
import biz.cylevik.winline.data.profile.CashbackUpRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.cashback.up.IsNeedIndicationForCashBackUp
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CashBackModuleCashBackModuleClosure1x14 :
    Function2<Scope, ParametersHolder, IsNeedIndicationForCashBackUp> {
    /**
     * Nothing is read from the parameters holder. All four inputs come from the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsNeedIndicationForCashBackUp {
        val cashBackRepository = scope.get<CashBackRepository>()
        val profileRepository = scope.get<ProfileRepository>()
        val cashBackTodayRepository = scope.get<CashBackTodayRepository>()
        val cashbackUpRepository = scope.get<CashbackUpRepository>()
        // Resolution order is cash back, profile, today, up, but the constructor takes cash back,
        // today, up, profile. Profile moves from second to last, so keep this argument order when
        // touching the locals.
        return IsNeedIndicationForCashBackUp(
            cashBackRepository,
            cashBackTodayRepository,
            cashbackUpRepository,
            profileRepository
        )
    }
}
