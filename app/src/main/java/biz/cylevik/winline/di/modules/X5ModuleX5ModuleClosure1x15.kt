/*
 * Builds the MakeX5Bet use case from three data sources (X5, profile and free bet), each fetched
 * from the Koin scope before construction.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.freebet.FreeBetDataSource
import biz.cylevik.winline.domain.profile.ProfileDataSource
import biz.cylevik.winline.domain.x5.MakeX5Bet
import biz.cylevik.winline.domain.x5.X5DataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object X5ModuleX5ModuleClosure1x15 : (Scope, DefinitionParameters) -> MakeX5Bet {

	override fun invoke(scope: Scope, parameters: DefinitionParameters): MakeX5Bet {
		// Dependencies are resolved in this order, then passed in constructor order
		val x5Source: X5DataSource = scope.get()
		// The explicit types on these locals are what scope.get() resolves, since nothing else
		// tells Kotlin which definition to fetch, so the annotations cannot be dropped.
		val profileSource: ProfileDataSource = scope.get()
		val freeBetSource: FreeBetDataSource = scope.get()
		return MakeX5Bet(
			x5Source,
			freeBetSource,
			profileSource
		)
	}

}
