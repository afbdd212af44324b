/*
 * Koin factory producing SetNeedShowX5TvOverlay; its single argument comes from the scope, and no
 * definition parameters are read.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.x5.SetNeedShowX5TvOverlay
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object X5ModuleX5ModuleClosure1x14 : (Scope, DefinitionParameters) -> SetNeedShowX5TvOverlay {

	override fun invoke(scope: Scope, parameters: DefinitionParameters) = SetNeedShowX5TvOverlay(
		scope.get()
	)

}
