/*
 * Koin definition that builds ClearSavedAdditionalPhotos from one scope dependency; its type is
 * inferred from the constructor, and the lookup fails if Koin has no matching definition.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.auth.additional.ClearSavedAdditionalPhotos
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DocsModuleDocsModuleClosure1x11 : Function2<Scope, DefinitionParameters, ClearSavedAdditionalPhotos> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ClearSavedAdditionalPhotos {
        return ClearSavedAdditionalPhotos(scope.get())
    }
}
