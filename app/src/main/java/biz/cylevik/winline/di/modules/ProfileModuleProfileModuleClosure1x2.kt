/*
 * Koin factory function that creates a GetLocalProfile from two dependencies in the current scope.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.profile.GetLocalProfile
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Фабрика GetLocalProfile для DI.
 */
internal object ProfileModuleProfileModuleClosure1x2 : (Scope, DefinitionParameters) -> GetLocalProfile {

  override fun invoke(scope: Scope, parameters: DefinitionParameters): GetLocalProfile {
    // repo and profileRepository are resolved separately, each by its own declared parameter type.
    return GetLocalProfile(
        repo = scope.get(),
        profileRepository = scope.get()
    )
  }
}
