/*
 * Gives Koin a GetUnviewedCashbackAccruals built from the auth, cash back and profile repositories
 * resolved from the same scope. Koin throws if any of the three has no definition.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.cashback.GetUnviewedCashbackAccruals
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CashBackModuleCashBackModuleClosure1x10 :
    Function2<Scope, ParametersHolder, GetUnviewedCashbackAccruals> {
    /**
     * The caller's parameters holder is ignored, so every instance depends only on what the scope
     * already holds.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUnviewedCashbackAccruals {
        val authRepository = scope.get<AuthRepository>()
        val cashBackRepository = scope.get<CashBackRepository>()
        val profileRepository = scope.get<ProfileRepository>()
        // The repositories are resolved as auth, cash back, profile but passed as auth, profile,
        // cash back. Keep the arguments in this order, which follows the constructor's parameters
        // rather than the resolution order.
        return GetUnviewedCashbackAccruals(
            authRepository,
            profileRepository,
            cashBackRepository
        )
    }

}
