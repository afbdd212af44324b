/*
 * Koin definition that builds ClearSavedPhotos from one scope dependency, whose type Koin infers
 * from the constructor's single parameter.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.auth.identification.ClearSavedPhotos
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DocsModuleDocsModuleClosure1x6 : Function2<Scope, DefinitionParameters, ClearSavedPhotos> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ClearSavedPhotos {
        return ClearSavedPhotos(scope.get())
    }
}
