/*
 * Creates GetX5HistoryTours with its only constructor argument looked up in the Koin scope; the
 * parameters argument is not used.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.x5.history.GetX5HistoryTours
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object X5ModuleX5ModuleClosure1x17 : (Scope, DefinitionParameters) -> GetX5HistoryTours {

	override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetX5HistoryTours(
		scope.get()
	)

}
