/*
 * Koin factory for ListeningCompletedTour, which receives one dependency resolved from the scope
 * by its constructor parameter type.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.x5.history.ListeningCompletedTour
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object X5ModuleX5ModuleClosure1x16 : (Scope, DefinitionParameters) -> ListeningCompletedTour {

	override fun invoke(scope: Scope, parameters: DefinitionParameters) = ListeningCompletedTour(
		scope.get()
	)

}
