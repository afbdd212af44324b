/*
 * Resolves AuthDataSource and ProfileDataSource from the scope and combines them into a
 * ListeningAuthStatusChanges instance.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.auth.AuthDataSource
import biz.cylevik.winline.domain.auth.ListeningAuthStatusChanges
import biz.cylevik.winline.domain.profile.ProfileDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x3 : Function2<Scope, DefinitionParameters, ListeningAuthStatusChanges> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ListeningAuthStatusChanges {
        val authDataSource = scope.get<AuthDataSource>()
        val profileDataSource = scope.get<ProfileDataSource>()
        // Arguments are positional, so they follow the constructor's order, auth source first and
        // then profile source; the local variables only fix the order of the lookups.
        return ListeningAuthStatusChanges(
            authDataSource,
            profileDataSource,
        )
    }
}
