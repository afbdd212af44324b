/*
 * Creates CacheUserSelectedX5Results for Koin, taking its single dependency from the given scope;
 * the definition parameters passed in go unused.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.x5.CacheUserSelectedX5Results
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object X5ModuleX5ModuleClosure1x11 : (Scope, DefinitionParameters) -> CacheUserSelectedX5Results {

	override fun invoke(scope: Scope, parameters: DefinitionParameters) = CacheUserSelectedX5Results(
		scope.get()
	)

}
