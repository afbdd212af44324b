/*
 * Builds a ListeningX5Update for Koin from the X5DataSource held in the given scope.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.x5.ListeningX5Update
import biz.cylevik.winline.domain.x5.X5DataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin - ListeningX5Update
 */
internal object X5ModuleX5ModuleClosure1x4 : Function2<Scope, DefinitionParameters, ListeningX5Update> {
    /**
     * Only X5DataSource is needed, and the definition parameters go unread.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ListeningX5Update =
        ListeningX5Update(scope.get<X5DataSource>())
}
