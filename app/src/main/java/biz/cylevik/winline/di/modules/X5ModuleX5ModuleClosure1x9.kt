/*
 * Builds a GetX5FreeBets for Koin from the FreeBetDataSource in the given scope, not from
 * X5DataSource.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.freebet.FreeBetDataSource
import biz.cylevik.winline.domain.freebet.GetX5FreeBets
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin - GetX5FreeBets
 */
internal object X5ModuleX5ModuleClosure1x9 : Function2<Scope, DefinitionParameters, GetX5FreeBets> {
    /**
     * Each call constructs a new instance, and the definition parameters go unread.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetX5FreeBets =
        GetX5FreeBets(scope.get<FreeBetDataSource>())
}
