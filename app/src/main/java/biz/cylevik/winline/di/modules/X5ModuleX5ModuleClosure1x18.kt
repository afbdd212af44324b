/*
 * Assembles GetX5Message from six scope lookups: the X5, auth and resources data sources plus the
 * GetX5FreeBets, GetMyX5History and GetX5CompletedTour use cases. Those three use cases are
 * themselves resolved through Koin, so each needs its own definition reachable from this scope.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.app.ResourcesDataSource
import biz.cylevik.winline.domain.auth.AuthDataSource
import biz.cylevik.winline.domain.freebet.GetX5FreeBets
import biz.cylevik.winline.domain.x5.GetX5Message
import biz.cylevik.winline.domain.x5.X5DataSource
import biz.cylevik.winline.domain.x5.history.GetMyX5History
import biz.cylevik.winline.domain.x5.history.GetX5CompletedTour
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object X5ModuleX5ModuleClosure1x18 : (Scope, DefinitionParameters) -> GetX5Message {

	override fun invoke(scope: Scope, parameters: DefinitionParameters): GetX5Message {
		// Dependencies are resolved in this order, then passed in constructor order
		val x5Source: X5DataSource = scope.get()
		val authSource: AuthDataSource = scope.get()
		val freeBets: GetX5FreeBets = scope.get()
		val history: GetMyX5History = scope.get()
		val resourcesSource: ResourcesDataSource = scope.get()
		val completedTour: GetX5CompletedTour = scope.get()
		// If any lookup above has no definition, Koin throws at that get() call, so GetX5Message
		// is never constructed with a partial set of dependencies.
		return GetX5Message(
			resourcesSource,
			authSource,
			freeBets,
			x5Source,
			completedTour,
			history
		)
	}

}
