/*
 * Koin factory function that creates a ProfileDataSource by returning a ProfileRepository whose
 * constructor arguments all come from the current scope.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.domain.profile.ProfileDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Фабрика ProfileDataSource для DI.
 */
internal object ProfileModuleProfileModuleClosure1x1 : (Scope, DefinitionParameters) -> ProfileDataSource {

  override fun invoke(scope: Scope, parameters: DefinitionParameters): ProfileDataSource {
    // Arguments are resolved left to right: context first, then prefs, then client. prefs wraps a
    // dependency from the scope in SharedPreferencesManager.additionalyLoggedInPreferences.
    return ProfileRepository(
        context = scope.get(),
        prefs = SharedPreferencesManager.additionalyLoggedInPreferences(scope.get()),
        client = scope.get()
    )
  }
}
