/*
 * Koin factory function that creates a DeclineBonus from the current scope.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.profile.DeclineBonus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Фабрика DeclineBonus для DI.
 */
internal object ProfileModuleProfileModuleClosure1x11 : (Scope, DefinitionParameters) -> DeclineBonus {

  override fun invoke(scope: Scope, parameters: DefinitionParameters): DeclineBonus {
    // repo is resolved by its declared parameter type each time invoke runs.
    return DeclineBonus(
      repo = scope.get()
    )
  }
}
