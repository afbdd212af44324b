/*
 * Koin factory function that creates a LoadExtendedProfile from two dependencies in the current
 * scope.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.profile.LoadExtendedProfile
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Фабрика LoadExtendedProfile для DI.
 */
internal object ProfileModuleProfileModuleClosure1x3 : (Scope, DefinitionParameters) -> LoadExtendedProfile {

  override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadExtendedProfile {
    // The lookups run in order, repo first. A missing definition for either one aborts
    // construction.
    return LoadExtendedProfile(
        repo = scope.get(),
        profileRepository = scope.get()
    )
  }
}
