/*
 * Builds a ListeningVerifyError from five scope lookups, the same types that ListeningDeAuthError
 * uses.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.auth.AuthDataSource
import biz.cylevik.winline.domain.auth.AuthNetworkGateway
import biz.cylevik.winline.domain.auth.verify.ListeningVerifyError
import biz.cylevik.winline.domain.cashback.CashbackDataSource
import biz.cylevik.winline.domain.profile.ProfileDataSource
import biz.cylevik.winline.domain.x5.X5DataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x8 : Function2<Scope, DefinitionParameters, ListeningVerifyError> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ListeningVerifyError {
        // All lookups run top to bottom before construction, so a missing definition for any of
        // these types stops creation before the constructor runs.
        val authDataSource = scope.get<AuthDataSource>()
        val profileDataSource = scope.get<ProfileDataSource>()
        val x5DataSource = scope.get<X5DataSource>()
        val cashbackDataSource = scope.get<CashbackDataSource>()
        val authNetworkGateway = scope.get<AuthNetworkGateway>()
        // The constructor order differs from ListeningDeAuthError's: gateway comes before the auth
        // source and X5 before profile, so an argument list copied from that definition would not
        // match this constructor.
        return ListeningVerifyError(
            authNetworkGateway,
            authDataSource,
            x5DataSource,
            profileDataSource,
            cashbackDataSource
        )
    }
}
