/*
 * Gives Koin an IsNeedShowCashbackNewPercentPopup wired from the auth, cash back and profile
 * repositories of the current scope. A missing definition for any of them makes Koin throw.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.cashback.IsNeedShowCashbackNewPercentPopup
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CashBackModuleCashBackModuleClosure1x12 :
    Function2<Scope, ParametersHolder, IsNeedShowCashbackNewPercentPopup> {
    /**
     * The parameters holder is ignored, so the result depends only on what the scope can resolve.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsNeedShowCashbackNewPercentPopup {
        val authRepository = scope.get<AuthRepository>()
        val cashBackRepository = scope.get<CashBackRepository>()
        val profileRepository = scope.get<ProfileRepository>()
        // Arguments go in the order auth, profile, cash back, which differs from the order of the
        // get calls above. Match the constructor signature when editing.
        return IsNeedShowCashbackNewPercentPopup(
            authRepository,
            profileRepository,
            cashBackRepository
        )
    }

}
