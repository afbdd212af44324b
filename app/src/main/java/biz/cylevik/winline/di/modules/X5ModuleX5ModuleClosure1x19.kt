/*
 * Koin factory for GetX5MyFullHistory that supplies its one constructor argument from the scope
 * and ignores the definition parameters.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.x5.history.GetX5MyFullHistory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object X5ModuleX5ModuleClosure1x19 : (Scope, DefinitionParameters) -> GetX5MyFullHistory {

	override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetX5MyFullHistory(
		scope.get()
	)

}
