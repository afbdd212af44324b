/*
 * Koin factory that builds GetUserSelectedX5Results, resolving its sole constructor argument from
 * the scope by the parameter's declared type; the definition parameters are ignored.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.x5.GetUserSelectedX5Results
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object X5ModuleX5ModuleClosure1x10 : (Scope, DefinitionParameters) -> GetUserSelectedX5Results {

	override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetUserSelectedX5Results(
		scope.get()
	)

}
