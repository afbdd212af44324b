/*
 * Koin definition that builds SaveAdditionalPhotos from one dependency taken from the scope, with
 * that dependency's type inferred from the constructor parameter.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.auth.additional.SaveAdditionalPhotos
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DocsModuleDocsModuleClosure1x9 : Function2<Scope, DefinitionParameters, SaveAdditionalPhotos> {
    override fun invoke(scope: Scope, params: DefinitionParameters): SaveAdditionalPhotos {
        return SaveAdditionalPhotos(scope.get())
    }
}
