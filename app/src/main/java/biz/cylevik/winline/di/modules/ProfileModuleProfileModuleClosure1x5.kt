/*
 * Koin factory function that creates a GetShortProfile from the current scope.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.profile.GetShortProfile
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Фабрика GetShortProfile для DI.
 */
internal object ProfileModuleProfileModuleClosure1x5 : (Scope, DefinitionParameters) -> GetShortProfile {

  override fun invoke(scope: Scope, parameters: DefinitionParameters): GetShortProfile {
    // A new GetShortProfile is built on every invoke around the repo that the scope supplies.
    return GetShortProfile(
        repo = scope.get()
    )
  }
}
