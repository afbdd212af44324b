/*
 * Assembles a ListeningDeAuthError from five sources resolved out of the scope: auth, profile, X5,
 * cashback and the network gateway.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.auth.AuthDataSource
import biz.cylevik.winline.domain.auth.AuthNetworkGateway
import biz.cylevik.winline.domain.auth.ListeningDeAuthError
import biz.cylevik.winline.domain.cashback.CashbackDataSource
import biz.cylevik.winline.domain.profile.ProfileDataSource
import biz.cylevik.winline.domain.x5.X5DataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x5 : Function2<Scope, DefinitionParameters, ListeningDeAuthError> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ListeningDeAuthError {
        val authDataSource = scope.get<AuthDataSource>()
        val profileDataSource = scope.get<ProfileDataSource>()
        val x5DataSource = scope.get<X5DataSource>()
        val cashbackDataSource = scope.get<CashbackDataSource>()
        val authNetworkGateway = scope.get<AuthNetworkGateway>()
        // The gateway is fetched last but passed second, because arguments follow the
        // constructor's order while the lookups above are independent of it; if any lookup fails,
        // no ListeningDeAuthError is created.
        return ListeningDeAuthError(
            authDataSource,
            authNetworkGateway,
            profileDataSource,
            x5DataSource,
            cashbackDataSource
        )
    }
}
