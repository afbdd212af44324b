/*
 * Koin factory for ListeningAnnulledTour whose one constructor argument is looked up in the scope
 * by the type that constructor expects.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.x5.history.ListeningAnnulledTour
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object X5ModuleX5ModuleClosure1x12 : (Scope, DefinitionParameters) -> ListeningAnnulledTour {

	override fun invoke(scope: Scope, parameters: DefinitionParameters) = ListeningAnnulledTour(
		scope.get()
	)

}
