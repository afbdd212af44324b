/*
 * Gives Koin an IsNeedShowCashBackNewAccrualsPopup wired from three repositories taken out of the
 * scope. Koin throws if any of them lacks a definition.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.cashback.IsNeedShowCashBackNewAccrualsPopup
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CashBackModuleCashBackModuleClosure1x11 :
    Function2<Scope, ParametersHolder, IsNeedShowCashBackNewAccrualsPopup> {
    /**
     * The parameters holder is unused, so the result depends only on the scope's contents.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsNeedShowCashBackNewAccrualsPopup {
        val authRepository = scope.get<AuthRepository>()
        val cashBackRepository = scope.get<CashBackRepository>()
        val profileRepository = scope.get<ProfileRepository>()
        // The locals are resolved as auth, cash back, profile but passed as auth, profile, cash
        // back. A reorder must follow the constructor's parameter list, not the order of the get
        // calls.
        return IsNeedShowCashBackNewAccrualsPopup(
            authRepository,
            profileRepository,
            cashBackRepository
        )
    }

}
