/*
 * Factory for the X5DataSource binding that returns a new X5Repository. Each of its two
 * constructor arguments is resolved from the Koin scope by parameter type.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.x5.X5DataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object X5ModuleX5ModuleClosure1x1 : (Scope, DefinitionParameters) -> X5DataSource {

	override fun invoke(scope: Scope, parameters: DefinitionParameters): X5DataSource =
		X5Repository(
			scope.get(),
			scope.get()
		)

}
