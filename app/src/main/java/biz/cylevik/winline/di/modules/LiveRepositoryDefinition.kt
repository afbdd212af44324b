/*
 * Supplies the LiveDataSource binding as a LiveRepository with no constructor arguments, so
 * neither the scope nor the params is read.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.domain.events.live.LiveDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LiveRepositoryDefinition : Function2<Scope, DefinitionParameters, LiveDataSource> {
    override fun invoke(scope: Scope, params: DefinitionParameters): LiveDataSource = LiveRepository()
}
