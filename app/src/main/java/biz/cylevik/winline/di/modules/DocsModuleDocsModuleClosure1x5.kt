/*
 * Koin definition that builds GetSavedPhotos from one scope dependency, whose type Koin infers
 * from the constructor's single parameter.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.auth.identification.GetSavedPhotos
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DocsModuleDocsModuleClosure1x5 : Function2<Scope, DefinitionParameters, GetSavedPhotos> {
    override fun invoke(scope: Scope, params: DefinitionParameters): GetSavedPhotos {
        return GetSavedPhotos(scope.get())
    }
}
