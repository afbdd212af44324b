/*
 * A Koin definition that assembles IsNeedShowCashBackBanner from the auth, cashback and profile
 * data sources registered in the scope.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.auth.AuthDataSource
import biz.cylevik.winline.domain.cashback.CashbackDataSource
import biz.cylevik.winline.domain.cashback.IsNeedShowCashBackBanner
import biz.cylevik.winline.domain.profile.ProfileDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CashBackModuleCashBackModuleClosure1x8 :
    (Scope, DefinitionParameters) -> IsNeedShowCashBackBanner {
    /**
     * If any of the three types has no definition, scope.get() throws and no use case is built.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): IsNeedShowCashBackBanner {
        // Dependencies are resolved in this order before being passed on
        val authDataSource = scope.get<AuthDataSource>()
        val cashbackDataSource = scope.get<CashbackDataSource>()
        val profileDataSource = scope.get<ProfileDataSource>()
        // Arguments follow the constructor's order, profile before cashback, which differs from
        // the order they were fetched in.
        return IsNeedShowCashBackBanner(
            authDataSource,
            profileDataSource,
            cashbackDataSource
        )
    }
}
