/*
 * Builds CheckNeedShowX5TvOverlay with one dependency fetched from the Koin scope, whose type is
 * inferred from the constructor signature.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.x5.CheckNeedShowX5TvOverlay
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object X5ModuleX5ModuleClosure1x13 : (Scope, DefinitionParameters) -> CheckNeedShowX5TvOverlay {

	override fun invoke(scope: Scope, parameters: DefinitionParameters) = CheckNeedShowX5TvOverlay(
		scope.get()
	)

}
