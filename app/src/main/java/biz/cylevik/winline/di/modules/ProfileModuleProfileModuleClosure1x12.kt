/*
 * Koin factory function that creates a ConfirmBonus from the current scope.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.profile.ConfirmBonus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Фабрика ConfirmBonus для DI.
 */
internal object ProfileModuleProfileModuleClosure1x12 : (Scope, DefinitionParameters) -> ConfirmBonus {

  override fun invoke(scope: Scope, parameters: DefinitionParameters): ConfirmBonus {
    // Each invoke constructs a new ConfirmBonus around the repo that the scope supplies.
    return ConfirmBonus(
      repo = scope.get()
    )
  }
}
