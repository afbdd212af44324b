/*
 * Koin factory function that creates an UpdateVideoVerifyInShortProfile use case from the current
 * scope.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.profile.usecases.UpdateVideoVerifyInShortProfile
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Фабрика UpdateVideoVerifyInShortProfile для DI.
 */
internal object ProfileModuleProfileModuleClosure1x6 : (Scope, DefinitionParameters) -> UpdateVideoVerifyInShortProfile {

  override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateVideoVerifyInShortProfile {
    // repo is resolved by its declared parameter type. Koin throws if none is registered.
    return UpdateVideoVerifyInShortProfile(
        repo = scope.get()
    )
  }
}
