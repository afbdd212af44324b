/*
 * Koin factory that creates ClearX5Data; its only argument is fetched from the scope and the
 * parameters argument is left unused.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.x5.ClearX5Data
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object X5ModuleX5ModuleClosure1x20 : (Scope, DefinitionParameters) -> ClearX5Data {

	override fun invoke(scope: Scope, parameters: DefinitionParameters) = ClearX5Data(
		scope.get()
	)

}
