/*
 * Koin definition that builds GetRequestedDocs from one scope dependency, whose type Koin infers
 * from the constructor parameter.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.docs.GetRequestedDocs
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DocsModuleDocsModuleClosure1x3 : Function2<Scope, DefinitionParameters, GetRequestedDocs> {
    override fun invoke(scope: Scope, params: DefinitionParameters): GetRequestedDocs {
        return GetRequestedDocs(scope.get())
    }
}
