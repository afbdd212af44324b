/*
 * Gives Koin a SetCashBackToastIsShown wired from the auth, cash back and profile repositories of
 * the current scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.cashback.SetCashBackToastIsShown
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CashBackModuleCashBackModuleClosure1x7 :
    Function2<Scope, ParametersHolder, SetCashBackToastIsShown> {
    /**
     * The parameters holder is ignored. Koin throws if any of the three repositories has no
     * definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetCashBackToastIsShown {
        val authRepository = scope.get<AuthRepository>()
        val cashBackRepository = scope.get<CashBackRepository>()
        val profileRepository = scope.get<ProfileRepository>()
        // Resolved as auth, cash back, profile but passed as auth, profile, cash back. The
        // arguments follow the constructor's parameter order, so keep that order when reordering
        // the locals.
        return SetCashBackToastIsShown(
            authRepository,
            profileRepository,
            cashBackRepository
        )
    }
}
