/*
 * A Koin definition that assembles IsNeedShowCashBackUpToast from four scoped dependencies:
 * resources, auth, cashback and profile data sources.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.app.ResourcesDataSource
import biz.cylevik.winline.domain.auth.AuthDataSource
import biz.cylevik.winline.domain.cashback.CashbackDataSource
import biz.cylevik.winline.domain.cashback.up.IsNeedShowCashBackUpToast
import biz.cylevik.winline.domain.profile.ProfileDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CashBackModuleCashBackModuleClosure1x9 :
    (Scope, DefinitionParameters) -> IsNeedShowCashBackUpToast {
    /**
     * If any of the four types has no definition, scope.get() throws and no use case is built.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): IsNeedShowCashBackUpToast {
        // Dependencies are resolved in this order before being passed on
        val resourcesDataSource = scope.get<ResourcesDataSource>()
        val authDataSource = scope.get<AuthDataSource>()
        val cashbackDataSource = scope.get<CashbackDataSource>()
        val profileDataSource = scope.get<ProfileDataSource>()
        // Resources and auth keep their fetched positions, but profile is passed before cashback
        // to match the constructor's parameter order.
        return IsNeedShowCashBackUpToast(
            resourcesDataSource,
            authDataSource,
            profileDataSource,
            cashbackDataSource
        )
    }
}
