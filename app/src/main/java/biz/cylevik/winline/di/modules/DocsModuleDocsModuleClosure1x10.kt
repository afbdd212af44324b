/*
 * Koin definition that builds GetSavedAdditionalPhotos from one dependency taken from the scope;
 * Koin infers that dependency's type from the constructor parameter.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.auth.additional.GetSavedAdditionalPhotos
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DocsModuleDocsModuleClosure1x10 : Function2<Scope, DefinitionParameters, GetSavedAdditionalPhotos> {
    override fun invoke(scope: Scope, params: DefinitionParameters): GetSavedAdditionalPhotos {
        return GetSavedAdditionalPhotos(scope.get())
    }
}
