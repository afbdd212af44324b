/*
 * Koin definition that builds SavePhotos from one scope dependency, whose type Koin infers from
 * the constructor parameter.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.auth.identification.SavePhotos
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DocsModuleDocsModuleClosure1x4 : Function2<Scope, DefinitionParameters, SavePhotos> {
    override fun invoke(scope: Scope, params: DefinitionParameters): SavePhotos {
        return SavePhotos(scope.get())
    }
}
