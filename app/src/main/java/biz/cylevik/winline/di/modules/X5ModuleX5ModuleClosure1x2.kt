/*
 * Builds GetX5Tours with a single dependency that Koin resolves from the scope using the
 * constructor's parameter type.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.x5.GetX5Tours
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object X5ModuleX5ModuleClosure1x2 : (Scope, DefinitionParameters) -> GetX5Tours {

	override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetX5Tours(
		scope.get()
	)

}
