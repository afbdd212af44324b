/*
 * Koin definition that builds an AuthRepository: it resolves a Context from the scope and passes
 * on the preferences that SharedPreferencesManager returns for it. The call parameters are unused.
 */
package biz.cylevik.winline.modules

import android.content.Context
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x1 : (Scope, ParametersHolder) -> AuthRepository {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthRepository {
        val appContext: Context = scope.get()
        // Only the preferences reach the repository; the Context is used just for this lookup.
        val sharedPreferences = SharedPreferencesManager.getPreferences(appContext)
        return AuthRepository(sharedPreferences)
    }

}
