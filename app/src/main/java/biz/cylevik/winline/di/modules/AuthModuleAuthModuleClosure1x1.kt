/*
 * A Koin definition function that supplies the AuthDataSource as an AuthRepository backed by three
 * preference stores from SharedPreferencesManager.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.domain.auth.AuthDataSource
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x1 : (Scope, DefinitionParameters) -> AuthDataSource {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AuthDataSource {
        // Each scope.get() is a separate lookup whose type comes from the helper parameter it
        // fills; the stores are passed in the order system, primary logged-in, then additionally
        // logged-in.
        return AuthRepository(
            SharedPreferencesManager.systemPreferences(scope.get()),
            SharedPreferencesManager.primaryLoggedInPreferences(scope.get()),
            SharedPreferencesManager.additionalyLoggedInPreferences(scope.get())
        )
    }

}
