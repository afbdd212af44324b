/*
 * Koin factory function that creates a ListeningBalanceChanging from the current scope.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.profile.ListeningBalanceChanging
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Фабрика ListeningBalanceChanging для DI.
 */
internal object ProfileModuleProfileModuleClosure1x10 : (Scope, DefinitionParameters) -> ListeningBalanceChanging {

  override fun invoke(scope: Scope, parameters: DefinitionParameters): ListeningBalanceChanging {
    // repo is resolved by its declared parameter type. Koin throws when no matching definition
    // exists.
    return ListeningBalanceChanging(
      repo = scope.get()
    )
  }
}
