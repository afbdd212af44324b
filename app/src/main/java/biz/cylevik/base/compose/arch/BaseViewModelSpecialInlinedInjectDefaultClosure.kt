package biz.cylevik.base.compose.arch

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Lazily resolves a ToolbarHelper through Koin each time it is invoked; qualifier and parameters
 * are passed through unchanged, and a null parameters factory means no injection parameters.
 */
class BaseViewModelSpecialInlinedInjectDefaultClosure(
	private val component: KoinComponent,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : () -> ToolbarHelper {

	// Resolves from the component's own scope when it has one, otherwise from the root scope
	override fun invoke(): ToolbarHelper =
		if (component is KoinScopeComponent)
			/**
			 * A scoped component resolves here so scope-bound definitions are visible.
			 */
			component.scope.get(ToolbarHelper::class, qualifier, parameters)
		 else
			component.getKoin().scopeRegistry.rootScope.get(ToolbarHelper::class, qualifier, parameters)
}
