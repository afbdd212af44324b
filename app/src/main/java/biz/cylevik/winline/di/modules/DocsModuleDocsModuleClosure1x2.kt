/*
 * Koin definition that builds ListeningAdditionalDocsTypes from one dependency taken from the
 * scope, with the dependency's type inferred from the constructor parameter.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.docs.ListeningAdditionalDocsTypes
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DocsModuleDocsModuleClosure1x2 : Function2<Scope, DefinitionParameters, ListeningAdditionalDocsTypes> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ListeningAdditionalDocsTypes {
        return ListeningAdditionalDocsTypes(scope.get())
    }
}
